/*
 * Two-level holder: each Data entry carries an oemName and its ModelSet list, and each ModelSet
 * also carries its own oemName beside its id and name.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class BrandModelVo {

    public String rCode;
    public List<Data> data;

    public static class Data {

        public String oemName;
        public List<ModelSet> modelSet;

        public static class ModelSet {

            public String id;
            public String name;
            public String oemName;
            public String modelFullSpell;
        }
    }
}
