/*
 * Emission-standard options returned for a model and transmission, where each EmissionsInfo pairs
 * an _id with its display text.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class VinEmissionViaModelTransVo {
    /**
     * rcode : 100
     * rinfo : ok
     * data : [{"_id":"5540","SpecInfo":"欧四"},{"_id":"5531","SpecInfo":"欧二"},{"_id":"5530","SpecInfo":"欧一"},{"_id":"5533","SpecInfo":"欧三"},{"_id":"5429","SpecInfo":"国IV"},{"_id":"5432","SpecInfo":"国VI"},{"_id":"5428","SpecInfo":"国Ⅲ"},{"_id":"5431","SpecInfo":"国V"}]
     */
    public String rcode;
    public String rinfo;
    public List<EmissionsInfo> data;

    public static class EmissionsInfo {
        /**
         * _id : 5540
         * SpecInfo : 欧四
         */
        public String _id;
        /**
         * _id is a string even though every sample id is all digits, so ids should be compared as
         * strings.
         */
        public String SpecInfo;
    }
}
