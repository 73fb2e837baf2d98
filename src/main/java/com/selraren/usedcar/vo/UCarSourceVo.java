/*
 * Holds one used-car listing response as plain public fields: a result code and a Data block that
 * groups the car's basic info, configuration entries and inspection results. The nested types only
 * nest and carry no logic. Field types differ across them, for example AskingPrice and Mileage are
 * numbers while RegTime is a string.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class UCarSourceVo {
    /**
     * rcode : str
     * data : {}
     */
    public String rcode;
    public Data data;

    public static class Data {
        public String fav_id;//卖车ID
        /**
         * imgs is typed Object, so any JSON shape can land here, and a reader must check its
         * runtime type before using it.
         */
        public Object imgs;

        public UCarDetection check;

        public List<UCarConfig> config;

        /**
         * uc is a list even though the response describes one listing, and like the other
         * reference fields it stays null until assigned.
         */
        public List<UCarInfo> uc;
    }


    public static class UCarInfo{
        public String SellCity;
        public String disp;
        public String _id;
        public double AskingPrice;
        public double NewCarPrice;
        public String RegCity;
        public String Type;
        public String sourceCNName;
        public double Mileage;
        public String PicPath;
        public String TransactionType;
        public String RegTime;
        public String TrimId;
        public String transType;
        public String valuationPara;
        public String valRecordId;
        public String ColorId;
        public String SellCityId;
        public String RegCityId;
        public String SourceId;
        public String Valuation;
        public String EmissionStandard;
        public String Name;
    }


    /**
     * ValuationInfo keeps RegTime as a long and Mileage as a double, unlike UCarInfo, where
     * RegTime is a string.
     */
    public static class ValuationInfo {
        /**
         * TrimId : 9152
         * RegTime : 1431006300000
         * Mileage : 2398
         */
        public String TrimId;
        public long RegTime;
        public double Mileage;
    }

    public static class UCarConfig{
        public String SpecInfo;
        public String _id;
        public String SpecName;
        public String SpecImg;
        public String TrimId;
    }

    /**
     * Inspection findings are split into four DetectionInfo lists by category, plus free text in
     * checkContent.
     */
    public static class UCarDetection{
        public String checkContent;

        public List<DetectionInfo> accident;
        public List<DetectionInfo> appearance;
        public List<DetectionInfo> drive;
        public List<DetectionInfo> system;
    }

    public static class DetectionInfo{
        public String Type;
        public String Info;
        public String Item;
    }

    public static class ImageInfo{
        public String path;
        public int PicNO;
        public String PicId;
        public String smallPath;
        public String PicFmt;

    }
}
