/*
 * Plain data holder with no logic: a result code and a list of groups, each pairing a year string
 * with the trim entries listed under it.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class RefreshTrimListVo {
    public String rCode;
    public List<LetterData> data;
    public static class LetterData {
        public String year;
        public List<Trim> trims;
        public static class Trim {
            public String modelId;
            public String modelName;
            public Integer year;
            public Integer msrp;
            public String name;
            public String id;
            public String abbrName;
        }
    }
}
