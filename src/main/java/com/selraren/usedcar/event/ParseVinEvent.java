/*
 * Groups vehicle fields taken from a VIN: brand, model and trim names and ids, and msrp.
 */
package com.selraren.usedcar.event;

/**
 * 根据VIN解析获取的车辆信息
 */
public class ParseVinEvent {
    public String brandName;
    public String abbrCNName;
    public String modelName;
    public String modelLogo;
    public String modelId;
    public String trimName;
    public String trimId;
    public String msrp;
}
