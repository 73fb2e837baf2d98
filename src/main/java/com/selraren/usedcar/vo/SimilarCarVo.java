/*
 * Holds a list of similar cars. Each SimilarCar, and each OtherChannel listing nested in its
 * DuplicatedCars, can be written to an Android Parcel and rebuilt from it. A SimilarCar writes its
 * prices, flag and strings, then the DuplicatedCars list, then OffDate, and its constructor reads
 * the same sequence back. Both classes keep their read order identical to their write order.
 */
package com.selraren.usedcar.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 相似车源
 */
public class SimilarCarVo {
    public String rcode;
    public ArrayList<SimilarCar> data;
    public String rinfo;

    public static class SimilarCar implements Parcelable {
        public double AskingPrice;
        public boolean AvailableFlag;
        public double Mileage;
        public String Name;
        public String PicPath;
        public String RegTime;
        public String SellCity;
        public String SellCityId;
        public double SimilarIndex;
        public String TrimId;
        public String Type;
        public String UniqueCarId;
        public String _id;
        public ArrayList<OtherChannel> DuplicatedCars;
        public String OffDate;

        /**
         * Reads fifteen values in the exact order writeToParcel writes them. Inserting a field in
         * only one of the two methods shifts every later value.
         */
        protected SimilarCar(Parcel in) {
            AskingPrice = in.readDouble();
            // The flag travels as one byte. True is written as 1, and on reading 1 != 0 gives true
            // again, while 0 gives false.
            AvailableFlag = in.readByte() != 0;
            Mileage = in.readDouble();
            Name = in.readString();
            PicPath = in.readString();
            RegTime = in.readString();
            SellCity = in.readString();
            SellCityId = in.readString();
            SimilarIndex = in.readDouble();
            TrimId = in.readString();
            Type = in.readString();
            UniqueCarId = in.readString();
            _id = in.readString();
            // The list is read with OtherChannel's class loader so that its elements are rebuilt
            // through OtherChannel.CREATOR. A null list comes back as null. The list sits between
            // _id and OffDate in both methods, so OffDate must stay after it.
            DuplicatedCars = in.readArrayList(OtherChannel.class.getClassLoader());
            OffDate = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(AskingPrice);
            dest.writeByte((byte) (AvailableFlag ? 1 : 0));
            dest.writeDouble(Mileage);
            dest.writeString(Name);
            dest.writeString(PicPath);
            dest.writeString(RegTime);
            dest.writeString(SellCity);
            dest.writeString(SellCityId);
            dest.writeDouble(SimilarIndex);
            dest.writeString(TrimId);
            dest.writeString(Type);
            dest.writeString(UniqueCarId);
            dest.writeString(_id);
            dest.writeList(DuplicatedCars);
            dest.writeString(OffDate);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel framework uses this to rebuild similar cars, either one at a time or as a
         * typed array.
         */
        public static final Creator<SimilarCar> CREATOR = new Creator<SimilarCar>() {
            @Override
            public SimilarCar createFromParcel(Parcel in) {
                return new SimilarCar(in);
            }

            @Override
            public SimilarCar[] newArray(int size) {
                return new SimilarCar[size];
            }
        };
    }


    public static class OtherChannel implements Parcelable {
        /**
         * AskingPrice and OffTimes are longs here, unlike SimilarCar's double AskingPrice, and
         * they are carried with writeLong and readLong.
         */
        public long AskingPrice;
        public String CarName;
        public long OffTimes;
        public String OrderNo;
        public String SourceId;
        public String SourceName;
        public String _id;

        /**
         * Reads two longs and five strings in write order: AskingPrice, CarName, OffTimes,
         * OrderNo, SourceId, SourceName, _id.
         */
        protected OtherChannel(Parcel in) {
            AskingPrice = in.readLong();
            CarName = in.readString();
            OffTimes = in.readLong();
            OrderNo = in.readString();
            SourceId = in.readString();
            SourceName = in.readString();
            _id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(AskingPrice);
            dest.writeString(CarName);
            dest.writeLong(OffTimes);
            dest.writeString(OrderNo);
            dest.writeString(SourceId);
            dest.writeString(SourceName);
            dest.writeString(_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readArrayList in SimilarCar's constructor uses this to rebuild each duplicated listing.
         */
        public static final Creator<OtherChannel> CREATOR = new Creator<OtherChannel>() {
            @Override
            public OtherChannel createFromParcel(Parcel in) {
                return new OtherChannel(in);
            }

            @Override
            public OtherChannel[] newArray(int size) {
                return new OtherChannel[size];
            }
        };
    }
}
