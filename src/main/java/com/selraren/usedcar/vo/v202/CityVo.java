/*
 * A list of City records beside rCode and rinfo.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class CityVo {

    public String rCode;
    public String rinfo;
    public List<City> data;

    public static class City {

        /**
         * The only field with an initializer, so a new City starts unselected (false, not null)
         * while its strings start null.
         */
        public Boolean selectFlag = false;
        public String id;
        public String name;
        public String fullSpell;
        public String areaCode;
        public String plateCode;
        public String provId;
        public String abbrSpell;
        public String abbrName;
    }
}
