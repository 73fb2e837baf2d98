/*
 * Carries one attribute name as its only field.
 */
package com.selraren.usedcar.event;

/**
 * 车属性：厂商指导价、车型级别（A00、A、A+等等）
 */
public class CarBrandAttrEvent {
    public String attrName;
}
