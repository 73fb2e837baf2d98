/*
 * Holds one page of car listings: a result code, and a data object with the listing list, the
 * total page count and the total count. Each listing carries ids, trim name, dates, mileage, city,
 * type, source, an integer asking price and a picture URL.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class UsedCarSrcListVo {
    public String rCode;
    public Data data;
    public static class Data {
        public List<UsedCarSrc> content;
        public Integer totalPage;
        public static class UsedCarSrc {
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
        public Integer totalCount;
    }
}
