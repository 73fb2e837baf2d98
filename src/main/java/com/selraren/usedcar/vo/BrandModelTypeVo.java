/*
 * Plain holder with public fields and no logic: a response code plus MType groups, each pairing a
 * letter with its MYearType entries.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class BrandModelTypeVo {
    public String rcode;
    public List<MType> data;

    public static class MType {
        public String letter;
        public List<MYearType> data;
    }

    /**
     * Year is a primitive int, so it reads as 0 when never set; the production-year fields are
     * strings.
     */
    public static class MYearType {
        public String AbbrCNName;
        public String AbbrENName;
        public String CNName;
        public String ENName;
        public String MSRP; // Manufacturer Suggested Retail Price
        public String ModelCNName;
        public String ModelId;
        public String StartTime; // 开始生产年份
        public String StopTime; // 结束生产年份
        public String _id;
        public int Year;
    }
}
