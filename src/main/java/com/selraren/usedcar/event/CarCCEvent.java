/*
 * Holds a cc id and its detail text.
 */
package com.selraren.usedcar.event;

public class CarCCEvent {
    public String ccId;
    public String ccDetail;
}
