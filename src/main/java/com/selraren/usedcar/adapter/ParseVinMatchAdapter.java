/*
 * Supplies ListView rows for a list of VIN analysis matches, each with a checkbox, a year label,
 * trim detail, a price in 万 and a config button. Beside the list the adapter keeps a map from row
 * position to checked state. getView reads this map to set each checkbox. The adapter itself only
 * fills the map with false, so selection changes through getChecked or setChecked, followed by a
 * refresh. Row and button clicks are passed, by position, to the two listener interfaces, and
 * their setters must be called before any row is clicked.
 */
package com.selraren.usedcar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.VinAnalysisResult;

import java.util.HashMap;
import java.util.List;

public class ParseVinMatchAdapter extends BaseAdapter {
    private List<VinAnalysisResult.Data> trimInfoList;
    /**
     * Keyed by row position, not by item. initChecked puts one false entry for each index from 0
     * to size-1.
     */
    private HashMap<Integer, Boolean> checked;

    private OnConfigClickListener onConfigClickListener;
    private OnTypeCheckedListener onTypeCheckedListener;

    public interface OnConfigClickListener {
        void onConfigClickListener(int pos);
    }

    public interface OnTypeCheckedListener {
        void onTypeChecked(int pos);
    }

    public ParseVinMatchAdapter(List<VinAnalysisResult.Data> trimInfoList) {
        this.trimInfoList = trimInfoList;
        initChecked();
    }

    private void initChecked() {
        checked = new HashMap<>();
        for (int i = 0; i < trimInfoList.size(); i++) {
            checked.put(i, false);
        }
    }

    /**
     * Replacing the list also rebuilds the checked map, so any earlier selection is lost.
     */
    public void setTrimInfoList(List<VinAnalysisResult.Data> trimInfoList) {
        this.trimInfoList = trimInfoList;
        initChecked();
    }

    @Override
    public int getCount() {
        return trimInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return trimInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(AppContext.getContext(), R.layout.item_parse_vin_match_car, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The map value is unboxed, so the map must hold a non-null entry for every position
        // shown. A map passed to setChecked needs one for each index.
        holder.cbMatchCarCheck.setChecked(checked.get(position));
        // Listeners are set again on every call because a recycled row would otherwise keep
        // handlers that captured an older position.
        holder.btnMatchCarConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfigClickListener.onConfigClickListener(position);
            }
        });
        holder.mMatchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTypeCheckedListener.onTypeChecked(position);
            }
        });

        VinAnalysisResult.Data trimInfo = trimInfoList.get(position);

        holder.tvMatchCarCarName.setText(String.valueOf(trimInfo.year).concat("款"));
        int startIndex = trimInfo.abbrName.indexOf(" ");

        // Drops everything up to and including the first space. An abbrName of "2018款 1.5L 自动"
        // shows as "1.5L 自动". With no space, indexOf gives -1, so substring(0) shows the whole
        // name.
        holder.tvMatchCarCarDetail.setText(trimInfo.abbrName.substring(startIndex + 1));
        // intValue drops any fraction before dividing by 10000. An msrp of 159800 becomes the
        // string "15.98", which is then formatted and given the 万 suffix.
        String msrp = MyUtils.formatPriceNumber(String.valueOf(trimInfo.msrp.intValue() * 1.0 / 10000));
        holder.tvMatchCarPrice.setText(msrp.concat("万"));

        // A null isChangeBackgroud counts as false. Both branches set the background, so a
        // recycled row does not keep a highlight from its earlier item.
        if (trimInfo != null && trimInfo.isChangeBackgroud != null && trimInfo.isChangeBackgroud) {
            holder.mMatchLayout.setBackgroundResource(R.drawable.vin_backgroud);
        } else {
            holder.mMatchLayout.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.white));
        }

        return convertView;
    }

    /**
     * Returns the live map, not a copy, so changes made through it show on the next getView.
     */
    public HashMap<Integer, Boolean> getChecked() {
        return checked;
    }

    public void setChecked(HashMap<Integer, Boolean> checked) {
        this.checked = checked;
    }

    public void setOnConfigClickListener(OnConfigClickListener onConfigClickListener) {
        this.onConfigClickListener = onConfigClickListener;
    }

    public void setOnTypeCheckedListener(OnTypeCheckedListener onTypeCheckedListener) {
        this.onTypeCheckedListener = onTypeCheckedListener;
    }

    static class ViewHolder {
        @BindView(R.id.match_layout)
        RelativeLayout mMatchLayout;
        @BindView(R.id.cb_match_car_check)
        CheckBox cbMatchCarCheck;
        @BindView(R.id.tv_match_car_name)
        TextView tvMatchCarCarName;
        @BindView(R.id.tv_match_car_detail)
        TextView tvMatchCarCarDetail;
        @BindView(R.id.tv_match_car_price)
        TextView tvMatchCarPrice;
        @BindView(R.id.btn_match_car_config)
        Button btnMatchCarConfig;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
