/*
 * Keeps a list of deal Content records under Data; only Content is Parcelable, so single records
 * can be written into an Android Parcel while DealRecordVo and Data cannot. Content writes its
 * twelve fields in one fixed sequence, and its Parcel constructor must read them back in exactly
 * that sequence.
 */
package com.selraren.usedcar.vo.v202;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DealRecordVo {

    public Data data;
    public String rInfo;
    public String rCode;

    public static class Data {
        public List<Content> content;

        public static class Content implements Parcelable {

            public String ucarId;
            public String trimId;
            public String trimName;
            public String regTime;
            public Double mileage;
            public String city;
            public String type;
            public String source;
            public Integer askPrice;
            public String picUrl;
            public String offDate;
            public String onDate;

            /**
             * Rebuilds a Content from a Parcel; each read must match the type and position of the
             * matching write, or every later field shifts and is misread.
             */
            protected Content(Parcel in) {
                ucarId = in.readString();
                trimId = in.readString();
                trimName = in.readString();
                regTime = in.readString();
                // readValue restores mileage and askPrice as written, including null.
                mileage = (Double) in.readValue(Double.class.getClassLoader());
                city = in.readString();
                type = in.readString();
                source = in.readString();
                askPrice = (Integer) in.readValue(Integer.class.getClassLoader());
                picUrl = in.readString();
                offDate = in.readString();
                onDate = in.readString();
            }

            /**
             * Android looks up this static field by name to unparcel Content, so it must stay
             * public, static and named CREATOR.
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
                // Zero means the parcelled contents hold no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Strings go through writeString, which also carries null, so a missing ucarId or
                // picUrl reads back as null.
                dest.writeString(ucarId);
                dest.writeString(trimId);
                dest.writeString(trimName);
                dest.writeString(regTime);
                // writeValue keeps mileage and askPrice boxed, so either may be null.
                dest.writeValue(mileage);
                dest.writeString(city);
                dest.writeString(type);
                dest.writeString(source);
                dest.writeValue(askPrice);
                dest.writeString(picUrl);
                dest.writeString(offDate);
                dest.writeString(onDate);
            }
        }
    }
}
