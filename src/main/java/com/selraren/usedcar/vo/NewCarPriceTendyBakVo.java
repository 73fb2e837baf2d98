/*
 * Holds an rcode and a Data object with a Path string and a Trim wrapper whose data list holds
 * trims with MSRP and names. It matches NewCarPriceTendyVo, minus rinfo, the price range,
 * Quotation and BodyTypeId.
 */
package com.selraren.usedcar.vo;

import java.util.List;

/**
 * 新车报价历史
 */
public class NewCarPriceTendyBakVo {
    public String rcode;
    public Data data;
    public static class Data {
        public String Path;
        public CarTrim Trim;
    }
    public static class CarTrim{
        public List<TrimInfo> data;
    }
    public static class TrimInfo{
        public String  _id;
        public double MSRP;
        public String CNName;
        public String ENName;
        public String AbbrENName;
        public String ModelId;
        public String AbbrCNName;
    }
}
