/*
 * Holds a body type's display name and its code.
 */
package com.selraren.usedcar.event;

/**
 * 车身类型事件：轿车、SUV/MPV、面包车、皮卡车
 */
public class CarBodyTypeEvent {
    public String bodyTypeName;
    public String bodyTypeCode;
}
