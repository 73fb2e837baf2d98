/*
 * A VIN decoding result that travels between Android components as nested Parcelables:
 * VinAnalysisResult wraps Data, and Data wraps a list of TrimInfo. Each level writes its fields in
 * a fixed order, and its Parcel constructor reads them back in that same order. Any field change
 * must be mirrored in both methods at the same position. Data also carries vin, modelPic and
 * brandPic, which do not appear in the sample response.
 */
package com.selraren.usedcar.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * VIN解析结果
 */

public class VinAnalysisResult implements Parcelable {
    /**
     * data : {"modelId":1613,"trimDatas":[{"VersionClass":"高配","Generation":"TSI CFB","StartTime":"2014-09","NewTrimId":"1472063","CarAmount":0,"Year":2015,"ENName":"Volkswagen Lavida Lavida 1.4TSI 自动 豪华错格版","CNName":"2015款大众Lavida Lavida 1.4TSI 自动 豪华错格版","IsClassic":true,"AbbrENName":"Volkswagen Lavida","AbbrCNName":"2015款大众Lavida","BodyTypeId":"1007","_id":"3435","MSRP":93980}],"brandId":68,"brandName":"大众","modelName":"朗逸","emissionsId":5431,"emissionsName":"国V","transId":3635,"transName":"ADSG双离合"}
     * rcode : 100
     * rinfo : ok
     */

    public String rcode;
    public String rinfo;
    public Data data;

    public static class Data implements Parcelable {
        /**
         * modelId : 1613
         * trimDatas : [{"VersionClass":"高配","Generation":"TSI CFB","StartTime":"2014-09","NewTrimId":"1472063","CarAmount":0,"Year":2015,"ENName":"Volkswagen Lavida Lavida 1.4TSI 自动 豪华错格版","CNName":"2015款大众Lavida Lavida 1.4TSI 自动 豪华错格版","IsClassic":true,"AbbrENName":"Volkswagen Lavida","AbbrCNName":"2015款大众Lavida","BodyTypeId":"1007","_id":"3435","MSRP":93980}]
         * brandId : 68
         * brandName : 大众
         * modelName : 朗逸
         * emissionsId : 5431
         * emissionsName : 国V
         * transId : 3635
         * transName : ADSG双离合
         */

        public String modelId;
        /**
         * The ids that are numbers in the sample (modelId, brandId, emissionsId, transId) are held
         * as strings here.
         */
        public String brandId;
        public String brandName;
        public String modelName;
        public String emissionsId;
        public String emissionsName;
        public String transId;
        public String transName;
        public ArrayList<TrimInfo> trimDatas;
        /**
         * vin, modelPic and brandPic are not in the sample response, so they stay null unless
         * assigned.
         */
        public String vin;
        public String modelPic;
        public String brandPic;

        /**
         * Reads brandId, brandName, brandPic, emissionsId, emissionsName, modelId, modelName,
         * modelPic, transId, transName, vin, then trimDatas. This differs from the declaration
         * order but matches writeToParcel, which is the order that counts.
         */
        protected Data(Parcel in) {
            brandId = in.readString();
            brandName = in.readString();
            brandPic = in.readString();
            emissionsId = in.readString();
            emissionsName = in.readString();
            modelId = in.readString();
            modelName = in.readString();
            modelPic = in.readString();
            transId = in.readString();
            transName = in.readString();
            vin = in.readString();
            // createTypedArrayList rebuilds elements through TrimInfo.CREATOR directly, so no
            // class name is stored per element. It returns null when writeTypedList was given
            // null.
            trimDatas = in.createTypedArrayList(TrimInfo.CREATOR);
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(brandId);
            dest.writeString(brandName);
            dest.writeString(brandPic);
            dest.writeString(emissionsId);
            dest.writeString(emissionsName);
            dest.writeString(modelId);
            dest.writeString(modelName);
            dest.writeString(modelPic);
            dest.writeString(transId);
            dest.writeString(transName);
            dest.writeString(vin);
            // writeTypedList writes a count and then each element's writeToParcel output without
            // class names, matching createTypedArrayList in the constructor.
            dest.writeTypedList(trimDatas);
        }
    }

    protected VinAnalysisResult(Parcel in) {
        // readParcelable reads a stored class name and resolves it through Data's class loader,
        // returning null if writeParcelable was given null. data is read first because
        // writeToParcel writes it first.
        data = in.readParcelable(Data.class.getClassLoader());
        rcode = in.readString();
        rinfo = in.readString();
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
        // flags is handed on to Data.writeToParcel, which does not use it.
        dest.writeParcelable(data, flags);
        dest.writeString(rcode);
        dest.writeString(rinfo);
    }

    public static class TrimInfo implements Parcelable{
        /**
         * VersionClass : 高配
         * Generation : TSI CFB
         * StartTime : 2014-09
         * NewTrimId : 1472063
         * CarAmount : 0
         * Year : 2015
         * ENName : Volkswagen Lavida Lavida 1.4TSI 自动 豪华错格版
         * CNName : 2015款大众Lavida Lavida 1.4TSI 自动 豪华错格版
         * IsClassic : true
         * AbbrENName : Volkswagen Lavida
         * AbbrCNName : 2015款大众Lavida
         * BodyTypeId : 1007
         * _id : 3435
         * MSRP : 93980.0
         */

        public String VersionClass;
        public String Generation;
        public String StartTime;
        public String NewTrimId;
        /**
         * CarAmount and Year are primitives, so they are 0 when never set.
         */
        public int CarAmount;
        public int Year;
        public String ENName;
        public String CNName;
        public boolean IsClassic;
        public String AbbrENName;
        public String AbbrCNName;
        public String BodyTypeId;
        public String _id;
        /**
         * MSRP is a float, written with writeFloat and read with readFloat. A float holds about
         * seven significant digits, so a value such as 93980 round-trips exactly.
         */
        public float MSRP;
        /**
         * ModelId is not in the sample trim record, but it is parcelled, so a set value survives a
         * round trip.
         */
        public String ModelId;

        //是否改变背景颜色
        public Boolean isChangeBackgroud = false;

        /**
         * Order is AbbrCNName, AbbrENName, BodyTypeId, CNName, ENName, CarAmount, Generation,
         * IsClassic, MSRP, ModelId, NewTrimId, StartTime, VersionClass, Year, _id, and
         * writeToParcel must keep this exact sequence.
         */
        protected TrimInfo(Parcel in) {
            AbbrCNName = in.readString();
            AbbrENName = in.readString();
            BodyTypeId = in.readString();
            CNName = in.readString();
            ENName = in.readString();
            CarAmount = in.readInt();
            Generation = in.readString();
            // IsClassic travels as one byte: writeToParcel stores 1 for true and 0 for false, and
            // any nonzero byte reads back as true.
            IsClassic = in.readByte() != 0;
            MSRP = in.readFloat();
            ModelId = in.readString();
            NewTrimId = in.readString();
            StartTime = in.readString();
            VersionClass = in.readString();
            Year = in.readInt();
            _id = in.readString();
        }

        public static final Creator<TrimInfo> CREATOR = new Creator<TrimInfo>() {
            @Override
            public TrimInfo createFromParcel(Parcel in) {
                return new TrimInfo(in);
            }

            @Override
            public TrimInfo[] newArray(int size) {
                return new TrimInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(AbbrCNName);
            dest.writeString(AbbrENName);
            dest.writeString(BodyTypeId);
            dest.writeString(CNName);
            dest.writeString(ENName);
            dest.writeInt(CarAmount);
            dest.writeString(Generation);
            dest.writeByte((byte) (IsClassic ? 1 : 0));
            dest.writeFloat(MSRP);
            dest.writeString(ModelId);
            dest.writeString(NewTrimId);
            dest.writeString(StartTime);
            dest.writeString(VersionClass);
            dest.writeInt(Year);
            dest.writeString(_id);
        }
    }
}
