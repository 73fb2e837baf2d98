/*
 * Plain holder of a result code and a list of source entries, each with a name, id, phone number
 * and validity flag.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

/**
 * 来源
 */
public class SourceVo {
    public String rCode;
    public List<Source> data;

    public static class Source {
        public String cnName;
        public String id;
        public String phoneNo;
        public Boolean isValid;
    }
}
