/*
 * Holds a city's name and id for a chosen city.
 */
package com.selraren.usedcar.event;

/**
 * 地区城市的事件、通知
 */
public class CityEvent {
    public String cityName;
    public String cityId;
}
