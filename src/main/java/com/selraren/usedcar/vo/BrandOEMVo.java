/*
 * Plain holder with public fields and no logic: rcode and rinfo strings plus a list of OEM
 * records, all string-valued.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class BrandOEMVo {
    public String rcode;
    public String rinfo;
    public List<OEM> data;

    public static class OEM {
        public String AbbrENName;
        public String _id;
        public String BrandId;
        public String CNName;
        public String ENName;
        public String OEMId;
        public String Property;
    }
}
