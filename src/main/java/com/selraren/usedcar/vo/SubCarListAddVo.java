/*
 * Plain holder for a response's rcode, rinfo and a string data field.
 */
package com.selraren.usedcar.vo;

/**
 * 订阅列表
 */
public class SubCarListAddVo {
    public String rcode;
    public String data;
    public String rinfo;
}
