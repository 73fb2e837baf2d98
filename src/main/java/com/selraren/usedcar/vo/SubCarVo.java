/*
 * Holds an rcode, rinfo and a list of cars. Each car has names, a picture path, a long
 * AskingPrice, a float Mileage, a registration time and a selling city.
 */
package com.selraren.usedcar.vo;

import java.util.List;

/**
 * 订阅车辆
 */
public class SubCarVo {
    public String rcode;
    public List<SubCar> data;
    public String rinfo;

    public static class SubCar {
        public String _id;
        public String Name;
        public String Type;
        public String PicPath;
        public long AskingPrice;
        public float Mileage;
        public String RegTime;
        public String SellCity;
        public String SellCityId;
        public String UniqueCarId;
    }
}
