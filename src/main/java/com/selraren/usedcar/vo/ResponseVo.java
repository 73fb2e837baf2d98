/*
 * Generic holder for rcode, rinfo and a plain string data field.
 */
package com.selraren.usedcar.vo;

public class ResponseVo {
    public String rcode;
    public String data;
    public String rinfo;
}
