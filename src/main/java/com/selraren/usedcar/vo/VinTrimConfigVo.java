/*
 * Configuration sheet for one trim. Data holds the price, the trim id and name, and a list of
 * categories, each listing ConfigItem entries that carry a display position.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class VinTrimConfigVo {

    /**
     * rcode : 100
     * rinfo : ok
     * data : {"MSRP":231800,"Category":[{"Items":[{"CNName":"长度/宽度/高度(mm）","ShowSequence":1,"SpecId":"2289","SpecInfo":"4776/1864/1435"},{"CNName":"车门数(个)","ShowSequence":2,"SpecId":"3088","SpecInfo":{"units":"个","value":"4"}},{"CNName":"车身结构","ShowSequence":3,"SpecId":"3089","SpecInfo":"硬顶"}],"CNName":"基本参数","_id":"100"}],"TrimId":"1472381","AbbrCNName":"2015款宝马7系 宝马 730Li 豪华型 5座"}
     */

    public String rcode;
    public String rinfo;
    public Data data;

    public static class Data {
        /**
         * MSRP : 231800
         * Category : [{"Items":[{"CNName":"长度/宽度/高度(mm）","ShowSequence":1,"SpecId":"2289","SpecInfo":"4776/1864/1435"},{"CNName":"车门数(个)","ShowSequence":2,"SpecId":"3088","SpecInfo":{"units":"个","value":"4"}},{"CNName":"车身结构","ShowSequence":3,"SpecId":"3089","SpecInfo":"硬顶"}],"CNName":"基本参数","_id":"100"}]
         * TrimId : 1472381
         * AbbrCNName : 2015款宝马7系 宝马 730Li 豪华型 5座
         */

        public float MSRP;
        public String TrimId;
        public String AbbrCNName;
        public List<ConfigCategory> Category;

    }

    public static class ConfigCategory {
        /**
         * Items : [{"CNName":"长度/宽度/高度(mm）","ShowSequence":1,"SpecId":"2289","SpecInfo":"4776/1864/1435"},{"CNName":"车门数(个)","ShowSequence":2,"SpecId":"3088","SpecInfo":{"units":"个","value":"4"}},{"CNName":"车身结构","ShowSequence":3,"SpecId":"3089","SpecInfo":"硬顶"}]
         * CNName : 基本参数
         * _id : 100
         */

        public String CNName;
        public String _id;
        /**
         * The Items list keeps the order it was received in, and nothing here sorts it by
         * ShowSequence.
         */
        public List<ConfigItem> Items;

    }

    public static class ConfigItem {
        /**
         * CNName : 长度/宽度/高度(mm）
         * ShowSequence : 1
         * SpecId : 2289
         * SpecInfo : 4776/1864/1435
         */

        public String CNName;
        /**
         * ShowSequence is an int position within its category; in the sample it counts up from 1.
         */
        public int ShowSequence;
        public String SpecId;
        /**
         * SpecInfo is typed Object because the sample has two shapes: a plain string such as
         * 4776/1864/1435, and an object with units and value keys. Callers must check the runtime
         * type before reading it.
         */
        public Object SpecInfo;

    }

}
