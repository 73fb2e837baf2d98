/*
 * Holds a result code and a plain list of strings as its data.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

/**
 * 由车型转标准编码返回的发动机型号信息
 * [
 * "SC6TD",
 * "SC6TD127"
 * ]
 */
public class VinTransViaModelVo {
    public List<String> data;
    public String rCode;
}
