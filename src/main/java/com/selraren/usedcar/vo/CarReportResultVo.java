/*
 * Plain holder with public fields and no logic: rcode plus Data groups, each pairing a letter with
 * CarRecord entries. A CarRecord carries its picture list and valuation results.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class CarReportResultVo {
    public String rcode;
    public List<Data> data;

    public static class Data {
        public String letter;
        public List<CarRecord> data;
    }

    public static class CarRecord {
        public String _id;
        public String VIN;
        public String TrimId;
        public String CityId;
        public String CityName;
        public String RegDate;
        public String ColorId;
        public String ColorName;
        public String TrimName;
        public String CondGrade;
        /**
         * AcquirePrice, Mileage, Valuation and IsValid are primitives, so absent values read as 0
         * or false, not null.
         */
        public double AcquirePrice;
        public String ValRecordId;
        public double Mileage;
        public String RegCityId;
        public String RegCityName;
        public String MyValuation;
        public String UserId;
        public boolean IsValid;
        public String CreateTime;
        public String UpdateTime;
        public double Valuation;

        public List<Pic> CarReportPic;
        public List<CarRecValResult> ValuationResult;
    }

    /**
     * All valuation amounts are primitive doubles defaulting to 0.0; ValRecordId is a string.
     */
    public static class CarRecValResult {
        public String _id;
        public String ValuationType;
        public double CondAVal0;
        public double CondBVal0;
        public double CondBVal1;
        public double CondBVal2;
        public double condBVal3;
        public String ValRecordId;
        public double NewCarPrice;
    }

    /**
     * Holds both a Path and a smallPath string for the same picture; PicNO defaults to 0.
     */
    public static class Pic {
        public String PicId;
        public String Type;
        public String Path;
        public String smallPath;
        public String PicFmt;
        public boolean IsValid;
        public int PicNO;
    }
}
