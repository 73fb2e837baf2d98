/*
 * Holds a local image path and a count.
 */
package com.selraren.usedcar.event;

public class CarPicBodyEvent {
    public String localImagePath;
    public int count;
}
