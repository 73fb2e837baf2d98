/*
 * Holds an rcode, rinfo and a list of county areas. Each area is tied to a CityId and City and has
 * county names in Chinese, abbreviated and English.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class TradingAreaVo {
    public String rcode;
    public List<TradingArea> data;
    public String rinfo;

    public static class TradingArea {
        public String CityId;
        public String CountyAbbrCNName;
        public String City;
        public String _id;
        public String CountyCNName;
        public String CountyENName;
    }
}
