/*
 * Plain holder for a response's rcode, rinfo and a string data field.
 */
package com.selraren.usedcar.vo;

/**
 * 反馈收集
 */
public class FeedbackVo {
    public String rcode;
    public String data;
    public String rinfo;
}
