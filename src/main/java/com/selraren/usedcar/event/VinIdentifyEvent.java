/*
 * Reports whether a VIN read succeeded, along with the VIN string.
 */
package com.selraren.usedcar.event;

/**
 * VIN码识别的事件
 */
public class VinIdentifyEvent {
    public boolean readSuccess;
    public String vin;
}
