/*
 * Plain holder for a response's rcode, rinfo and a string data field.
 */
package com.selraren.usedcar.vo;

/**
 * 取消订阅列表
 */
public class SubCarListDelVo {
    public String rcode;
    public String data;
    public String rinfo;
}
