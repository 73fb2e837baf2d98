/*
 * Holds a trim's configuration: an abbreviated name, an MSRP and a list of categories, each with a
 * name, id and list of spec items carrying an id, name and info text.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class VinTrimConfigVo {
    public Data data;
    public String rCode;
    public static class Data {
        public String abbrCNName;
        public Integer msrp;
        public List<ConfigCategory> categorys;
        public static class ConfigCategory {
            public String name;
            public String id;
            public List<ConfigItem> item;
            public static class ConfigItem {
                public String specId;
                public String specName;
                public String specInfo;
            }
        }
    }
}
