/*
 * Lists per-area used-car statistics. Each row shows the area name, the record count, the average
 * price in units of ten thousand, the average mileage, and the average age written as years and
 * months. getView reuses recycled rows through the ViewHolder in the tag and formats each figure
 * before setting it.
 */
package com.selraren.usedcar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.HomeStatVo;

import java.util.List;

public class MoreAreaStatAdapter extends BaseAdapter {

    private List<HomeStatVo.AreaStat> areaStatList;

    public MoreAreaStatAdapter(List<HomeStatVo.AreaStat> areaStatList) {
        this.areaStatList = areaStatList;
    }

    @Override
    public int getCount() {
        return areaStatList.size();
    }

    @Override
    public Object getItem(int position) {
        return areaStatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(AppContext.getContext(), R.layout.item_lv_more_area, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HomeStatVo.AreaStat areaStat = areaStatList.get(position);

        holder.tvAreaName.setText(areaStat.CountyCNName);

        // The count is converted with String.valueOf, because a plain int passed to setText would
        // be treated as a resource id.
        holder.tvMoreAreaStatTotal.setText(String.valueOf(areaStat.RecordCount));

        String fmtAvgAge = AppContext.getContext().getResources().getString(R.string.home_fragment_avg_age);
        // The age is handled as whole months: it is cast to int, then split by 12 into years and
        // months below.
        int avgAge = (int) areaStat.AvgAge;
        // Whole years show years only, so 24 gives "2年" and 0 gives "0年", because 0 % 12 is 0.
        if (avgAge % 12 == 0) {
            String str = (avgAge / 12) + "年";
            holder.tvAreaAvgAge.setText(str);
        } else if (avgAge / 12 < 1) {
            String str = avgAge + "个月";
            holder.tvAreaAvgAge.setText(str);
        } else {
            // Mixed ages fill the string resource with years and months, so 30 gives 2 and 6.
            holder.tvAreaAvgAge.setText(String.format(fmtAvgAge, avgAge / 12, avgAge % 12));
        }

        // Zero shows a literal "0" and skips formatPriceNumber.
        if (areaStat.AvgMileage == 0) {
            holder.tvAreaAvgKilo.setText("0");
        } else {
            holder.tvAreaAvgKilo.setText(MyUtils.formatPriceNumber(String.valueOf(areaStat.AvgMileage)));
        }

        if (areaStat.AvgPrice == 0) {
            holder.tvAreaAvgPrice.setText("0");
        } else {
            // Divides by 10000.0 to get units of ten thousand, so 85000 becomes "8.5" before
            // formatting.
            holder.tvAreaAvgPrice.setText(MyUtils.formatPriceNumber(String.valueOf(areaStat.AvgPrice / 10000.0)));
        }

        return convertView;
    }

    /**
     * View slots for one area row, filled by ButterKnife.bind through the generated binding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_area_name)
        TextView tvAreaName;
        @BindView(R.id.tv_more_area_stat_total)
        TextView tvMoreAreaStatTotal;
        @BindView(R.id.tv_area_avg_price)
        TextView tvAreaAvgPrice;
        @BindView(R.id.tv_area_avg_kilo)
        TextView tvAreaAvgKilo;
        @BindView(R.id.tv_area_avg_age)
        TextView tvAreaAvgAge;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
