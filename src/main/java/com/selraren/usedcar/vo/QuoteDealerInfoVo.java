/*
 * Holds an rcode, rinfo and a list of dealer quotes, each tied to a TrimId, DealerId and CityId.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class QuoteDealerInfoVo {
    public String rcode;
    public List<Dealer> data;
    public String rinfo;

    public static class Dealer {
        public String _id;
        /**
         * Typed as Object, so the price may be a number, a string or null. Check its runtime type
         * before using it.
         */
        public Object QuotePrice;//报价 ¥
        public String TrimId;
        public String QuoteDate;
        public String AbbrDealerName;
        public String DealerAddress;
        public String DealerId;
        public String CityId;
    }
}
