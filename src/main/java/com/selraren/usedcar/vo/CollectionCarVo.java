/*
 * Plain holder with public fields and no logic: rcode and rinfo strings, a data list of SaleCar
 * entries and a selled list of SoldCar entries. Both car classes nest a ValuationInfo under
 * ValuationHist.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class CollectionCarVo {

    public String rcode;
    public String rinfo;
    public List<SaleCar> data;
    public List<SoldCar> selled;

    /**
     * Mixes primitives, which default to 0 or false, with String fields that stay null when unset.
     */
    public static class SaleCar {
        public String _id;
        public String DaysOn;
        public String SourceId;
        public String Name;
        public String SellCity;
        public String CondGrade;
        public String Residual5Y;
        /**
         * Residual1Y through Residual5Y are strings, so they need parsing before any arithmetic.
         */
        public String ColorId;
        public String Residual1Y;
        public String RegTime;
        public String OrgCarId;
        public int UCAge;
        public String TrimId;
        public String Type;
        public String PicPath;
        public String Residual4Y;
        public String Residual2Y;
        public double NewCarPrice;
        public String Usage;
        public String URL;
        public String SellCityId;
        public double Valuation;
        public String Residual3Y;
        public double PricePerformance;
        public String transType;
        public String TransactionType;
        public String disp;
        public double RecommIdx;
        public String fav_id;
        public float InfoCompletion;
        public String sourceCNName;


        /**
         * A nested object that is null unless assigned; its fields are read only after a null
         * check on this reference.
         */
        public ValuationInfo ValuationHist;

        public String EmissionStandard;
        public String OnDate;
        public boolean processCarCarMapping;
        /**
         * MileAdjAmount, PriceAdjAmount and InfoCompletion are float, while the price, valuation
         * and mileage fields are double; mixing them widens to double.
         */
        public float MileAdjAmount;
        public double AskingPrice;
        public String WarrantExpDate;
        public boolean DuplicateFlag;
        public String RegCity;
        public float PriceAdjAmount;
        public boolean IsInsuCExp;
        public boolean IsInspExp;
        public boolean IsWarrantExp;
        public String UniqueCarId;
        public String UpdateDate;
        public boolean Is4SMaint;
        public String InsuCExpDate;
        public double Mileage;
        public boolean IsInclFee;
        public String RegCityId;
        public boolean IsRegMaint;
        public String InspExpDate;
        public String procflag;
        public int PriceAdjTimes;
        public boolean AvailableFlag;

    }

    /**
     * Declares exactly the same fields, names and types as SaleCar, but the two share no
     * supertype, so code handling both must treat each class separately.
     */
    public static class SoldCar {
        public String _id;
        public String DaysOn;
        public String SourceId;
        public String Name;
        public String SellCity;
        public String CondGrade;
        public String Residual5Y;
        public String ColorId;
        public String Residual1Y;
        public String RegTime;
        public String OrgCarId;
        public int UCAge;
        public String TrimId;
        public String Type;
        public String PicPath;
        public String Residual4Y;
        public String Residual2Y;
        public double NewCarPrice;
        public String Usage;
        public String URL;
        public String SellCityId;
        public double Valuation;
        public String Residual3Y;
        public double PricePerformance;
        public String transType;
        public String TransactionType;
        public String disp;
        public double RecommIdx;
        public String fav_id;
        public float InfoCompletion;
        public String sourceCNName;
        public ValuationInfo ValuationHist;
        public String EmissionStandard;
        public String OnDate;
        public boolean processCarCarMapping;
        public float MileAdjAmount;
        public double AskingPrice;
        public String WarrantExpDate;
        public boolean DuplicateFlag;
        public String RegCity;
        public float PriceAdjAmount;
        public boolean IsInsuCExp;
        public boolean IsInspExp;
        public boolean IsWarrantExp;
        public String UniqueCarId;
        public String UpdateDate;
        public boolean Is4SMaint;
        public String InsuCExpDate;
        public double Mileage;
        public boolean IsInclFee;
        public String RegCityId;
        public boolean IsRegMaint;
        public String InspExpDate;
        public String procflag;
        public int PriceAdjTimes;
        public boolean AvailableFlag;

    }

    /**
     * Shared by SaleCar and SoldCar as ValuationHist.
     */
    public static class ValuationInfo {
        public int MonthOld;
        public String SellCityId;
        public String TrimId;
        public String ColorId;
        public String CondGrade;
        public double Mileage;
        public String EmissionStandard;
        public int YearOld;
        public String PromLabel;
        public String TransactionType;
        public String TransferTimes;
        /**
         * RegTime here is a long, whereas the car classes keep RegTime as a String.
         */
        public long RegTime;
        public String Transmission;
    }
}
