/*
 * Holds a province's name and id for a chosen province.
 */
package com.selraren.usedcar.event;

/**
 * 地区省份的事件、通知
 */
public class ProvinceEvent {
    public String provinceName;
    public String provinceId;
}
