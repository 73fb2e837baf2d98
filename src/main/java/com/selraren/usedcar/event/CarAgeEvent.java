package com.selraren.usedcar.event;

/**
 * Holds minUCAge and maxUCAge bounds with a detail text.
 */
public class CarAgeEvent {
    public int maxUCAge;
    public int minUCAge;
    public String ageDetail;
}
