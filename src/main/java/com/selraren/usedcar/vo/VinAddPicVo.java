/*
 * Result of adding a picture to a VIN record, where data returns a share URL.
 */
package com.selraren.usedcar.vo;

public class VinAddPicVo {

    /**
     * rcode : str
     * rinfo : str
     */

    public String rcode;
    public String rinfo;
    public Data data;

    public static class Data {

        public String ShareUrl;

    }
}
