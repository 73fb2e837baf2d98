/*
 * Holds a euro id and its display name.
 */
package com.selraren.usedcar.event;

public class CarEuroEvent {
    public String euroId;
    public String euroName;
}
