/*
 * Holds a city's name and id for a followed region.
 */
package com.selraren.usedcar.event;

/**
 * 关注地区的事件、通知
 */
public class CareCityEvent {
    public String cityName;
    public String cityId;
}
