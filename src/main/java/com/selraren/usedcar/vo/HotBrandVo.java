/*
 * Holds an rcode, rinfo and a list of brand entries, each with Chinese and English names,
 * FullSpell, a Logo string, and Dept and Category strings.
 */
package com.selraren.usedcar.vo;

import java.util.List;

/**
 * 热门品牌
 */
public class HotBrandVo {
    public String rcode;
    public List<Data> data;
    public String rinfo;

    public static class Data {
        public String FullSpell;
        public String Logo;
        public String AbbrENName;
        public String Dept;
        public String _id;
        public String CNName;
        public String ENName;
        public String Category;
    }
}
