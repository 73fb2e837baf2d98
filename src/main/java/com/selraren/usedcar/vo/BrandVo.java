/*
 * Plain holder with public fields and no logic: rcode plus Data groups, each pairing a letter
 * string with its Brand entries, all string-valued.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class BrandVo {

    public String rcode;
    public List<Data> data;

    public static class Data {

        public String letter;
        public List<Brand> data;
    }

    public static class Brand {
        public String AbbrENName;
        public String _id;
        public String CNName;
        public String ENName;
        public String Category;
        public String Logo;
        public String FullSpell;
        public String Dept;
    }
}
