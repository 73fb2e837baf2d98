/*
 * Represents a valuation result as nested Parcelable objects: the outer object carries rCode,
 * rinfo and one Data, and Data carries one BasicTrim, ValuateReq and ValuateResp plus id and
 * createTime. Compared with NewValResultVo, this tree stores prices and mileage in boxed fields,
 * nests Valuate inside ValuateResp and keeps valuePcts as Integer. It also passes 0 instead of the
 * caller's flags to each nested writeParcelable. Each constructor reads back exactly the sequence
 * its writeToParcel writes.
 */
package com.selraren.usedcar.vo.v202;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewValSystemResultVo implements Parcelable {

    public String rCode;
    public String rinfo;
    public Data data;

    /**
     * Reads rCode, rinfo, then data, the order writeToParcel uses; a null data written by
     * writeParcelable reads back as null.
     */
    protected NewValSystemResultVo(Parcel in) {
        rCode = in.readString();
        rinfo = in.readString();
        data = in.readParcelable(Data.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rCode);
        dest.writeString(rinfo);
        // Flags are not forwarded; the nested Data is always written with 0.
        dest.writeParcelable(data, 0);
    }

    /**
     * Android locates this field by name when unparcelling, so it must remain public, static and
     * called CREATOR.
     */
    public static final Creator<NewValSystemResultVo> CREATOR = new Creator<NewValSystemResultVo>() {
        @Override
        public NewValSystemResultVo createFromParcel(Parcel in) {
            return new NewValSystemResultVo(in);
        }

        @Override
        public NewValSystemResultVo[] newArray(int size) {
            return new NewValSystemResultVo[size];
        }
    };

    /**
     * Groups one valuation's id, the trim, the request, the response and createTime.
     */
    public static class Data implements Parcelable {

        public String id;
        public BasicTrim basicTrim;
        public ValuateReq valuateReq;
        public ValuateResp valuateResp;
        public String createTime;

        /**
         * createTime is read last, after the three nested parcelables, because writeToParcel
         * writes it last; the declared field order plays no part.
         */
        protected Data(Parcel in) {
            id = in.readString();
            basicTrim = in.readParcelable(BasicTrim.class.getClassLoader());
            valuateReq = in.readParcelable(ValuateReq.class.getClassLoader());
            valuateResp = in.readParcelable(ValuateResp.class.getClassLoader());
            createTime = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            // Each child writes its class name and then its own fields, so each child's
            // writeToParcel and constructor must stay in step with each other.
            dest.writeParcelable(basicTrim, 0);
            dest.writeParcelable(valuateReq, 0);
            dest.writeParcelable(valuateResp, 0);
            dest.writeString(createTime);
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
     * msrp, newMsrp and quotePrice are declared as Integer but carried as plain ints in the
     * parcel.
     */
    public static class BasicTrim implements Parcelable {

        public String id;
        public String name;
        public String modelId;
        public String year;
        public Integer msrp;
        public Integer newMsrp;
        public Integer quotePrice;

        protected BasicTrim(Parcel in) {
            id = in.readString();
            name = in.readString();
            modelId = in.readString();
            year = in.readString();
            // readInt always returns a number, so after unparcelling these three prices are never
            // null; autoboxing turns each int into an Integer.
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
            // writeInt unboxes each Integer, so the parcel holds four bytes per price with no null
            // marker.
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
     * Valuation inputs; the fields are declared in a different order from the one the parcel uses,
     * which starts with colorName.
     */
    public static class ValuateReq implements Parcelable {

        public Boolean is4SMaint;
        public String cityName;
        public String cityId;
        public String provinceName;
        public String regTime;
        public Double mileage;
        public String colorName;

        protected ValuateReq(Parcel in) {
            colorName = in.readString();
            provinceName = in.readString();
            cityName = in.readString();
            // readValue reads back the type tag that writeValue wrote, so a null is4SMaint
            // round-trips as null.
            is4SMaint = (Boolean) in.readValue(Boolean.class.getClassLoader());
            // readDouble yields a primitive that is boxed into mileage, so mileage is never null
            // after unparcelling.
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
     * buyValuates is declared first, but the parcel carries sellValuates first, and the
     * constructor follows the parcel order.
     */
    public static class ValuateResp implements Parcelable {

        public Integer msrp;
        public List<Valuate> buyValuates;
        public List<Valuate> sellValuates;

        protected ValuateResp(Parcel in) {
            // msrp is read as a plain int and boxed, so it is never null here.
            msrp = in.readInt();
            // Each list is rebuilt through readArrayList with the nested Valuate class loader,
            // which finds Valuate.CREATOR; a list written as null reads back as null.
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

        /**
         * One condGrade with values and valuePcts, both lists of Integer here.
         */
        public static class Valuate implements Parcelable {

            public String condGrade;
            public List<Integer> values;
            public List<Integer> valuePcts;

            protected Valuate(Parcel in) {
                condGrade = in.readString();
                // Element types come from the tags writeList wrote, and a null list reads back as
                // null.
                values = in.readArrayList(Integer.class.getClassLoader());
                valuePcts = in.readArrayList(Integer.class.getClassLoader());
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
}
