/*
 * rCode and one City object, not a list; City has the same string fields as CityVo.City but no
 * selectFlag.
 */
package com.selraren.usedcar.vo.v202;

public class LetterCityVo {

    public String rCode;
    public City data;

    public static class City {

        public String provId;
        public String id;
        public String name;
        public String fullSpell;
        public String areaCode;
        public String plateCode;
        public String abbrName;
        public String abbrSpell;
    }
}
