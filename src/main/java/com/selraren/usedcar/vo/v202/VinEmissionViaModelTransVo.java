package com.selraren.usedcar.vo.v202;

import java.util.List;

/**
 * 由车型转标准编码返回的排放标准列表
 * [
 * "欧Ⅰ",
 * "欧Ⅱ",
 * "欧Ⅲ",
 * "欧Ⅳ",
 * "欧Ⅴ"
 * ]
 */
public class VinEmissionViaModelTransVo {
    /**
     * Plain list of emission standard names, in the shape of the sample above.
     */
    public List<String> data;
    public String rCode;
}
