/*
 * Plain holder pairing a detail string with a price string.
 */
package com.selraren.usedcar.vo;

public class CarInfoVo {

    public String detail;
    public String price;
}
