/*
 * Holds the reply of the VIN match call, plus the VIN the caller adds, and passes it between
 * Android components as a Parcelable. The outer object writes its two status strings, then the
 * list of matched styles through writeTypedList, then the vin. writeTypedList has each Data write
 * its own fields, and the Parcel constructors read everything back in that same order.
 * isChangeBackgroud is not carried through a Parcel, so a copy rebuilt from a Parcel starts with
 * it false.
 */
package com.selraren.usedcar.vo.v202;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * VIN解析结果（vin/match）
 *
 * 例：{"rCode":"1","rinfo":"ok","data":[{"id":"3435","name":"2015款 朗逸 1.4TSI 自动 豪华版",
 * "abbrName":"2015款 1.4TSI 自动 豪华版","year":2015,"msrp":139800,"modelId":"1613","modelName":"朗逸",
 * "brandId":"68","brandName":"大众","modelPic":"...","brandPic":"..."}]}
 * data是与VIN匹配的款式列表；vin不在回复里，由调用者填入。
 */
public class VinAnalysisResult implements Parcelable {

    /**
     * Status code of the reply, kept as a string ("1" in the example reply).
     */
    public String rCode;
    public String rinfo;
    /**
     * Null when the reply has no list; a null list written by writeTypedList comes back as null
     * from createTypedArrayList.
     */
    public ArrayList<Data> data;
    /**
     * Not part of the reply; it travels in the Parcel after data.
     */
    public String vin;

    /**
     * 一个匹配的款式
     */
    public static class Data implements Parcelable {
        /**
         * 款式id
         */
        public String id;
        /**
         * 款式全名，以年款开头，如"2015款 ..."
         */
        public String name;
        public String abbrName;
        /**
         * year and msrp are boxed so a field missing from the reply can stay null rather than
         * become 0.
         */
        public Integer year;
        /**
         * 指导价(元)
         */
        public Integer msrp;
        public String modelId;
        public String modelName;
        public String brandId;
        public String brandName;
        public String modelPic;
        public String brandPic;
        /**
         * 是否改变背景颜色（列表中选中的行），不在回复里，也不写进Parcel
         */
        public Boolean isChangeBackgroud = false;

        public Data() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; a change to one side must
         * be made on the other.
         */
        protected Data(Parcel in) {
            id = in.readString();
            name = in.readString();
            abbrName = in.readString();
            year = (Integer) in.readValue(Integer.class.getClassLoader());
            msrp = (Integer) in.readValue(Integer.class.getClassLoader());
            modelId = in.readString();
            modelName = in.readString();
            brandId = in.readString();
            brandName = in.readString();
            modelPic = in.readString();
            brandPic = in.readString();
        }

        /**
         * Used by the outer Parcel constructor to rebuild each list element.
         */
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same order as the Parcel constructor; the Integers go through writeValue so null survives.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(abbrName);
            dest.writeValue(year);
            dest.writeValue(msrp);
            dest.writeString(modelId);
            dest.writeString(modelName);
            dest.writeString(brandId);
            dest.writeString(brandName);
            dest.writeString(modelPic);
            dest.writeString(brandPic);
        }
    }

    public VinAnalysisResult() {
    }

    /**
     * Mirror of writeToParcel below: rCode, rinfo, data, vin; the order must match or fields shift
     * into each other.
     */
    protected VinAnalysisResult(Parcel in) {
        rCode = in.readString();
        rinfo = in.readString();
        // Each element is built through Data.CREATOR, so element order is kept.
        data = in.createTypedArrayList(Data.CREATOR);
        vin = in.readString();
    }

    public static final Creator<VinAnalysisResult> CREATOR = new Creator<VinAnalysisResult>() {
        @Override
        public VinAnalysisResult createFromParcel(Parcel in) {
            return new VinAnalysisResult(in);
        }

        @Override
        public VinAnalysisResult[] newArray(int size) {
            return new VinAnalysisResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rCode);
        dest.writeString(rinfo);
        // Calls writeToParcel of each Data in list order, with a marker for a null list.
        dest.writeTypedList(data);
        dest.writeString(vin);
    }
}
