/*
 * Holds a paged list of past valuation records. Each entry joins the trim that was valued, a
 * creation time, the request inputs (province, city, color, registration time, mileage, 4S
 * maintenance flag) and the response. The response gives an MSRP and separate sell and buy lists,
 * each item keyed by a condition grade with a list of percentages and a list of values.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class ValHistoryVo {
    public String rCode;
    public String rinfo;
    public Data data;

    public static class Data {
        public Integer totalPage;
        public List<Content> content;
        public Integer totalCount;

        public static class BasicTrim {
            public String name;
            public String msrp;
            public String year;
            public String id;
            public String modelId;
        }

        public static class Content {
            public String id;
            public BasicTrim basicTrim;
            public String createTime;
            public ValuateResp valuateResp;
            public ValuateReq valuateReq;
            /**
             * isCheck is a primitive boolean, so it is false when never set, unlike the boxed
             * fields beside it, which stay null.
             */
            public boolean isCheck;
        }

        public static class ValuateResp {
            public Integer msrp;
            public List<Valuate> sellValuates;
            public List<Valuate> buyValuates;

            public static class Valuate {
                public String condGrade;
                public List<Double> valuePcts;
                public List<Integer> values;
            }
        }

        public static class ValuateReq {
            public String provinceName;
            public String colorName;
            public String regTime;
            public String cityName;
            public Double mileage;
            public Boolean is4SMaint;
        }
    }
}
