/*
 * Plain holder for a paged city response: rcode and rinfo strings plus a CityPage carrying the
 * City list and its paging counters.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class CityVo {
    public String rcode;
    public String rinfo;
    public CityPage data;

    public static class CityPage {
        public List<City> data;

        /**
         * The paging counters are boxed Integer, so each can be null when unset.
         */
        public Integer page;
        public Integer pagecount;
        public Integer count;
        public Integer pagerowcount;
    }

    public static class City {
        public String AbbrCNName;
        public Boolean IsValid;
        public String CNName;
        public String _id;
        public String AbbrSpell;
        public String FullSpell;
        public String PlateCode;
        public String ProvId;
        public String AreaCode;
        public String ENName;
        /**
         * The only field with an initializer: it starts false rather than null, unlike the other
         * Boolean field IsValid.
         */
        public Boolean selectFlag = false;
    }
}
