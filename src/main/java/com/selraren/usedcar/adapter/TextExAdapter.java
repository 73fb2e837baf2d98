/*
 * Base for two-level text lists in an ExpandableListView. Groups are a list held here, and the
 * subclass supplies children for each group position. One child can be marked as selected by its
 * group and child index. Group headers are plain TextViews built in code, and child rows are
 * inflated from a layout with a name and an info field. Both counts return zero for null data, so
 * a subclass may return null children for a group.
 */
package com.selraren.usedcar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.DisplayUtils;

import java.util.List;

/**
 * 两级文字列表适配：分组标题 + 子项(左边名称，右边信息)，可标记一个选中的子项。子类给出各级的文字
 */
public abstract class TextExAdapter<G, C> extends BaseExpandableListAdapter {

    /**
     * Subclasses may replace this list. A null list gives zero groups, but getGroup and
     * getGroupView still index into it.
     */
    protected List<G> groups;
    /**
     * When set, every group header drawn is expanded (see getGroupView).
     */
    protected ExpandableListView elv;
    /**
     * Selection is kept by position, so -1/-1 means nothing is marked. When the data is replaced,
     * the mark stays on the same indexes.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;

    public TextExAdapter(List<G> groups) {
        this.groups = groups;
    }

    /**
     * 分组的子项，可为null
     */
    protected abstract List<C> getChildren(int groupPosition);

    protected abstract String getGroupText(G group);

    protected abstract String getChildName(C child);

    protected abstract String getChildInfo(C child);

    /**
     * 标记选中的子项，-1表示没有
     */
    protected void select(int groupPosition, int childPosition) {
        // No redraw happens here, and a row picks up its new colour the next time getChildView
        // runs for it.
        this.selectedGroup = groupPosition;
        this.selectedChild = childPosition;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<C> children = getChildren(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildren(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView title;
        // Only a TextView is reused. Any other recycled view is replaced by a fresh header.
        if (convertView instanceof TextView) {
            title = (TextView) convertView;
        } else {
            // Built in code like ElvQuoteAdapter's group header: 10dp padding, grey background.
            int pxValue = DisplayUtils.dip2px(AppContext.getContext(), 10);
            title = new TextView(AppContext.getContext());
            title.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // setTextSize without a unit is in sp, so 12 follows the user's font scale.
            title.setTextSize(12);
            title.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
            title.setPadding(pxValue, pxValue, pxValue, pxValue);
            title.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.theme_gray_bg));
        }
        title.setText(getGroupText(groups.get(groupPosition)));
        if (elv != null) {
            // This runs on every bind, so a group drawn while collapsed is opened again.
            elv.expandGroup(groupPosition);
        }
        return title;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(AppContext.getContext(), R.layout.item_elv_text_child, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_child_name);
            holder.tvInfo = (TextView) convertView.findViewById(R.id.tv_child_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        C child = getChildren(groupPosition).get(childPosition);
        holder.tvName.setText(getChildName(child));
        holder.tvInfo.setText(getChildInfo(child));
        // E.g. after select(2, 0), only row 0 of group 2 is red, and row 0 of group 1 is not.
        boolean selected = groupPosition == selectedGroup && childPosition == selectedChild;
        // The colour is set in both cases, because a recycled row keeps the colour it last had.
        holder.tvName.setTextColor(AppContext.getContext().getResources()
                .getColor(selected ? R.color.red : R.color.theme_text_color));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvInfo;
    }
}
