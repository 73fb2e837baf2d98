/*
 * Holds an rcode and a Data object wrapping one ModelInfo. ModelInfo gives the model's names,
 * brand, import flag, a car count, a float RegVolume and a list of picture paths.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class SearchResultVo {
    public String rcode;
    public Data data;

    public static class Data {
        public ModelInfo model;
    }

    public static class ModelInfo {
        public String modelId;
        public String CNName;
        public String BrandCNName;
        public float RegVolume;
        public String OEMBrandCNName;
        public int CarAmount;
        public String IsImport;
        public List<Picture> ModelPicture;
    }

    public static class Picture {
        public String Path;
    }
}
