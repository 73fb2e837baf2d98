/*
 * rinfo, rCode and a list of dealer quote Data entries.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class QuoteDealerInfoVo {

    public String rinfo;
    public String rCode;
    public List<Data> data;

    public static class Data {

        public String id;
        public String trimId;
        public Integer msrp;
        /**
         * Declared as Object, so it can hold any type; callers must check its runtime type before
         * using it as a number.
         */
        public Object quotePrice;
        public String cityId;
        public String dealerId;
        public String dealerAddress;
        public String quoteDate;
        public String abbrDealerName;
    }
}
