/*
 * Holds a list of sale records together with the response's rcode and rinfo. Each record is a set
 * of string fields that can be written to an Android Parcel and rebuilt from it, so it can be
 * passed between components. A Parcel stores values by position only and carries no field names,
 * so the record's constructor and writeToParcel must stay in step.
 */
package com.selraren.usedcar.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 车辆销售记录
 */
public class DealRecordVo {
    public String rcode;
    public String rinfo;
    public ArrayList<DealRecord> data;
    public static class DealRecord implements Parcelable {

        public String AskingPrice;
        public String Mileage;
        public String Name;
        public String OffDate;
        public String PicPath;
        public String RegTime;
        public String SellCity;
        public String SellCityId;
        public String Type;
        public String UniqueCarId;
        public String _id;

        /**
         * Reads the eleven strings in exactly the order writeToParcel writes them. Adding,
         * removing or reordering a field in one method but not the other shifts every later value
         * into the wrong field. A null field is written as null and read back as null.
         */
        protected DealRecord(Parcel in) {
            AskingPrice = in.readString();
            Mileage = in.readString();
            Name = in.readString();
            OffDate = in.readString();
            PicPath = in.readString();
            RegTime = in.readString();
            SellCity = in.readString();
            SellCityId = in.readString();
            Type = in.readString();
            UniqueCarId = in.readString();
            _id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(AskingPrice);
            dest.writeString(Mileage);
            dest.writeString(Name);
            dest.writeString(OffDate);
            dest.writeString(PicPath);
            dest.writeString(RegTime);
            dest.writeString(SellCity);
            dest.writeString(SellCityId);
            dest.writeString(Type);
            dest.writeString(UniqueCarId);
            dest.writeString(_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel framework calls this to rebuild a record through the constructor above, or to
         * make an empty array of the requested size.
         */
        public static final Creator<DealRecord> CREATOR = new Creator<DealRecord>() {
            @Override
            public DealRecord createFromParcel(Parcel in) {
                return new DealRecord(in);
            }

            @Override
            public DealRecord[] newArray(int size) {
                return new DealRecord[size];
            }
        };
    }
}
