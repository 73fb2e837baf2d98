/*
 * Holds city-level statistics. Stat carries average age, mileage and price, a record count and a
 * list of per-county AreaStat entries. Only AreaStat is Parcelable, so a single county entry can
 * be passed between components but Stat cannot.
 */
package com.selraren.usedcar.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeStatVo {
    public String rcode;
    public Stat data;
    public String rinfo;
    public static class Stat {
        public double AvgAge;
        public double AvgMileage;
        public double AvgPrice;
        public String AbbrCNName;
        public String _id;
        public String CityId;
        public int RecordCount;
        public ArrayList<AreaStat> Areas;
    }
    public static class AreaStat implements Parcelable {
        public double AvgAge;
        public double AvgMileage;
        public double AvgPrice;
        public String CountyCNName;
        public String _id;
        public String CountyId;
        public int RecordCount;

        /**
         * A no-argument constructor is needed because declaring the Parcel constructor removes
         * Java's default one.
         */
        public AreaStat() {}

        /**
         * Reads three doubles, three strings and an int in the same order writeToParcel writes
         * them. The sequence must match exactly because a Parcel stores values by position only.
         */
        public AreaStat(Parcel in) {
            AvgAge = in.readDouble();
            AvgMileage = in.readDouble();
            AvgPrice = in.readDouble();
            CountyCNName = in.readString();
            _id = in.readString();
            CountyId = in.readString();
            RecordCount = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(AvgAge);
            dest.writeDouble(AvgMileage);
            dest.writeDouble(AvgPrice);
            dest.writeString(CountyCNName);
            dest.writeString(_id);
            dest.writeString(CountyId);
            dest.writeInt(RecordCount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel framework uses this to rebuild county entries, either one at a time or as a
         * typed array.
         */
        public static final Creator<AreaStat> CREATOR = new Creator<AreaStat>() {
            @Override
            public AreaStat createFromParcel(Parcel in) {
                return new AreaStat(in);
            }

            @Override
            public AreaStat[] newArray(int size) {
                return new AreaStat[size];
            }
        };
    }
}
