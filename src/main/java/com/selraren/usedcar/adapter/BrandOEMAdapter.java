/*
 * Shows manufacturers as text rows. The Chinese name is the main text, and Property is the sub
 * line, which TextRowAdapter hides when it is empty.
 */
package com.selraren.usedcar.adapter;

import com.selraren.usedcar.vo.BrandOEMVo;

import java.util.List;

/**
 * 生产厂商适配
 */
public class BrandOEMAdapter extends TextRowAdapter<BrandOEMVo.OEM> {

    public BrandOEMAdapter(List<BrandOEMVo.OEM> oemList) {
        super(oemList);
    }

    /**
     * Only swaps the list reference; the caller calls notifyDataSetChanged.
     */
    public void setOemList(List<BrandOEMVo.OEM> oemList) {
        // Null is accepted here, and getCount then reports zero rows.
        this.list = oemList;
    }

    @Override
    protected String getText(BrandOEMVo.OEM item) {
        return item.CNName;
    }

    /**
     * 厂商属性，如合资、进口
     */
    @Override
    protected String getSubText(BrandOEMVo.OEM item) {
        return item.Property;
    }
}
