/*
 * Splits cars into two lists under Data, sells of SellCar and solds of SoldCar, beside rCode and
 * rInfo.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class CollectionCarVo {

    public Data data;
    public String rCode;
    public String rInfo;

    public static class Data {
        public List<SellCar> sells;
        public List<SoldCar> solds;
    }


    public static class SellCar {

        public Integer askPrice;
        public String city;
        public Double mileage;
        public String picUrl;
        public String regTime;
        public String source;
        public String trimId;
        public String trimName;
        public String type;
        public String ucarId;
    }

    /**
     * Same fields as SellCar but a distinct type, so a SellCar list cannot be assigned to solds,
     * or the reverse, without copying each field.
     */
    public static class SoldCar {

        public Integer askPrice;
        public String city;
        public Double mileage;
        public String picUrl;
        public String regTime;
        public String source;
        public String trimId;
        public String trimName;
        public String type;
        public String ucarId;
    }
}
