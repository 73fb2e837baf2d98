/*
 * Holds an rcode, rinfo and a list of subscriptions. Each has a user id, syntax and condition
 * strings, a date, status, model and city names, and a count kept as a string.
 */
package com.selraren.usedcar.vo;

import java.util.List;

/**
 * 订阅列表
 */
public class SubCarListVo {
    public String rcode;
    public List<SubCarList> data;
    public String rinfo;

    public static class SubCarList {
        public String _id;
        public String UserId;
        public String SubSyntax;
        public String SubDate;
        public String SubStatus;
        public String count;
        public String SubCondition;
        public String ModelName;
        public String CityName;
        public String OtherPro;
    }
}
