/*
 * Carries a chosen brand's name, id and logo through EventBus.
 */
package com.selraren.usedcar.event;

/**
 * 品牌的事件、通知
 */
public class BrandEvent {
    public String brandName;
    public String brandId;
    public String brandLogo;
}
