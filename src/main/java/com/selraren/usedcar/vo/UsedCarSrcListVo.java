/*
 * Paged list of used-car sources: rcode and rinfo give the result, and data wraps one page of
 * items plus its paging counters.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class UsedCarSrcListVo {
    /**
     * rcode : 100
     * rinfo : ok
     */
    public String rcode;
    public String rinfo;

    public UserBaseSrc data;

    /**
     * The paging numbers are boxed Integers, so each can be null when absent and must be
     * null-checked before unboxing.
     */
    public static class UserBaseSrc {
        public List<UsedCarSrc> data;
        public Integer pagecount;
        public Integer page;
        public Integer pagerowcount;
        public String maxCarId;
        public Integer count;
    }

    public static class UsedCarSrc {
        public String RegTime;
        public String UniqueCarId;
        public String SellCityId;
        public String AskingPrice;
        public String SellCity;
        public String _id;
        public String Mileage;
        public String Type;
        public String PicPath;
        public String Name;
        public String SourceName;
    }
}
