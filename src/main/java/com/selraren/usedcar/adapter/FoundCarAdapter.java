package com.selraren.usedcar.adapter;

import com.selraren.usedcar.vo.v202.SearchResultVo;

import java.util.List;

/**
 * 搜索联想车型适配
 */
public class FoundCarAdapter extends TextRowAdapter<SearchResultVo.Data> {

    public FoundCarAdapter(List<SearchResultVo.Data> carList) {
        super(carList);
    }

    @Override
    protected String getText(SearchResultVo.Data item) {
        // e.g. brand "大众" and model "朗逸" give "大众 朗逸".
        return item.brandName + " " + item.modelName;
    }
}
