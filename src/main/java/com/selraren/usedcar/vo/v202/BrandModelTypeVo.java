/*
 * Public fields only, no logic: rCode plus a list of MType groups, and each group pairs a letter
 * with its MYearType entries.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class BrandModelTypeVo {

    public String rCode;
    public List<MType> data;

    public static class MType {

        public String letter;
        public List<MYearType> data;
    }

    public static class MYearType {

        /**
         * A primitive int, so it reads 0 when never set, while the String fields beside it stay
         * null.
         */
        public int Year;
        public String ModelCNName;
        public String MSRP;
        public String AbbrENName;
        public String AbbrCNName;
        public String CNName;
        public String _id;
        public String ENName;
        public String ModelId;
        public String StartTime;
        public String StopTime;
    }
}
