/*
 * Valuation history response. data is a list of past valuation records, and each record holds its
 * request parameters, trim details and a list of Valuation price results.
 */
package com.selraren.usedcar.vo;

import java.util.ArrayList;

public class ValHistoryVo {
    /**
     * {"rcode":"100","rinfo":"ok","data":[{"ValuationDate":"2015-01-27 17:11:18","ValuationPara":"1470811-2006-9-100000-false","_id":"54c7aca61db2ca8f2f18a161","TrimId":"1470811","ValuationSyntax":"2006","UserId":"","Valuation":[{"NewCarPrice":224800,"CondAVal0":104800,"CondBVal1":104800,"CondBVal2":70240,"condBVal3":94320,"CondBVal0":88800,"_id":"456789","ValuationType":"二手车定价"}],"ValuationCmnt":"","TrimCNName":"博尔特 1.6TM 自动 舒适型"}]}
     * rcode : 100
     * rinfo : ok
     * data : [{"ValuationDate":"2015-01-27 17:11:18","ValuationPara":"1470811-2006-9-100000-false","_id":"54c7aca61db2ca8f2f18a161","TrimId":"1470811","ValuationSyntax":"2006","UserId":"","Valuation":[{"NewCarPrice":224800,"CondAVal0":104800,"CondBVal1":104800,"CondBVal2":70240,"condBVal3":94320,"CondBVal0":88800,"_id":"456789","ValuationType":"二手车定价"}],"ValuationCmnt":"","TrimCNName":"博尔特 1.6TM 自动 舒适型"}]
     */
    public String rcode;
    public String rinfo;
    public ArrayList<ValHistory> data;

    public static class ValHistory {
        /**
         * ValuationDate : 2015-01-27 17:11:18
         * ValuationPara : 1470811-2006-9-100000-false
         * _id : 54c7aca61db2ca8f2f18a161
         * TrimId : 1470811
         * ValuationSyntax : 2006
         * UserId :
         * Valuation : [{"NewCarPrice":224800,"CondAVal0":104800,"CondBVal1":104800,"CondBVal2":70240,"condBVal3":94320,"CondBVal0":88800,"_id":"456789","ValuationType":"二手车定价"}]
         * ValuationCmnt :
         * TrimCNName : 博尔特 1.6TM 自动 舒适型
         */
        public String ValuationDate;
        /**
         * ValuationPara is kept as one string exactly as received, and nothing here splits it into
         * parts.
         */
        public String ValuationPara;
        public String _id;
        public String TrimId;
        public String ValuationSyntax;
        public String UserId;
        /**
         * This list field shares its name with its element class; Java keeps field names and type
         * names apart, so both resolve.
         */
        public ArrayList<Valuation> Valuation;
        /**
         * isCheck does not appear in the sample record, so unless something sets it, it stays
         * false.
         */
        public boolean isCheck;
        public String ValuationCmnt;
        public String TrimCNName;

    }

    public static class Valuation {

        public double NewCarPrice;
        public double CondAVal0;
        public double CondBVal1;
        public double CondBVal2;
        /**
         * condBVal3 starts lower-case, matching the key spelled that way in the sample record,
         * unlike the other CondBVal fields.
         */
        public double condBVal3;
        public double CondBVal0;
        public String _id;
        public String ValuationType;
        /**
         * ValRecordId is absent from the sample record and stays null unless assigned.
         */
        public String ValRecordId;

    }
}
