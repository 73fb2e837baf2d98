/*
 * Holds quotes for one model as a tree. Data lists Years, each year lists displacement groups, and
 * each group lists TrimQuote entries with a price range, MSRP, and displacement and transmission
 * specs.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class NewCarQuoteVo {

    public String rcode;
    public String rinfo;
    public Data data;

    public static class Data {
        public String _id;
        public String CNName;
        public Integer TrimCount;
        public double MinQuotePrice;
        public double MaxQuotePrice;
        public double MaxMSRP;
        public double MinMSRPk;
        public List<YearQuote> Years;
    }

    public static class YearQuote {
        public int Year;
        public List<DispQuote> Displacements;
    }

    public static class DispQuote {
        public String Disp;
        public List<TrimQuote> TrimInfo;
    }

    public static class TrimQuote {
        public String _id;
        public String AbbrCNName;
        public String CNName;
        /**
         * These price fields are typed as Object, so a value may be a number, a string or null.
         * Check its runtime type before treating it as a price.
         */
        public Object MinQuotePrice;
        public Object MaxQuotePrice;
        public Object MSRP;
        public int year;
        public String DispSpecInfo;
        public String DispSpecId;
        public String TransSpecInfo;
        public String TransSpecId;


    }
}
