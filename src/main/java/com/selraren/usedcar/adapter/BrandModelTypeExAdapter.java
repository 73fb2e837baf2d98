/*
 * Lists trims in an expandable list grouped by model year. The year is the group header, and each
 * trim shows its short name and its guide price. Children are looked up in trimMap by group
 * position, so the map keys must match the indexes of letterDataList. A missing key gives a group
 * with no rows.
 */
package com.selraren.usedcar.adapter;

import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.RefreshTrimListVo;

import java.util.List;
import java.util.Map;

/**
 * 车型款式适配（按年款分组）
 */
public class BrandModelTypeExAdapter extends TextExAdapter<RefreshTrimListVo.LetterData, RefreshTrimListVo.LetterData.Trim> {

    private Map<Integer, List<RefreshTrimListVo.LetterData.Trim>> trimMap;

    /**
     * @param trimMap 以分组位置为key的款式列表
     */
    public BrandModelTypeExAdapter(List<RefreshTrimListVo.LetterData> letterDataList,
                                   Map<Integer, List<RefreshTrimListVo.LetterData.Trim>> trimMap) {
        super(letterDataList);
        this.trimMap = trimMap;
    }

    /**
     * 标记选中的款式，-1表示没有
     */
    public void setSelectedId(int groupPosition, int childPosition) {
        select(groupPosition, childPosition);
    }

    @Override
    protected List<RefreshTrimListVo.LetterData.Trim> getChildren(int groupPosition) {
        return trimMap.get(groupPosition);
    }

    @Override
    protected String getGroupText(RefreshTrimListVo.LetterData group) {
        return group.year;
    }

    @Override
    protected String getChildName(RefreshTrimListVo.LetterData.Trim child) {
        return child.abbrName;
    }

    /**
     * 指导价，如159800显示"15.98万"
     */
    @Override
    protected String getChildInfo(RefreshTrimListVo.LetterData.Trim child) {
        if (child.msrp == null) {
            return "";
        }
        // Dividing by 10000.0 turns 159800 into 15.98 before formatting, and 万 is appended. A null
        // msrp yields an empty info cell rather than an unboxing failure.
        return MyUtils.formatPriceNumber(String.valueOf(child.msrp / 10000.0)).concat("万");
    }
}
