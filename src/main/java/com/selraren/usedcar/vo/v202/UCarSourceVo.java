/*
 * Plain data holder for one car record: a result code and a single data object with car, trim,
 * city, price, mileage, color and source fields, plus a list of pictures. Each picture carries a
 * path, number, format, id and several URL variants.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class UCarSourceVo {

    public String rCode;
    public Data data;

    public static class Data {
        public String carId;
        public String carName;
        public String trimId;
        public String regTime;
        public String cityId;
        public Double askingPrice;
        public Double mileage;
        public String type;
        public String colorId;
        public String source;
        public Boolean isFavorite;
        public String sellCity;
        public List<Picture> pictures;
    }

    public static class Picture {
        public String path;
        public String picNO;
        public String picFmt;
        public String smallUrl;
        public String bigUrl;
        public String picId;
        public String url;
    }
}
