/*
 * Plain holder of a result code and a list of entries, each naming a brand and a model by id and
 * name.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

/**
 * 车型搜索结果
 */
public class SearchResultVo {
    public String rCode;
    public List<Data> data;

    public static class Data {
        public String brandId;
        public String brandName;
        public String modelName;
        public String modelId;
    }


}
