/*
 * Adapts a list of valuation history records to list rows. Each row shows the trim name, a date, a
 * detail line built from the request's registration date, mileage, city and colour, and the first
 * buy and sell prices in ten-thousand units. getView reuses rows through a tagged ViewHolder whose
 * fields ButterKnife fills. The public flag shows or hides every row's selection area. Each
 * record's isCheck field holds its selection, and taps flip both it and the row's icon.
 */
package com.selraren.usedcar.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.ValHistoryVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 估值信息适配器
 */
public class ValuationHistoryAdapter extends BaseAdapter {
    /**
     * Read on every getView call, so changing it takes effect only when rows are redrawn.
     */
    public boolean flag=false;
    private List<ValHistoryVo.Data.Content> valHistoryList;

    public ValuationHistoryAdapter(List<ValHistoryVo.Data.Content> list) {
        valHistoryList = list;
    }

    /**
     * Swaps the list reference only; rows refresh after the caller calls notifyDataSetChanged.
     */
    public void setList(List<ValHistoryVo.Data.Content> list) {
        valHistoryList = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, or this throws.
        return valHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return valHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated only when there is no recycled view; the holder stored in the
        // tag avoids repeated view lookups.
        if (convertView == null) {
            convertView = View.inflate(AppContext.getContext(), R.layout.item_lv_val_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ValHistoryVo.Data.Content valHistory = valHistoryList.get(position);
        List<ValHistoryVo.Data.ValuateResp.Valuate> buyValuations = valHistory.valuateResp.buyValuates;
        List<ValHistoryVo.Data.ValuateResp.Valuate> sellValuations = valHistory.valuateResp.sellValuates;
        holder.tvValHistoryTrimName.setText(valHistory.basicTrim.name);
        // createTime must have at least 10 characters or substring throws.
        holder.tvValHistoryDate.setText(formatDate(valHistory.createTime.substring(0, 10).replace("-", "/")));
        //拼凑detail
        String regTime = valHistory.valuateReq.regTime;
        // regTime must hold at least 6 characters; for example "201503" gives year "2015" and
        // month "03", shown as "2015-03".
        String year = regTime.substring(0, 4);
        String month = regTime.substring(4, 6);
        StringBuffer valSb = new StringBuffer();
        valSb.append(year).append("-").append(month).append("  |  ").append(valHistory.valuateReq.mileage).append("万公里").append("  |  ").append(valHistory.valuateReq.cityName).append("  |  ").append(valHistory.valuateReq.colorName);
        holder.tvValHistoryDetail.setText(valSb.toString());

        // Only the first value of the first buy valuation is shown, and intValue drops any
        // fraction before it becomes a double again. Both lists must be non-empty.
        String buy=formatCarPrice(buyValuations.get(0).values.get(0).intValue() * 1.0);
        SpannableString msp=new SpannableString(buy);
        // Sets 14 dp text in the red colour over the whole price string; the sell price below is
        // styled the same.
        msp.setSpan(new AbsoluteSizeSpan(14, true),0,buy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#B9071D")),0, buy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvValHistoryPriceBuy.setText(msp);

        String sell=formatCarPrice(sellValuations.get(0).values.get(0).intValue() * 1.0);
        SpannableString ssp=new SpannableString(sell);
        ssp.setSpan(new AbsoluteSizeSpan(14, true),0,sell.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssp.setSpan(new ForegroundColorSpan(Color.parseColor("#B9071D")),0, sell.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
       holder.tvValHistoryPriceSell.setText(ssp);

        // The labels get 10 dp black text, smaller than the prices.
        SpannableString sfSell=new SpannableString("卖车价");
        sfSell.setSpan(new AbsoluteSizeSpan(10, true),0,"卖车价".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sfSell.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),0, "卖车价".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvSellTxt.setText(sfSell);

        SpannableString sfBuy=new SpannableString("买车价");
        sfBuy.setSpan(new AbsoluteSizeSpan(10, true),0,"买车价".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sfBuy.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),0, "买车价".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvBuyTxt.setText(sfBuy);

        // Visibility is set on both branches because recycled rows may keep the previous state.
        if (flag){
            holder.mItemLayout.setVisibility(View.VISIBLE);
        }else{
            holder.mItemLayout.setVisibility(View.GONE);
        }

        // The icon is set from isCheck every time, so a recycled view never shows another record's
        // selection.
        if (valHistory.isCheck){
            Drawable selectDrawable=AppContext.getContext().getResources().getDrawable(R.drawable.item_select);
            holder.mItemSelect.setImageDrawable(selectDrawable);
        }else {
            Drawable selectDrawable=AppContext.getContext().getResources().getDrawable(R.drawable.item_no_select);
            holder.mItemSelect.setImageDrawable(selectDrawable);
        }

        final ViewHolder clickHolder=holder;

        // A new listener is set on each bind so the click changes the record now shown in this
        // row, not the one the view was first made for.
        holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record's own isCheck is flipped along with the icon, so the choice survives
                // scrolling.
                if (valHistory.isCheck){
                    Drawable selectDrawable=AppContext.getContext().getResources().getDrawable(R.drawable.item_no_select);
                    clickHolder.mItemSelect.setImageDrawable(selectDrawable);
                    valHistory.isCheck=false;
                }else {
                    Drawable selectDrawable=AppContext.getContext().getResources().getDrawable(R.drawable.item_select);
                    clickHolder.mItemSelect.setImageDrawable(selectDrawable);
                    valHistory.isCheck=true;
                }
            }
        });
        return convertView;
    }

    /**
     * Prices at or below zero show a placeholder. Otherwise the value is divided by 10000 first,
     * so 125000 gives "12.5", which is formatted and given the "万" suffix.
     */
    private String formatCarPrice(double price) {
        if (price <= 0) {
            return "暂无";
        } else {
            return MyUtils.formatPriceNumber(String.valueOf(price / 10000)).concat("万");
        }
    }

    /**
     * Turns "a|b" into "a | b"; an empty or null input gives null.
     */
    private String formatDetail(String valuationPara) {
        String detail = null;
        if (!TextUtils.isEmpty(valuationPara)) {
            detail = valuationPara.replace("|", " | ");
        }
        return detail;
    }

    /**
     * A 14-character input is read as yyyyMMddHHmmss and an 8-character one as yyyyMMdd. Both are
     * written as yyyy/M/d without zero padding, so "20150308" gives "2015/3/8". Other lengths, or
     * text that fails to parse, are returned unchanged.
     */
    private String formatDate(String valuationDate) {
        if (!TextUtils.isEmpty(valuationDate) && valuationDate.length() == 14) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                Date date = format.parse(valuationDate);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
                valuationDate = sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(valuationDate) && valuationDate.length() == 8) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            try {
                Date date = format.parse(valuationDate);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
                valuationDate = sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return valuationDate;
    }

    /**
     * Fields are package-private because the generated binding assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.tv_val_history_trim_name)
        TextView tvValHistoryTrimName;
        @BindView(R.id.tv_val_history_detail)
        TextView tvValHistoryDetail;
        @BindView(R.id.tv_val_history_price_buy)
        TextView tvValHistoryPriceBuy;
        @BindView(R.id.tv_val_history_price_sell)
        TextView tvValHistoryPriceSell;
        @BindView(R.id.buy_txt)
        TextView tvBuyTxt;
        @BindView(R.id.sell_txt)
        TextView tvSellTxt;
        @BindView(R.id.tv_val_history_date)
        TextView tvValHistoryDate;
        @BindView(R.id.item_layout)
        LinearLayout mItemLayout;
        @BindView(R.id.item_select)
        ImageView mItemSelect;


        public ViewHolder(View view) {
            // Fills every annotated field from the row view through the generated binder.
            ButterKnife.bind(this, view);
        }
    }
}
