/*
 * Holds a country's display name and its code.
 */
package com.selraren.usedcar.event;

public class CarCountryEvent {
    public String countryName;
    public String countryCode;
}
