/*
 * Plain holder with public fields and no logic: rcode and rinfo strings plus Data groups, each
 * pairing a manf string with its BModel list.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class BrandModelVo {
    public String rcode;
    public String rinfo;
    public List<Data> data;

    public static class Data {
        public String manf; //  品牌列表中的OEM
        public List<BModel> models;
    }

    public static class BModel {
        public String BrandId;
        public String CNName;
        public String ENName;
        public String IsImport; // 是否进口车
        public String ModelFullSpell;
        public List<Picture> ModelPicture;
        public String OEMBrandId;  //  品牌列表中的BrandId
        /**
         * OnSaleFlag and WOM are boxed, so they can be null when unset, unlike the primitive
         * RegVolume, which defaults to 0.
         */
        public Boolean OnSaleFlag;  // 是否在售
        public float RegVolume; // 保有量
        public String _id;
        public Integer WOM;   // 车型口碑热度
        public String manf;
    }

    public static class Picture {
        public boolean IsValid;
        public String ModelId;
        public String Path;

        public int PicNO;
        public String SourceFrom;
        public String _id;
    }
}
