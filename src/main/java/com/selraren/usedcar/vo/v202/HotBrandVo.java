/*
 * rCode and a flat list of brands with id, name, fullSpell and logoUrl.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class HotBrandVo {

    public String rCode;
    public List<Data> data;

    public static class Data {

        public String id;
        public String name;
        public String fullSpell;
        public String logoUrl;
    }
}
