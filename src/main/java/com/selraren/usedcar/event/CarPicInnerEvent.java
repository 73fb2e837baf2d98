/*
 * Carries a single count as its only field.
 */
package com.selraren.usedcar.event;

public class CarPicInnerEvent {
    public int count;
}
