/*
 * Holds a city name and id from a location lookup.
 */
package com.selraren.usedcar.event;

/**
 * LBS定位获取的地址信息
 */
public class LBSEvent {
    public String cityName;
    public String cityId;
}
