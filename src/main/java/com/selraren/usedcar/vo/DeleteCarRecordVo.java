/*
 * Plain holder for a response's rcode, rinfo and a string data field.
 */
package com.selraren.usedcar.vo;

public class DeleteCarRecordVo {
    public String rcode;
    public String data;
    public String rinfo;
}
