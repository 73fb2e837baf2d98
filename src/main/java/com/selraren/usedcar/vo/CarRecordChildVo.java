/*
 * Plain holder for one car row: a resId int plus name, number, price and detail strings.
 */
package com.selraren.usedcar.vo;

public class CarRecordChildVo {
    public int resId;
    public String carName;
    public String carNO;
    public String carPrice;
    public String carDetail;
}
