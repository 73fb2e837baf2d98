/*
 * Carries a single count as its only field.
 */
package com.selraren.usedcar.event;

public class CarPicOtherEvent {
    public int count;
}
