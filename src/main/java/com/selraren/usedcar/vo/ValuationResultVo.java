/*
 * A valuation result that can pass between Android components as a Parcelable: top-level strings
 * plus a list of ValuationResult entries, each also Parcelable. A Parcel has no field tags, so
 * values are written and read purely by position. The Parcel constructor and writeToParcel must
 * stay in step, and a field added to one must go into the other at the same place.
 */
package com.selraren.usedcar.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ValuationResultVo implements Parcelable {
    public String rcode;
    public String rinfo;
    public String ValuationPara;
    public String valueId;
    public String ShareUrl;

    public ArrayList<ValuationResult> data;

    /**
     * Reads back in the order writeToParcel wrote: rcode, rinfo, ValuationPara, valueId, ShareUrl,
     * then the list.
     */
    protected ValuationResultVo(Parcel in) {
        rcode = in.readString();
        rinfo = in.readString();
        ValuationPara = in.readString();
        valueId = in.readString();
        ShareUrl = in.readString();
        // readArrayList uses ValuationResult's class loader to rebuild each element from the class
        // name that writeList stored; a null list written by writeList reads back as null.
        data = in.readArrayList(ValuationResult.class.getClassLoader());
    }

    public static final Creator<ValuationResultVo> CREATOR = new Creator<ValuationResultVo>() {
        @Override
        public ValuationResultVo createFromParcel(Parcel in) {
            return new ValuationResultVo(in);
        }

        @Override
        public ValuationResultVo[] newArray(int size) {
            return new ValuationResultVo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rcode);
        dest.writeString(rinfo);
        dest.writeString(ValuationPara);
        dest.writeString(valueId);
        dest.writeString(ShareUrl);
        // writeList stores each element through writeValue, which for a Parcelable writes its
        // class name before that element's own writeToParcel output.
        dest.writeList(data);
    }

    public static class ValuationResult implements Parcelable {

        /**
         * CondGrade is absent from the sample below, and it is the first value in this class's
         * parcel order.
         */
        public String CondGrade;
        /**
         * MSRP : 179800
         * Price : 178600
         * Val0 : 58600
         * Val1 : 69024
         * Val2 : 40744
         * Val3 : 57390
         * picture : /Attachments/Image/1474578.jpg
         * TrimCNName : 别克 GL8 2.4 领先旅行版
         * TrimId : 1474578
         */

        public double MSRP;
        public double Price;
        public String TrimCNName;
        public String TrimId;
        public double Val0;
        public String picture;

        public double Val1;
        public double Val2;

        public double Val3;

        /**
         * Reads in the same sequence writeToParcel writes: CondGrade, MSRP, Price, TrimCNName,
         * TrimId, Val0, picture, Val1, Val2, Val3. Swapping a string with a double here would
         * misread every value after it.
         */
        protected ValuationResult(Parcel in) {
            CondGrade = in.readString();
            MSRP = in.readDouble();
            Price = in.readDouble();
            TrimCNName = in.readString();
            TrimId = in.readString();
            Val0 = in.readDouble();
            picture = in.readString();
            Val1 = in.readDouble();
            Val2 = in.readDouble();
            Val3 = in.readDouble();
        }

        public static final Creator<ValuationResult> CREATOR = new Creator<ValuationResult>() {
            @Override
            public ValuationResult createFromParcel(Parcel in) {
                return new ValuationResult(in);
            }

            @Override
            public ValuationResult[] newArray(int size) {
                return new ValuationResult[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(CondGrade);
            dest.writeDouble(MSRP);
            dest.writeDouble(Price);
            dest.writeString(TrimCNName);
            dest.writeString(TrimId);
            dest.writeDouble(Val0);
            dest.writeString(picture);
            dest.writeDouble(Val1);
            dest.writeDouble(Val2);
            dest.writeDouble(Val3);
        }
    }
}
