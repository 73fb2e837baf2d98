/*
 * Shows provinces in a letter-grouped list by their short Chinese name. A tick marks the provinces
 * whose selectFlag is true.
 */
package com.selraren.usedcar.adapter;

import android.content.Context;

import com.selraren.usedcar.vo.v202.ProvinceVo;

import java.util.List;

/**
 * 省份适配
 */
public class ProvinceAdapter extends CityRowAdapter<ProvinceVo.Province> {

    public ProvinceAdapter(Context context, List<ProvinceVo.Province> provinceList) {
        super(context, provinceList);
    }

    @Override
    protected String getName(ProvinceVo.Province item) {
        return item.abbrCNName;
    }

    @Override
    protected String getLetter(ProvinceVo.Province item) {
        // e.g. py "guangdong" gives "G".
        return item.py.substring(0, 1).toUpperCase();
    }

    @Override
    protected boolean isSelected(ProvinceVo.Province item) {
        // selectFlag is a Boolean that may be null, and null counts as not selected.
        return item.selectFlag != null && item.selectFlag;
    }
}
