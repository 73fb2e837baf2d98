/*
 * Holds a colour id and its display name.
 */
package com.selraren.usedcar.event;

public class CarColorEvent {
    public String colorId;
    public String colorName;
}
