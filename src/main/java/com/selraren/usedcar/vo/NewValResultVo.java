/*
 * Holds a valuation response that can be written to an Android Parcel as a whole and rebuilt from
 * it. The top level writes rcode and rinfo, then nests Data through writeParcelable. Data writes
 * its four strings, then the buyPrice and sellPrice lists of FinalValuation items through
 * writeList. Each class reads its values back in exactly its write order, so any field change must
 * be made in both the constructor and writeToParcel of that class.
 */
package com.selraren.usedcar.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 车辆估价
 */
public class NewValResultVo implements Parcelable {
    public String rcode;
    public String rinfo;
    public Data data;

    protected NewValResultVo(Parcel in) {
        rcode = in.readString();
        rinfo = in.readString();
        // Data's class loader is passed so that its CREATOR can be found when the nested object is
        // rebuilt. A null data written by writeParcelable comes back as null.
        data = in.readParcelable(Data.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rcode);
        dest.writeString(rinfo);
        // Data must be written third, after the two strings, because the constructor reads it
        // third.
        dest.writeParcelable(data, 0);
    }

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

    public static class Data implements Parcelable {

        public String ShareUrl;//车辆估价分享链接
        public String valuationPara;//二手车估价参数
        public String valuationId;//估价id
        public String cityId;//城市id
        public ArrayList<FinalValuation> buyPrice;//置换估价集合
        public ArrayList<FinalValuation> sellPrice;//收购估价集合

        /**
         * Reads four strings, then the two lists, in the order writeToParcel writes them.
         */
        protected Data(Parcel in) {
            ShareUrl = in.readString();
            valuationPara = in.readString();
            valuationId = in.readString();
            cityId = in.readString();
            // readArrayList needs FinalValuation's class loader to rebuild the elements that
            // writeList stored. It returns an untyped list, which is assigned to the typed field.
            // A list written as null reads back as null.
            buyPrice = in.readArrayList(FinalValuation.class.getClassLoader());
            sellPrice = in.readArrayList(FinalValuation.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ShareUrl);
            dest.writeString(valuationPara);
            dest.writeString(valuationId);
            dest.writeString(cityId);
            // buyPrice goes before sellPrice to match the read order. Swapping either side alone
            // would silently swap the two lists.
            dest.writeList(buyPrice);
            dest.writeList(sellPrice);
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

    public static class FinalValuation implements Parcelable {
        public double Val0;//二手车置换/收购最终合作价
        public double Val1;//二手车置换/收购C2C真实车况车价
        public double Val2;//经销商收购价格
        public double Val3;//经销商翻新销售价格（一手车残值）
        public double MSRP;//新车含税报价
        public double Price;//二手车指导价
        public String CondGrade;//			车况等级
        public String TrimId;//车型ID
        public String TrimCNName;//标题栏配置车型
        public String picture;//标题栏配置车型图片

        /**
         * The read order here is CondGrade, MSRP, Price, TrimCNName, TrimId, picture, then Val0 to
         * Val3, which differs from the declaration order. writeToParcel follows the same sequence,
         * and the two must change together.
         */
        protected FinalValuation(Parcel in) {
            CondGrade = in.readString();
            MSRP = in.readDouble();
            Price = in.readDouble();
            TrimCNName = in.readString();
            TrimId = in.readString();
            picture = in.readString();
            Val0 = in.readDouble();
            Val1 = in.readDouble();
            Val2 = in.readDouble();
            Val3 = in.readDouble();
        }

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
            dest.writeString(picture);
            dest.writeDouble(Val0);
            dest.writeDouble(Val1);
            dest.writeDouble(Val2);
            dest.writeDouble(Val3);
        }

        /**
         * readArrayList in Data's constructor uses this to rebuild each valuation entry.
         */
        public static final Creator<FinalValuation> CREATOR = new Creator<FinalValuation>() {
            @Override
            public FinalValuation createFromParcel(Parcel in) {
                return new FinalValuation(in);
            }

            @Override
            public FinalValuation[] newArray(int size) {
                return new FinalValuation[size];
            }
        };
    }
}
