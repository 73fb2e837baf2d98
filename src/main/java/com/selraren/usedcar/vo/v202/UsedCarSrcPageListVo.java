/*
 * Same shape as the paged listing holder in UsedCarSrcListVo: a result code, and data holding the
 * listings, total page count and total count. Each listing has ids, names, on and off dates,
 * mileage, city, source, an integer asking price and a picture URL.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class UsedCarSrcPageListVo {
    public String rCode;
    public Data data;
    public static class Data {
        public List<UsedCarSrc> content;
        public Integer totalPage;
        public Integer totalCount;
        public static class UsedCarSrc{
            public String ucarId;
            public String trimId;
            public String trimName;
            public String regTime;
            public Double mileage;
            public String city;
            public String type;
            public String source;
            public Integer askPrice;
            public String picUrl;
            public String onDate;
            public String offDate;
        }
    }
}
