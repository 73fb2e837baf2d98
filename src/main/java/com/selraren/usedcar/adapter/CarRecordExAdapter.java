/*
 * Feeds a ListView of valuation records. Each row shows the model name, a detail line built from
 * registration month, mileage, city and colour, and small fixed buy and sell labels. When both
 * valuations exist, it also shows the buy and sell prices in units of 万 and the record's creation
 * date as yyyyMMdd. setData only swaps the list, so the caller must call notifyDataSetChanged for
 * the rows to refresh.
 */
package com.selraren.usedcar.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.CarReportListResultVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 车辆估值适配
 */
public class CarRecordExAdapter extends BaseAdapter {

    /**
     * Must be non-null; getCount reads its size directly.
     */
    private List<CarReportListResultVo.Data> carRecordList;


    public CarRecordExAdapter(List<CarReportListResultVo.Data> carRecordList) {
        this.carRecordList = carRecordList;
    }
    public void setData(List<CarReportListResultVo.Data> carRecordList) {
        this.carRecordList = carRecordList;
    }
    @Override
    public int getCount() {
        return carRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return carRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(AppContext.getContext(), R.layout.item_ex_car_record_child, null);
            viewHolder = new ViewHolder();
            viewHolder.tvRecordChildNO = (TextView) convertView.findViewById(R.id.tv_record_child_NO);//序号
            viewHolder.tvRecordChildName = (TextView) convertView.findViewById(R.id.tv_record_child_name);//车型名称
            viewHolder.tvRecordChildDetail = (TextView) convertView.findViewById(R.id.tv_record_child_detail);//详情
            viewHolder.tvRecordChildPrice = (TextView) convertView.findViewById(R.id.tv_record_child_price);//估值
            viewHolder.mTvPriceBuy = (TextView) convertView.findViewById(R.id.tv_val_history_price_buy);//买车价
            viewHolder.mTvPriceSell = (TextView) convertView.findViewById(R.id.tv_val_history_price_sell);//卖车价
            viewHolder.mTvHistoryDate = (TextView) convertView.findViewById(R.id.tv_val_history_date);//日期
            viewHolder.mBuyTxt = (TextView) convertView.findViewById(R.id.buy_txt);//小字买车价
            viewHolder.mSellTxt = (TextView) convertView.findViewById(R.id.sell_txt);//小字卖车价
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CarReportListResultVo.Data carRecord = carRecordList.get(position);
        // The sequence number view is hidden on every row.
        viewHolder.tvRecordChildNO.setVisibility(View.GONE);
        viewHolder.tvRecordChildName.setText(carRecord.trimName);//车型名称

        // Both labels are rebuilt on each call. AbsoluteSizeSpan(10, true) sets a 10dip size and
        // the colour span makes the text black, each spanning the whole label;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
        SpannableString sellTxtSpan = new SpannableString("卖车价");
        sellTxtSpan.setSpan(new AbsoluteSizeSpan(10, true), 0, "卖车价".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sellTxtSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, "卖车价".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mSellTxt.setText(sellTxtSpan);
        SpannableString buyTxtSpan = new SpannableString("买车价");
        buyTxtSpan.setSpan(new AbsoluteSizeSpan(10, true), 0, "买车价".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        buyTxtSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, "买车价".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mBuyTxt.setText(buyTxtSpan);

        // mileage is turned into a string and passed through MyUtils.formatPriceNumber; the result
        // is shown with the 万公里 unit.
        String kilo = MyUtils.formatPriceNumber(String.valueOf(carRecord.mileage));
        // regTime needs at least six characters, year first and month next, so a value of the form
        // yyyyMM... yields "yyyy-MM | " followed by the mileage, city and colour parts.
        String detail = carRecord.regTime.substring(0, 4) + "-" +carRecord.regTime.substring(4, 6) +" | " +kilo + "万公里 | " + carRecord.cityName + " | "  + carRecord.colorName;
        viewHolder.tvRecordChildDetail.setText(detail);


        if (carRecord != null) {
            // Prices and date are filled only when both valuations are present. Otherwise those
            // views are cleared.
            if (carRecord.buyValuate != null && carRecord.sellValuate != null) {
                //计算结果
                String buy = MyUtils.formatPriceNumber(String.valueOf(Double.valueOf(carRecord.buyValuate.doubleValue()).doubleValue() / 10000)) + "万";
                // Each valuation is divided by 10000 to express it in 万. A valuation of 158000
                // becomes 15.8, String.valueOf gives "15.8", and that passes through
                // MyUtils.formatPriceNumber before the 万 suffix is added; the buy price above is
                // built the same way.
                String sell = MyUtils.formatPriceNumber(String.valueOf(Double.valueOf(carRecord.sellValuate.doubleValue()).doubleValue() / 10000)) + "万";
                viewHolder.mTvPriceBuy.setText(buy);
                viewHolder.mTvPriceSell.setText(sell);


                //格式化时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // createTime must match yyyy-MM-dd HH:mm:ss; it is reparsed and shown as yyyyMMdd,
                // which drops the time of day. A new formatter is made on each call, so no
                // SimpleDateFormat instance is shared.
                try {
                    Date updateTime = sdf.parse(carRecord.createTime);
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
                    viewHolder.mTvHistoryDate.setText(sdf1.format(updateTime));
                } catch (ParseException e) {
                    // On a parse failure only the stack trace is printed, and the date view is not
                    // set.
                    e.printStackTrace();
                }
            } else {
                // Clearing matters because convertView may come from another row and would
                // otherwise keep that row's prices and date.
                viewHolder.mTvPriceBuy.setText("");
                viewHolder.mTvPriceSell.setText("");
                viewHolder.mTvHistoryDate.setText("");
            }
        }
        return convertView;
    }

    /**
     * Holds the row's nine text views, found once per inflated row and reused through the view
     * tag.
     */
    static class ViewHolder {
        TextView tvRecordChildNO;
        TextView tvRecordChildName;
        TextView tvRecordChildDetail;
        TextView tvRecordChildPrice;

        TextView mTvPriceBuy;//买车价
        TextView mTvPriceSell;//卖车价
        TextView mTvHistoryDate;//日期
        TextView mBuyTxt;//小字买价
        TextView mSellTxt;//小字卖价

    }
}
