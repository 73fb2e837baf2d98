/*
 * Carries one trade name as its only field.
 */
package com.selraren.usedcar.event;

public class CarTradeTypeEvent {
    public String tradeName;
}
