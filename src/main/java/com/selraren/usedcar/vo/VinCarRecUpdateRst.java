/*
 * Result of updating a VIN car record, where data returns the record's _id and a time value, both
 * kept as strings rather than numbers.
 */
package com.selraren.usedcar.vo;

public class VinCarRecUpdateRst {
    /**
     * data : {"_id":"547f89d01db2e37e1cf4f9a2","time":"1427510352639"}
     * rinfo : ok
     * rcode : 100
     */
    public String rcode;
    public String rinfo;
    public Data data;

    public static class Data {
        /**
         * _id : 547f89d01db2e37e1cf4f9a2
         * time : 1427510352639
         */
        public String _id;
        public String time;
    }
}
