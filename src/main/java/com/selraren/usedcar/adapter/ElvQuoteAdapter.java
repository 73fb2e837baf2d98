/*
 * Feeds an expandable list of new-car trim quotes, grouped by emission. Group headers are built in
 * code from the displacement list, and child rows come from trimInfoMap, looked up by the same
 * group position. Each group header that gets drawn also expands its group in the list it was
 * given, so groups open as soon as they appear. Prices arrive as loosely typed objects and are
 * turned into display text by transformPrice and transformMSRP.
 */
package com.selraren.usedcar.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.DisplayUtils;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.NewCarQuoteVo;

import java.util.List;

/**
 * 新车 车型报价
 */
public class ElvQuoteAdapter extends BaseExpandableListAdapter {

    /**
     * One entry per group, in display order; the group's position is also its key in trimInfoMap.
     */
    private List<NewCarQuoteVo.Data.Year.Emission> displacements;
    /**
     * Maps a group position to its trims. Every index from 0 to getGroupCount() - 1 needs a list
     * here, because the child methods call size() and get() on the lookup result directly.
     */
    private SparseArray<List<NewCarQuoteVo.Data.Year.Emission.BasicTrim>> trimInfoMap;
    /**
     * The list this adapter feeds; getGroupView calls back into it to expand each group it draws.
     */
    private ExpandableListView elvQuote;

    public ElvQuoteAdapter(List<NewCarQuoteVo.Data.Year.Emission> displacements, SparseArray<List<NewCarQuoteVo.Data.Year.Emission.BasicTrim>> trimInfoMap, ExpandableListView elvQuote) {
        this.displacements = displacements;
        this.trimInfoMap = trimInfoMap;
        this.elvQuote = elvQuote;
    }

    @Override
    public int getGroupCount() {
        return displacements.size();
    }

    /**
     * Takes the child count from the list stored under this group's position, so an empty list
     * gives a group with no children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return trimInfoMap.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return displacements.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return trimInfoMap.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, so they stay stable only while the lists keep their order.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Ignores convertView and builds a new header on every call. The header has 10 dp of
        // padding converted to pixels, a size of 10 in TextView's default sp unit, and the theme's
        // gray background.
        int pxValue = DisplayUtils.dip2px(AppContext.getContext(), 10);
        TextView title = new TextView(AppContext.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(lp);
        title.setTextSize(10);
        title.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
        title.setPadding(pxValue, pxValue, pxValue, pxValue);
        title.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.theme_gray_bg));
        title.setText(displacements.get(groupPosition).emission);

        // Expands whichever group is being drawn, which keeps every visible group open without any
        // user tap.
        elvQuote.expandGroup(groupPosition);

        return title;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(AppContext.getContext(), R.layout.item_elv_model_quote, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For the price fields below, the guide price is multiplied by 1.0 unless it is null. The
        // value reaching transformMSRP is therefore a Double or null, which matches its cast to
        // double.
        NewCarQuoteVo.Data.Year.Emission.BasicTrim trimQuote = trimInfoMap.get(groupPosition).get(childPosition);

        holder.tvQuoteTypeName.setText(trimQuote.abbrName);

        holder.tvQuoteTypeTransmission.setText(trimQuote.transTpye);

        // 报价
        holder.tvQuoteTypePrice.setText(transformPrice(trimQuote.minPrice));

        //指导价
        holder.tvQuoteTypeMSRP.setText(transformMSRP(trimQuote.msrp == null ? null : trimQuote.msrp * 1.0));

        return convertView;
    }

    /**
     * A String or a null guide price shows fixed placeholder text. Otherwise the value is divided
     * by 10000 and formatted with the 万 suffix, so 183800.0 becomes "18.38" before formatting.
     */
    private String transformMSRP(Object msrp) {
        String msrpStr;
        if (msrp instanceof String) {
            msrpStr = "指导价：暂无";
        } else {
            if (msrp == null) {
                msrpStr = "指导价：暂无";
            } else {
                // Only reached when msrp is not null, so the zero fallback never applies; the cast
                // unboxes a Double.
                double money = msrp == null ? 0d : (double) msrp;
                String priceStr = String.valueOf(money / 10000);
                msrpStr = "指导价：" + MyUtils.formatPriceNumber(priceStr).concat("万");
            }
        }
        return msrpStr;
    }

    /**
     * Builds the lowest-quote text for a trim. A String, a null or zero shows placeholder text,
     * and any other value must be an Integer because of the int casts.
     */
    private String transformPrice(Object minQuotePrice) {
        String priceStr;
        if (minQuotePrice instanceof String) {
            priceStr = "暂无报价";
        } else {
            if (minQuotePrice == null) {
                priceStr = "暂无报价";
            } else {
                // The cast unboxes an Integer, so a zero quote is treated like a missing one.
                if((int)minQuotePrice == 0){
                    priceStr = "暂无报价";
                }
                else{
                    // For example, 35000 becomes 3.5, then "3.5" goes to formatPriceNumber, and 万起
                    // is appended.
                    double money = minQuotePrice == null ? 0d : ((int) minQuotePrice * 1.0);
                    String price = String.valueOf(money / 10000);

                    priceStr = MyUtils.formatPriceNumber(price).concat("万起");
                }
            }
        }
        return priceStr;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * View slots for one trim row; ButterKnife.bind fills them through the generated binding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_quote_type_name)
        TextView tvQuoteTypeName;
        @BindView(R.id.tv_quote_type_price)
        TextView tvQuoteTypePrice;
        @BindView(R.id.tv_quote_type_transmission)
        TextView tvQuoteTypeTransmission;
        @BindView(R.id.tv_quote_type_msrp)
        TextView tvQuoteTypeMSRP;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
