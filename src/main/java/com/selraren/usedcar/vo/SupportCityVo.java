/*
 * Holds one page of cities. Data pairs the SupportCity list with count, pagerowcount, page and
 * pagecount. Each city has codes, names, FullSpell, ProvId and its own int count, which is
 * separate from the page's count.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class SupportCityVo {
    public String rcode;
    public Data data;

    public static class Data {
        public List<SupportCity> data;
        public int count;
        public int pagerowcount;
        public int page;
        public int pagecount;
    }

    public static class SupportCity {
        public String PlateCode;
        public String CNName;
        public String ENName;
        public String AreaCode;
        public String AbbrCNName;
        public String _id;
        public String ProvId;
        public String FullSpell;
        public int count;

    }
}
