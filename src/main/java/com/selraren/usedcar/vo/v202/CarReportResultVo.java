/*
 * Single-record counterpart of CarReportListResultVo: one Data object instead of a list, beside
 * rInfo and rCode.
 */
package com.selraren.usedcar.vo.v202;

public class CarReportResultVo {

    public Data data;
    public String rInfo;
    public String rCode;

    public static class Data {

        public String basicTrimId;
        public String cityId;
        public String cityName;
        public String colorId;
        public String colorName;
        public String createTime;
        /**
         * The Integer, Boolean and Double fields stay null until set, so unboxing them needs a
         * null check first.
         */
        public Integer id;
        public Boolean is4SMaint;
        public Double mileage;
        public String regTime;
        public Double sellValuate;
        public Integer status;
        public String trimAbbrName;
        public String trimName;
        public String userId;
        public Integer valuateRecordId;
        public String vinId;
        public Double buyValuate;
    }
}
