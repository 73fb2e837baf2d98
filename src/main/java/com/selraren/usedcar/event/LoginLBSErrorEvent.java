/*
 * Holds a city name and id, the same shape as CityEvent.
 */
package com.selraren.usedcar.event;

/**
 * 登录时定位获取的地址信息错误
 */
public class LoginLBSErrorEvent {
    public String cityName;
    public String cityId;
}
