/*
 * Generic response of rcode and rinfo strings plus a Result carrying a single favId string.
 */
package com.selraren.usedcar.vo;

public class CommonResponseVo {
    public String rcode;
    public String rinfo;
    public Result data;

    public static class Result {
        public String favId;
    }
}
