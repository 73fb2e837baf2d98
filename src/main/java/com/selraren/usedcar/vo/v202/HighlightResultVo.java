/*
 * rCode and a list of Data entries, each linking specId and trimId with image, name and info
 * strings.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class HighlightResultVo {

    public String rCode;
    public List<Data> data;

    public static class Data {

        public String specImg;
        public String specName;
        public String specInfo;
        public String id;
        public String trimId;
        public String specId;
    }
}
