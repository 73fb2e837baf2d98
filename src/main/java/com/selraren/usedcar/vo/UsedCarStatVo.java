/*
 * Per-city used-car statistics, where each UsedCarStat carries totals and averages plus breakdown
 * lists of CommonStat entries by area, year, age and transaction type.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class UsedCarStatVo {
    public String rcode;
    public String rinfo;

    public List<UsedCarStat> data;

    public static class UsedCarStat {
        public String CityId;
        public List<CommonStat> Areas;
        public List<CommonStat> Years;
        public List<CommonStat> Ages;
        public String _id;

        public String AbbrCNName;
        public List<CommonStat> TransactionType;
        public double AvgAge;
        public double AvgPrice;
        /**
         * AvgMileage is a string here and in CommonStat, while AvgAge and AvgPrice are doubles, so
         * mileage needs parsing before any arithmetic.
         */
        public String AvgMileage;
        public int RecordCount;

    }

    public static class CommonStat {
    	public double AvgAge;
    	public int RecordCount;
    	public double AvgPrice;
    	public String AvgMileage;
		public String _id;
		public String Type;
		public String CountyId;
		public String CountyCNName;
    }
}
