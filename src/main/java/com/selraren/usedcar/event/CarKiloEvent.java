/*
 * Holds minMileage and maxMileage bounds with a detail text.
 */
package com.selraren.usedcar.event;

public class CarKiloEvent {
    public int maxMileage;
    public int minMileage;
    public String kiloDetail;
}
