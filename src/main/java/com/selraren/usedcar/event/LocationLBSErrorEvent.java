/*
 * Holds a city name and id, the same shape as CityEvent.
 */
package com.selraren.usedcar.event;

/**
 * 首页定位获取的地址信息错误
 */
public class LocationLBSErrorEvent {
    public String cityName;
    public String cityId;
}
