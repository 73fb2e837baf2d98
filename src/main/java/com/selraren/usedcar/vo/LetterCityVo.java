/*
 * Holds cities grouped under index letters. Each LetterCity pairs a letter string with its City
 * list, and each City carries ids, names, plate and area codes, and ProvId.
 */
package com.selraren.usedcar.vo;

import java.util.List;

/**
 * 城市列表
 */
public class LetterCityVo {
    public String rcode;
    public List<LetterCity> data;

    public static class LetterCity {
        public String letter;
        public List<City> data;

    }

    public static class City {
        public String _id;
        public String PlateCode;
        public String CNName;
        public String ENName;
        public String AreaCode;
        public String AbbrCNName;
        public String ProvId;
        public String FullSpell;
    }
}
