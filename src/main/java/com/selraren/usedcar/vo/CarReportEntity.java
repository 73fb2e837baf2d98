/*
 * Serializable report record whose numeric and flag fields are boxed, so null marks a value that
 * was never set, distinct from 0 or false. It holds a list of CarReportPicUser pictures.
 */
package com.selraren.usedcar.vo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and adding or
 * removing fields changes it.
 */
public class CarReportEntity implements Serializable{
    public String reportId;
    public String vin;
    public String trimId;
    public String regDate;
    public String cityId;
    public String colorId;
    public String valRecordId;
    public String condGrade;
    public Double acquirePrice;
    public Double mileage;
    public String myValuation;
    public String regCityId;
    public String userId;
    public Boolean isValid;
    public String createTime;
    public String updateTime;

    public List<CarReportPicUser> carReportPic;

    public static  class CarReportPicUser {
        public String picId;
        public String type;
        public String path;
        public String picFmt;
        public Boolean isValid;
        public Integer picNO;
    }
}
