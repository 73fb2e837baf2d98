/*
 * Shows a trim's configuration as an expandable list. Category names are the group headers, and
 * each config item is a row of spec name and value. Items come from childMap keyed by group
 * position, so the keys must line up with the groupList indexes. A missing key gives an empty
 * group, since SparseArray.get returns null.
 */
package com.selraren.usedcar.adapter;

import android.util.SparseArray;

import com.selraren.usedcar.vo.v202.VinTrimConfigVo;

import java.util.List;

/**
 * 车型配置参数适配（按配置类别分组）
 */
public class MatchCarConfigExAdapter extends TextExAdapter<String, VinTrimConfigVo.Data.ConfigCategory.ConfigItem> {

    private SparseArray<List<VinTrimConfigVo.Data.ConfigCategory.ConfigItem>> childMap;

    /**
     * @param groupList 类别名称
     * @param childMap  以分组位置为key的配置项
     */
    public MatchCarConfigExAdapter(List<String> groupList,
                                   SparseArray<List<VinTrimConfigVo.Data.ConfigCategory.ConfigItem>> childMap) {
        super(groupList);
        this.childMap = childMap;
    }

    /**
     * 替换数据，调用者随后调用notifyDataSetChanged
     */
    public void setData(List<String> groupList,
                        SparseArray<List<VinTrimConfigVo.Data.ConfigCategory.ConfigItem>> childMap) {
        // Both references are swapped together, so group positions and map keys stay in step. The
        // selection fields in TextExAdapter are left as they are.
        this.groups = groupList;
        this.childMap = childMap;
    }

    @Override
    protected List<VinTrimConfigVo.Data.ConfigCategory.ConfigItem> getChildren(int groupPosition) {
        return childMap.get(groupPosition);
    }

    @Override
    protected String getGroupText(String group) {
        return group;
    }

    @Override
    protected String getChildName(VinTrimConfigVo.Data.ConfigCategory.ConfigItem child) {
        return child.specName;
    }

    /**
     * 配置值，如"●"、"-"或具体数值
     */
    @Override
    protected String getChildInfo(VinTrimConfigVo.Data.ConfigCategory.ConfigItem child) {
        return child.specInfo;
    }
}
