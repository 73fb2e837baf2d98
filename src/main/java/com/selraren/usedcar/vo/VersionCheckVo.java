/*
 * App version-check result, where data gives an update URL, status, title and message, all as
 * strings.
 */
package com.selraren.usedcar.vo;

public class VersionCheckVo {


    /**
     * rcode : str
     * rinfo : str
     */

    public String rcode;
    public String rinfo;
    public Data data;

    public static class Data {

        public String url;
        public String upStatus;
        public String upTitle;
        public String upInfo;

    }
}
