/*
 * Holds an rcode and car records grouped under letters. Each Data pairs a letter with its CarInfo
 * list.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class SynthCompleteVo {
    public String rcode;
    public List<Data> data;

    public static class Data {
        public String letter;
        public List<CarInfo> data;
    }

    /**
     * One stored car record. It holds registration and city ids and names, VIN, trim, mileage and
     * acquire price, a valuation kept both as a MyValuation string and as a double Valuation, a
     * condition grade, timestamps, a colour id and a list of Pic entries.
     */
    public static class CarInfo {
        public String RegDate;
        public String VIN;
        public String CityId;
        public String TrimName;
        public String TrimId;
        public String RegCityId;
        public String MyValuation;
        public String CityName;
        public double Mileage;
        public double AcquirePrice;
        public String CreateTime;
        public String _id;
        public boolean IsValid;
        public List<Pic> CarReportPic;
        public double Valuation;
        public String CondGrade;
        public String UpdateTime;
        public String UserId;
        public String ColorId;
        public String RegCityName;
    }

    /**
     * A picture entry with an id, a Path, an int PicNO, a format, a type and a validity flag.
     */
    public static class Pic {
        public String PicId;
        public String Path;
        public int PicNO;
        public String PicFmt;
        public boolean IsValid;
        public String Type;

    }
}
