/*
 * Groups Brand entries by letter: each Data item holds a brandSet list of Brand id, name, spell
 * and logo strings.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class BrandVo {

    public String rCode;
    public List<Data> data;

    public static class Data {

        public String letter;
        public List<Brand> brandSet;
    }

    public static class Brand {

        public String id;
        public String name;
        public String fullSpell;
        public String logoUrl;
    }
}
