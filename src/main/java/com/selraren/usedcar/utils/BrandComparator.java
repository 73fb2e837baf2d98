/*
 * Orders entries by their letter field using case-sensitive, lexicographic String comparison.
 */
package com.selraren.usedcar.utils;

import com.selraren.usedcar.vo.v202.BrandVo;

import java.util.Comparator;

public class BrandComparator implements Comparator<BrandVo.Data> {

    @Override
    public int compare(BrandVo.Data o1, BrandVo.Data o2) {
        return o1.letter.compareTo(o2.letter);
    }
}
