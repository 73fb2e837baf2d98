/*
 * rCode plus a flat list of strings in data.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class FilterConfigSpecVo {

    public String rCode;
    public List<String> data;
}
