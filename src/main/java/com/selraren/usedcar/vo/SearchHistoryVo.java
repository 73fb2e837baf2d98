/*
 * Holds one page of search history. Data carries count, pagerowcount, page and pagecount with the
 * History list. Each History keeps the user id, input and standard keywords, the syntax, a
 * creation date and a validity flag.
 */
package com.selraren.usedcar.vo;

import java.util.List;

/**
 * 搜索记录
 */
public class SearchHistoryVo {
    public String rcode;
    public Data data;

    public static class Data {
        public int count;
        public int pagerowcount;
        public int page;
        public int pagecount;
        public List<History> data;
    }

    public static class History {
        public String SearchSyntax;
        public String _id;
        public String UserId;
        public String StdKeyWords;
        public String InputKeyWords;
        public String CreateDate;
        public boolean IsValid;

    }
}
