/*
 * Holds one page of car models. Data carries the paging counters count, pagerowcount, page and
 * pagecount beside a Car list, and each Car names a brand and model by id, name and ModelPic.
 */
package com.selraren.usedcar.vo;

import java.util.List;

/**
 * 在售车搜索
 */
public class FoundCarVo {
    public String rcode;
    public Data data;

    public static class Data {
        public int count;
        public int pagerowcount;
        public int page;
        public int pagecount;
        public List<Car> data;
    }

    public static class Car {
        public String BrandName;
        public String ModelName;
        public String ModelId;
        public String BrandId;
        public String ModelPic;
    }
}
