/*
 * Carries rCode and a list of key/value string pairs in Data.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class CarMeailgeVo {

    public String rCode;
    public List<Data> data;

    public static class Data {

        public String key;
        public String value;
    }
}
