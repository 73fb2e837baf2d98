/*
 * Parses a JSON response into a Results holding the rcode string and a mixed list. Every element
 * of the "data" array becomes a Data, except index 8, whose own "data" array becomes a List of
 * TypeConfig. Each loop pass adds exactly one entry, so list positions match array positions. The
 * nested classes are plain field holders filled only by parseResponseJson.
 */
package com.selraren.usedcar.vo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandModelTypeConfigVo {
    /**
     * These constants are the JSON key names read by parseResponseJson; the RESULTS_DATA_CONFIG_
     * keys apply inside element 8 only.
     */
    public static final String RESULTS_CODE = "rcode";
    public static final String RESULTS_DATA = "data";

    public static final String RESULTS_DATA_CONFIG_HLSEQUENCE = "HLSequence";
    public static final String RESULTS_DATA_CONFIG_ID = "_id";
    public static final String RESULTS_DATA_CONFIG_IS_HIGHLIGHT = "IsHighlight";
    public static final String RESULTS_DATA_CONFIG_SPEC_ID = "SpecId";
    public static final String RESULTS_DATA_CONFIG_SPEC_IMG = "SpecImg";
    public static final String RESULTS_DATA_CONFIG_SPEC_INFO = "SpecInfo";
    public static final String RESULTS_DATA_CONFIG_SPEC_NAME = "SpecName";
    public static final String RESULTS_DATA_CONFIG_TRIM_ID = "TrimId";

    public static final String RESULTS_DATA_ID = "_id";
    public static final String RESULTS_DATA_IS_HIGHLIGHT = "IsHighlight";
    public static final String RESULTS_DATA_IS_TYPICAL = "IsTypical";
    public static final String RESULTS_DATA_SPEC_ID = "SpecId";
    public static final String RESULTS_DATA_SPEC_INFO = "SpecInfo";
    public static final String RESULTS_DATA_SPEC_NAME = "SpecName";
    public static final String RESULTS_DATA_TRIM_ID = "TrimId";

    /**
     * Only the JSONObject constructor can throw here, because the opt* getters return defaults
     * instead. Malformed input is therefore caught and yields a Results whose rcode and data are
     * both null.
     */
    public static Results parseResponseJson(String jsonResp) {
        Results results = new Results();
        try {
            JSONObject json = new JSONObject(jsonResp);
            // optString returns "" for a missing key, so rcode is "" rather than null when the key
            // is absent.
            results.rcode = json.optString(RESULTS_CODE);
            // optJSONArray returns null when "data" is missing or not an array; the list is then
            // left empty.
            JSONArray arrayResults = json.optJSONArray(RESULTS_DATA);

            List<Object> datas = new ArrayList<>();
            if (null != arrayResults) {
                for (int i = 0, len = arrayResults.length(); i < len; i++) {
                    // Example: a 10-element array gives Data at positions 0 to 7, a
                    // List<TypeConfig> at 8 and Data at 9. An array of 8 or fewer elements
                    // produces no config list at all.
                    if (i != 8) {
                        JSONObject member = arrayResults.optJSONObject(i);

                        Data data = new Data();
                        // Missing booleans read as false and missing strings as "", so a Data
                        // never holds null strings.
                        data.IsHighlight = member.optBoolean(RESULTS_DATA_IS_HIGHLIGHT);
                        data.IsTypical = member.optBoolean(RESULTS_DATA_IS_TYPICAL);
                        data.SpecId = member.optString(RESULTS_DATA_SPEC_ID);
                        data.SpecInfo = member.optString(RESULTS_DATA_SPEC_INFO);
                        data.SpecName = member.optString(RESULTS_DATA_SPEC_NAME);
                        data.TrimId = member.optString(RESULTS_DATA_TRIM_ID);
                        data._id = member.optString(RESULTS_DATA_ID);

                        datas.add(data);
                    } else {
                        // element 8 holds a nested list of type configs
                        JSONObject member8 = arrayResults.optJSONObject(i);
                        // A missing or non-array nested "data" leaves the config list empty, but
                        // the empty list is still added at position 8.
                        JSONArray arrayTypes = member8.optJSONArray(RESULTS_DATA);

                        List<TypeConfig> configs = new ArrayList<>();
                        if (null != arrayTypes) {
                            for (int j = 0, size = arrayTypes.length(); j < size; j++) {
                                JSONObject obj = arrayTypes.optJSONObject(j);

                                TypeConfig config = new TypeConfig();
                                // HLSequence reads as 0 when absent or not a number.
                                config.HLSequence = obj.optInt(RESULTS_DATA_CONFIG_HLSEQUENCE);
                                config.IsHighlight = obj.optBoolean(RESULTS_DATA_CONFIG_IS_HIGHLIGHT);
                                config.SpecId = obj.optString(RESULTS_DATA_CONFIG_SPEC_ID);
                                config.SpecInfo = obj.optString(RESULTS_DATA_CONFIG_SPEC_INFO);
                                config.SpecName = obj.optString(RESULTS_DATA_CONFIG_SPEC_NAME);
                                config.SpecImg = obj.optString(RESULTS_DATA_CONFIG_SPEC_IMG);
                                config.TrimId = obj.optString(RESULTS_DATA_CONFIG_TRIM_ID);
                                config._id = obj.optString(RESULTS_DATA_CONFIG_ID);

                                configs.add(config);
                            }
                        }
                        // Position 8 holds a List rather than a Data, so callers must check the
                        // element type before casting.
                        datas.add(configs);
                    }
                }
            }
            // Set only when parsing gets this far; after an exception, data stays null.
            results.data = datas;


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return results;
    }

    /**
     * rcode and data are null unless parseResponseJson fills them.
     */
    public static class Results {
        public String rcode;
        public List<Object> data;
    }

    /**
     * One ordinary element of the response array; it has IsTypical but no SpecImg or HLSequence.
     */
    public static class Data {
        public boolean IsHighlight;
        public boolean IsTypical;
        public String SpecId;
        public String SpecInfo;
        public String SpecName;
        public String TrimId;
        public String _id;
    }

    /**
     * One entry from the nested list at index 8; it adds SpecImg and HLSequence but has no
     * IsTypical.
     */
    public static class TypeConfig {
        public int HLSequence;
        public boolean IsHighlight;
        public String SpecId;
        public String SpecImg;
        public String SpecInfo;
        public String SpecName;
        public String TrimId;
        public String _id;
    }
}
