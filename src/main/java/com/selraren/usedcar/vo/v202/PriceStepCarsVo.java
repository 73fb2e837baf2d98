/*
 * Price summary figures in Data plus a list of Group buckets, each with its number, bounds and
 * data count.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class PriceStepCarsVo {

    public Data data;
    public String rCode;
    public String rinfo;

    public static class Data {

        public Double maxPrice;
        public Double minPrice;
        public Double avgPrice;
        public Integer dataCount;
        public String sellCityId;
        public List<Group> groups;
    }

    public static class Group {

        public Integer groupNO;
        public Double groupMinPrice;
        /**
         * groupMaxPrice is an Integer while groupMinPrice is a Double, so comparing the two needs
         * both unboxed to a common numeric type.
         */
        public Integer groupMaxPrice;
        public Integer groupDataCount;
    }
}
