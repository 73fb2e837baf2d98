/*
 * Holds a result code, info text and a list of car entries that implement Parcelable so they can
 * be written to and rebuilt from an Android Parcel. Content writes its eleven fields to the Parcel
 * in a fixed order. Its Parcel constructor, which CREATOR calls, reads them back in that same
 * order, so the two sequences must stay in step.
 */
package com.selraren.usedcar.vo.v202;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SimilarCarVo {
    public String rCode;
    public String rInfo;
    public Data data;

    public static class Data {
        public ArrayList<Content> content;
    }

    public static class Content implements Parcelable {
        public String ucarId;
        public String trimId;
        public String trimName;
        public String regTime;
        public double mileage;
        public String city;
        public String type;
        public String source;
        public double askPrice;
        public String picUrl;
        public String onDate;

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field in only one of the two places makes every later read take the wrong
         * slot, for example reading mileage where a string was written.
         */
        protected Content(Parcel in) {
            ucarId = in.readString();
            trimId = in.readString();
            trimName = in.readString();
            regTime = in.readString();
            mileage = in.readDouble();
            city = in.readString();
            type = in.readString();
            source = in.readString();
            askPrice = in.readDouble();
            picUrl = in.readString();
            onDate = in.readString();
        }

        /**
         * The Parcelable mechanism looks up this static CREATOR to rebuild single Content objects
         * and typed arrays of them.
         */
        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel in) {
                return new Content(in);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ucarId);
            dest.writeString(trimId);
            dest.writeString(trimName);
            dest.writeString(regTime);
            dest.writeDouble(mileage);
            dest.writeString(city);
            dest.writeString(type);
            dest.writeString(source);
            dest.writeDouble(askPrice);
            dest.writeString(picUrl);
            dest.writeString(onDate);
        }
    }
}
