/*
 * Shows past search keywords as single text rows with no sub line.
 */
package com.selraren.usedcar.adapter;

import com.selraren.usedcar.vo.SearchHistoryVo;

import java.util.List;

/**
 * 搜索历史适配
 */
public class SearchHistoryAdapter extends TextRowAdapter<SearchHistoryVo.History> {

    public SearchHistoryAdapter(List<SearchHistoryVo.History> historyList) {
        super(historyList);
    }

    @Override
    protected String getText(SearchHistoryVo.History item) {
        // The row text is the keyword string as it is stored.
        return item.InputKeyWords;
    }
}
