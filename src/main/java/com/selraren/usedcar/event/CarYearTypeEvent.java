/*
 * Holds a generic id and name pair.
 */
package com.selraren.usedcar.event;

public class CarYearTypeEvent {
    public String id;
    public String name;
}
