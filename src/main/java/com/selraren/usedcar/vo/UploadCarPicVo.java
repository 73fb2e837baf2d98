/*
 * Result of a picture upload: a result code, a message, and a Data block with a failure count and
 * failure text.
 */
package com.selraren.usedcar.vo;

public class UploadCarPicVo {

    /**
     * rcode : str
     * rinfo : str
     */

    public String rcode;
    public String rinfo;
    public Data data;

    public static class Data {
        public int failNum;
        public String failInfo;

    }
}
