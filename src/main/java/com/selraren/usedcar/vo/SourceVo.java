/*
 * Holds one page of sources. Pages has boxed Integer paging counters, so absent values stay null,
 * and a Source list with phone number, name, id and validity flag.
 */
package com.selraren.usedcar.vo;

import java.util.List;

/**
 * source来源
 */
public class SourceVo {
    public String rcode;
    public Pages data;
    public String rinfo;

    public static class Pages {
        public Integer count;
        public Integer pagerowcount;
        public Integer page;
        public Integer pagecount;
        public List<Source> data;
    }

    public static class Source {
        public String PhoneNo;
        public String CNName;
        public String _id;
        public Boolean IsValid;
    }
}
