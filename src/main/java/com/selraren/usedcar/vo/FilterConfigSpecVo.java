/*
 * Holds an rcode, rinfo and a list of ConfigSpec entries, each pairing a SpecId with its SpecInfo
 * text.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class FilterConfigSpecVo {
    public String rcode;
    public List<ConfigSpec> data;
    public String rinfo;

    public static class ConfigSpec {
        public String SpecId;
        public String SpecInfo;
        public String _id;
    }
}
