/*
 * Holds new-car price history for one model. Data carries the lowest and highest price, a Path
 * string, the Trim list and a Quotation list of PriceTendy entries, each a dated minimum quote for
 * one trim in one city.
 */
package com.selraren.usedcar.vo;

import java.util.List;

/**
 * 新车报价历史
 */
public class NewCarPriceTendyVo {
    public String rcode;
    public Data data;
    public String rinfo;

    public static class Data {
        /**
         * minPrice and maxPrice are boxed Doubles, so a missing value stays null rather than 0.0.
         * Unboxing a null value throws, so check before doing arithmetic.
         */
        public Double minPrice;
        public Double maxPrice;
        public List<PriceTendy> Quotation;
        public String Path;
        public CarTrim Trim;
    }

    public static class CarTrim {
        public List<TrimInfo> data;
    }

    public static class TrimInfo {
        public String _id;
        public double MSRP;
        public String CNName;
        public String ENName;
        public String AbbrENName;
        public String ModelId;
        public String AbbrCNName;
        public String BodyTypeId;
    }

    public static class PriceTendy {
        public String _id;
        public String TrimId;
        public String QuoteDate;
        public String CityId;
        public double minQuotePrice;
    }
}
