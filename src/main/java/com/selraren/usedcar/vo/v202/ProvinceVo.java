/*
 * Groups Province records by letter: data holds LetterProvince entries, each with a provinces
 * list.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class ProvinceVo {

    public String rCode;
    public String rinfo;
    public List<LetterProvince> data;

    public static class LetterProvince {

        public String letter;
        public List<Province> provinces;
    }


    public static class Province {

        public String id;
        public String name;
        public String countryId;
        public String py;
        public String abbrCNName;
        /**
         * The only initialized field, so a new Province starts unselected as false rather than
         * null.
         */
        public Boolean selectFlag = false;
    }

}
