/*
 * Nests quote data four levels deep: Data holds years, each Year holds emissions, and each
 * Emission holds basicTrims. Reading a trim means walking these lists in turn, and any of them is
 * null until set.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class NewCarQuoteVo {

    public Data data;
    public String rCode;

    public static class Data {

        public String id;
        public String name;
        public Integer trimCount;
        public Double minQuote;
        public Double maxQuote;
        public List<Year> years;

        public static class Year {

            public String year;
            public List<Emission> emissions;

            public static class Emission {

                public String emission;
                public List<BasicTrim> basicTrims;

                /**
                 * Each trim carries its own emission and year strings, so it can be shown without
                 * walking back to its Year and Emission.
                 */
                public static class BasicTrim {

                    public String id;
                    public String name;
                    public Integer minPrice;
                    public Integer maxPrice;
                    public Integer msrp;
                    public String abbrName;
                    public String emission;
                    public String year;
                    public String transTpye;
                }
            }
        }
    }
}
