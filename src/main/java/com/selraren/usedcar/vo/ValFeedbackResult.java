/*
 * Valuation feedback result. data is typed String, so the object shown in the sample is not broken
 * into fields here.
 */
package com.selraren.usedcar.vo;

public class ValFeedbackResult {
    /**
     * data : {"PreService":0.067,"RepairService":0.912,"ProfitService":"","ProfitBuy":0.092,"PreBuy":0.812}
     * rinfo : ok
     * rcode : 100
     */
    public String rcode;
    public String rinfo;
    public String data;
}
