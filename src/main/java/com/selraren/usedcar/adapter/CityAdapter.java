/*
 * Shows cities in a letter-grouped list by their short Chinese name. No row is ever marked as
 * selected.
 */
package com.selraren.usedcar.adapter;

import android.content.Context;

import com.selraren.usedcar.vo.LetterCityVo;

import java.util.List;

/**
 * 城市适配
 */
public class CityAdapter extends CityRowAdapter<LetterCityVo.City> {

    public CityAdapter(Context context, List<LetterCityVo.City> cityList) {
        super(context, cityList);
    }

    @Override
    protected String getName(LetterCityVo.City item) {
        return item.AbbrCNName;
    }

    @Override
    protected String getLetter(LetterCityVo.City item) {
        // The header letter is the upper-cased first character of FullSpell, e.g. "beijing" gives
        // "B". Each letter's header therefore appears once only when the list is ordered by
        // FullSpell.
        return item.FullSpell.substring(0, 1).toUpperCase();
    }

    @Override
    protected boolean isSelected(LetterCityVo.City item) {
        return false;
    }
}
