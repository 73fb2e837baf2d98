/*
 * A list of Data entries beside rInfo and rCode; Data matches CarReportResultVo.Data field for
 * field but is a separate type.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class CarReportListResultVo {

    public String rInfo;
    public String rCode;
    public List<Data> data;

    public static class Data {

        public String basicTrimId;
        public String cityId;
        public String cityName;
        public String colorId;
        public String colorName;
        public String createTime;
        /**
         * Numeric and flag fields here are boxed types, so each may be null when unset and needs a
         * check before unboxing.
         */
        public Integer id;
        public Boolean is4SMaint;
        public Double mileage;
        public String regTime;
        public Double sellValuate;
        public Integer status;
        public String trimAbbrName;
        public String trimName;
        public String userId;
        public Integer valuateRecordId;
        public String vinId;
        public Double buyValuate;
    }
}
