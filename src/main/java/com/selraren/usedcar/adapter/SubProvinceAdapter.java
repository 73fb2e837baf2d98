package com.selraren.usedcar.adapter;

import android.content.Context;

import com.selraren.usedcar.vo.v202.CityVo;

import java.util.List;

/**
 * 省份下的城市适配
 */
public class SubProvinceAdapter extends CityRowAdapter<CityVo.City> {

    public SubProvinceAdapter(Context context, List<CityVo.City> cityList) {
        super(context, cityList);
    }

    @Override
    protected String getName(CityVo.City item) {
        return item.abbrName;
    }

    /**
     * No letter headers: the cities of one province sit under the province title.
     */
    @Override
    protected String getLetter(CityVo.City item) {
        return null;
    }

    @Override
    protected boolean isSelected(CityVo.City item) {
        return item.selectFlag != null && item.selectFlag;
    }
}
