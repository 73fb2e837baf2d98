/*
 * Holds a model id, a trim id, a year and a display name.
 */
package com.selraren.usedcar.event;

/**
 * 车辆型号具体款式：例如2013款 2.0T 涡轮增压豪华版
 */
public class BrandModelTypeEvent {
    public String brandModelTypeName;
    public String modelId;
    public String trimId;
    public int year;
}
