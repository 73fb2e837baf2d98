/*
 * Key/value string pairs in a Data list, returned beside rCode.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class CarYearVo {

    public String rCode;
    public List<Data> data;

    public static class Data {

        public String key;
        public String value;
    }
}
