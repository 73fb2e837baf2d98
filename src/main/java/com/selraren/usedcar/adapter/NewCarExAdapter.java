/*
 * Lists new-car trims in an expandable list. Each type's letter field is the group header, and
 * each year type shows its Chinese name and guide price. Children come from yearTypeMap by group
 * position. Once setElv has supplied the list view, each group header that is drawn expands its
 * group.
 */
package com.selraren.usedcar.adapter;

import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.BrandModelTypeVo;

import java.util.List;
import java.util.Map;

/**
 * 新车车型款式适配（按年款分组）
 */
public class NewCarExAdapter extends TextExAdapter<BrandModelTypeVo.MType, BrandModelTypeVo.MYearType> {

    private Map<Integer, List<BrandModelTypeVo.MYearType>> yearTypeMap;

    /**
     * @param yearTypeMap 以分组位置为key的款式列表
     */
    public NewCarExAdapter(List<BrandModelTypeVo.MType> typeList,
                           Map<Integer, List<BrandModelTypeVo.MYearType>> yearTypeMap) {
        super(typeList);
        this.yearTypeMap = yearTypeMap;
    }

    /**
     * 标记选中的款式
     */
    public void setIndex(int groupPosition, int childPosition) {
        select(groupPosition, childPosition);
    }

    /**
     * 显示本适配的列表，分组标题显示时展开该组
     */
    public void setElv(ExpandableListView elv) {
        // Holding the view lets getGroupView call expandGroup, so groups open as they are drawn.
        this.elv = elv;
    }

    @Override
    protected List<BrandModelTypeVo.MYearType> getChildren(int groupPosition) {
        return yearTypeMap.get(groupPosition);
    }

    @Override
    protected String getGroupText(BrandModelTypeVo.MType group) {
        return group.letter;
    }

    @Override
    protected String getChildName(BrandModelTypeVo.MYearType child) {
        return child.CNName;
    }

    /**
     * 指导价，MSRP为字符串，如"159800"显示"15.98万"
     */
    @Override
    protected String getChildInfo(BrandModelTypeVo.MYearType child) {
        if (TextUtils.isEmpty(child.MSRP)) {
            return "";
        }
        // MSRP is parsed as a double, so "159800" becomes 15.98 before formatting, and 万 is
        // appended. Null or empty text gives an empty cell.
        return MyUtils.formatPriceNumber(String.valueOf(Double.parseDouble(child.MSRP) / 10000)).concat("万");
    }
}
