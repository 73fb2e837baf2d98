/*
 * Models a valuation result as a tree of Parcelable objects that can be written into and rebuilt
 * from an Android Parcel. The outer object holds rCode, rinfo and one Data; Data holds one
 * BasicTrim, ValuateReq and ValuateResp; ValuateResp's two lists hold Valuate entries. Each
 * writeToParcel writes its fields in a fixed order, and each Parcel constructor reads them back in
 * that same order, nesting children through writeParcelable and writeList. A change to any field's
 * type or position has to be made in both methods together.
 */
package com.selraren.usedcar.vo.v202;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewValResultVo implements Parcelable{

    public String rCode;
    public String rinfo;
    public Data data;

    /**
     * Reads fields in the order writeToParcel writes them; readParcelable uses the Data class
     * loader to find Data.CREATOR and returns null when null was written.
     */
    protected NewValResultVo(Parcel in) {
        rCode = in.readString();
        rinfo = in.readString();
        data = in.readParcelable(Data.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rCode);
        dest.writeString(rinfo);
        // writeParcelable records the class name before the content, and readParcelable needs that
        // name to pick the CREATOR; the caller's flags are passed down to Data unchanged.
        dest.writeParcelable(data, flags);
    }

    /**
     * Android finds this field by its exact name to recreate the object, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<NewValResultVo> CREATOR = new Creator<NewValResultVo>() {
        @Override
        public NewValResultVo createFromParcel(Parcel in) {
            return new NewValResultVo(in);
        }

        @Override
        public NewValResultVo[] newArray(int size) {
            return new NewValResultVo[size];
        }
    };

    /**
     * Carries the id, createTime and the three nested parts of one valuation.
     */
    public static class Data implements Parcelable{

        public String id;
        public String createTime;
        public ValuateReq valuateReq;
        public BasicTrim basicTrim;
        public ValuateResp valuateResp;

        protected Data(Parcel in) {
            id = in.readString();
            createTime = in.readString();
            // basicTrim is read before valuateReq, matching the write order below rather than the
            // field declaration order; swapping only one side misreads both.
            basicTrim = in.readParcelable(BasicTrim.class.getClassLoader());
            valuateReq = in.readParcelable(ValuateReq.class.getClassLoader());
            valuateResp = in.readParcelable(ValuateResp.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(createTime);
            dest.writeParcelable(basicTrim, flags);
            dest.writeParcelable(valuateReq, flags);
            dest.writeParcelable(valuateResp, flags);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    /**
     * Valuation inputs; is4SMaint is boxed and may be null, while mileage is a primitive double
     * that defaults to 0.
     */
    public static class ValuateReq implements Parcelable{

        public String colorName;
        public String provinceName;
        public String cityName;
        public Boolean is4SMaint;
        public double mileage;
        public String regTime;
        public String cityId;

        protected ValuateReq(Parcel in) {
            colorName = in.readString();
            provinceName = in.readString();
            cityName = in.readString();
            // readValue reads the type tag written by writeValue, so a null is4SMaint comes back
            // as null instead of false.
            is4SMaint = (Boolean) in.readValue(Boolean.class.getClassLoader());
            mileage = in.readDouble();
            regTime = in.readString();
            cityId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(colorName);
            dest.writeString(provinceName);
            dest.writeString(cityName);
            dest.writeValue(is4SMaint);
            dest.writeDouble(mileage);
            dest.writeString(regTime);
            dest.writeString(cityId);
        }

        public static final Creator<ValuateReq> CREATOR = new Creator<ValuateReq>() {
            @Override
            public ValuateReq createFromParcel(Parcel in) {
                return new ValuateReq(in);
            }

            @Override
            public ValuateReq[] newArray(int size) {
                return new ValuateReq[size];
            }
        };
    }

    /**
     * Trim identity plus three int prices; as primitives they read 0 when never set, and
     * writeInt/readInt carry them with no null case.
     */
    public static class BasicTrim implements Parcelable{

        public String id;
        public String name;
        public String modelId;
        public String year;
        public int msrp;
        public int newMsrp;
        public int quotePrice;

        protected BasicTrim(Parcel in) {
            id = in.readString();
            name = in.readString();
            modelId = in.readString();
            year = in.readString();
            msrp = in.readInt();
            newMsrp = in.readInt();
            quotePrice = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(modelId);
            dest.writeString(year);
            dest.writeInt(msrp);
            dest.writeInt(newMsrp);
            dest.writeInt(quotePrice);
        }

        public static final Creator<BasicTrim> CREATOR = new Creator<BasicTrim>() {
            @Override
            public BasicTrim createFromParcel(Parcel in) {
                return new BasicTrim(in);
            }

            @Override
            public BasicTrim[] newArray(int size) {
                return new BasicTrim[size];
            }
        };
    }

    /**
     * Holds msrp and the sell and buy Valuate lists.
     */
    public static class ValuateResp implements Parcelable{

        public int msrp;
        public List<Valuate> sellValuates;
        public List<Valuate> buyValuates;

        protected ValuateResp(Parcel in) {
            msrp = in.readInt();
            // readArrayList returns a new ArrayList, or null when writeList was given null; the
            // Valuate class loader lets each element, written with its class name, be rebuilt
            // through Valuate.CREATOR.
            sellValuates = in.readArrayList(Valuate.class.getClassLoader());
            buyValuates = in.readArrayList(Valuate.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(msrp);
            // Lists are written sell first, then buy, the same order the constructor reads them
            // in.
            dest.writeList(sellValuates);
            dest.writeList(buyValuates);
        }

        public static final Creator<ValuateResp> CREATOR = new Creator<ValuateResp>() {
            @Override
            public ValuateResp createFromParcel(Parcel in) {
                return new ValuateResp(in);
            }

            @Override
            public ValuateResp[] newArray(int size) {
                return new ValuateResp[size];
            }
        };
    }

    /**
     * One condGrade with a values list of Integer and a valuePcts list of Double.
     */
    public static class Valuate implements Parcelable{

        public String condGrade;
        public List<Integer> values;
        public List<Double> valuePcts;

        protected Valuate(Parcel in) {
            condGrade = in.readString();
            // Elements are boxed numbers written by writeList, so each comes back with its own
            // type tag; a null list stays null.
            values = in.readArrayList(Integer.class.getClassLoader());
            valuePcts = in.readArrayList(Double.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(condGrade);
            dest.writeList(values);
            dest.writeList(valuePcts);
        }

        public static final Creator<Valuate> CREATOR = new Creator<Valuate>() {
            @Override
            public Valuate createFromParcel(Parcel in) {
                return new Valuate(in);
            }

            @Override
            public Valuate[] newArray(int size) {
                return new Valuate[size];
            }
        };
    }
}
