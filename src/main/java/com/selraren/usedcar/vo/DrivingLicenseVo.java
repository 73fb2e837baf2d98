/*
 * Holds an rcode plus one nested Data object of plain string fields, such as vin, registerDate,
 * issueDate and model, with no behaviour.
 */
package com.selraren.usedcar.vo;

/**
 * 行驶证识别
 */
public class DrivingLicenseVo {
    public String rcode;
    public Data data;

    public static class Data {
        public String enginePN;
        public String cardno;
        public String useCharacte;
        public String address;
        public String vin;
        public String registerDate;
        public String vehicleType;
        public String model;
        public String name;
        public String issueDate;
    }
}
