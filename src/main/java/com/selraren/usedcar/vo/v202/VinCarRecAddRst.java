/*
 * Holds a result code, info text and the stored record returned after adding a VIN lookup entry,
 * with trim, city, color, registration time, mileage, 4S maintenance flag and creation time.
 */
package com.selraren.usedcar.vo.v202;

/**
 * VIN查车记录添加结果
 */
public class VinCarRecAddRst {
    public String rCode;
    public String rInfo;
    public Data data;

    public static class Data {
        public Integer id;
        public String vinId;
        public String userId;
        public String basicTrimId;
        public String trimName;
        public String trimAbbrName;
        public String cityId;
        public String cityName;
        public String regTime;
        public String colorId;
        public String colorName;
        public Boolean is4SMaint;
        public Double mileage;
        public String createTime;
    }
}
