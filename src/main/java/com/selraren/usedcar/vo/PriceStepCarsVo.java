/*
 * Holds price statistics for one province. Data has the average, max and min price, a DataCount
 * and a list of Group buckets. Each bucket has its own price bounds, a count and a GroupNO.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class PriceStepCarsVo {

    public String rcode;
    public Data data;
    public String rinfo;


    public static class Data {

        public Double AvgPrice;
        public Double MaxPrice;
        public Double MinPrice;
        public Integer DataCount;
        public String ProvinceId;
        public String _id;
        public List<Group> Group;

    }

    public static class Group {

        public Integer GroupMinPrice;
        public Double GroupMaxPrice;
        public Integer GroupDataCount;
        public Integer GroupNO;

    }
}
