/*
 * Holds the city id and name picked for a valuation.
 */
package com.selraren.usedcar.event;

public class ValuationCityEvent {
    public String cityId;
    public String cityName;
}
