/*
 * Holds provinces grouped under index letters. Each LetterProvince carries a letter and its
 * Province list.
 */
package com.selraren.usedcar.vo;

import java.util.List;

/**
 * 省份
 */
public class ProvinceVo {
    public String rcode;
    public List<LetterProvince> data;
    public String rinfo;

    public static class LetterProvince {
        public String letter;
        public List<Province> data;
    }

    public static class Province {
        public String _id;
        public String CNName;
        public String ENName;
        public String py;
        public String AbbrCNName;
        public Integer square;
        public String CountryId;
        public Boolean IsValid;
        /**
         * selectFlag starts as false rather than null, unlike IsValid. It can therefore be unboxed
         * without a null check unless something later sets it to null.
         */
        public  Boolean selectFlag = false;

    }
}
