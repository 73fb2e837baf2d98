/*
 * Carries a chosen model; BrandModelFragment fills only its name and id.
 */
package com.selraren.usedcar.event;

/**
 * 车辆型号的事件、通知
 */
public class BrandModelEvent {
    public String modelName;
    public String modelId;
    public String modelLogo;
    public String brandName;
}
