/*
 * Supplies ListView rows of trims grouped by model year. A year header appears only where the year
 * changes, and each row shows trim name, year and price in 万. Tapping a row posts a ParseVinEvent
 * with the trim's name, id and price and the model and brand strings given to setExtras, then
 * finishes the host screen. Tapping the config button opens MatchCarConfigActivity for that trim.
 * Both handlers cast the constructor's Context to Activity, so it must be an Activity. The event's
 * model fields are null unless setExtras ran first.
 */
package com.selraren.usedcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.MatchCarConfigActivity;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.event.ParseVinEvent;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.RefreshTrimListVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ParseVinModelMatchAdapter extends BaseAdapter {
    private Context mContext;
    private List<RefreshTrimListVo.LetterData.Trim> trimInfoList;
    private String modelId;
    private String modelLogo;
    private String modelName;
    private String brandName;

    public ParseVinModelMatchAdapter(Context context, List<RefreshTrimListVo.LetterData.Trim> trimInfoList) {
        this.trimInfoList = trimInfoList;
        mContext = context;
    }

    public void setTrimInfoList(List<RefreshTrimListVo.LetterData.Trim> trimInfoList) {
        this.trimInfoList = trimInfoList;
    }

    /**
     * These values are read only when a row click builds a ParseVinEvent. Nothing in the row
     * display uses them.
     */
    public void setExtras(String modelId, String modelLogo, String modelName, String brandName) {
        this.modelId = modelId;
        this.modelLogo = modelLogo;
        this.modelName = modelName;
        this.brandName = brandName;
    }

    @Override
    public int getCount() {
        return trimInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return trimInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            view = View.inflate(AppContext.getContext(), R.layout.lv_parse_model_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        RefreshTrimListVo.LetterData.Trim trimInfo = trimInfoList.get(pos);

        if (trimInfo != null) {
            // A header shows at position 0, or where the previous item is null or has a different
            // year. For years 2018, 2018, 2017, headers appear only at positions 0 and 2.
            if (pos == 0) {
                holder.mTvCatalog.setVisibility(View.VISIBLE);
                holder.mTvCatalog.setText(trimInfo.year + "款");
            } else if (pos != 0 && (trimInfoList.get(pos - 1) == null || trimInfoList.get(pos - 1).year != trimInfo.year)) {
                holder.mTvCatalog.setVisibility(View.VISIBLE);
                holder.mTvCatalog.setText(trimInfo.year + "款");
            } else if (pos != 0 && trimInfoList.get(pos - 1).year == trimInfo.year) {
                holder.mTvCatalog.setVisibility(View.GONE);
            }
        } else {
            // A null item blanks the row and removes both click handlers, because a recycled view
            // would otherwise keep the earlier trim's text and actions.
            holder.mTvCatalog.setVisibility(View.GONE);
            holder.tvCarName.setText("");
            holder.tvCarYear.setText("");
            holder.tvCarMSRP.setText("");
            holder.parseVinLayout.setOnClickListener(null);
            holder.tvCarSetting.setOnClickListener(null);
            return view;
        }

        // Strips the year prefix and its trailing space. With year 2018, "2018款 1.5L 自动" shows as
        // "1.5L 自动". A name without that exact prefix shows unchanged.
        holder.tvCarName.setText(trimInfo.abbrName.replace(trimInfo.year + "款 ", ""));
        holder.tvCarYear.setText(trimInfo.year + "款");
        // msrp is truncated to an int and divided by 10000, so 159800 gives "15.98" before
        // formatting.
        String msrp = MyUtils.formatPriceNumber(String.valueOf(trimInfo.msrp.intValue() * 1.0 / 10000));
        holder.tvCarMSRP.setText(msrp + "万");
        holder.parseVinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trimInfoList != null && trimInfoList.size() > 0) {
                    // The trim is read again when clicked, from whatever list is current at that
                    // moment, using the position captured when the row was bound.
                    RefreshTrimListVo.LetterData.Trim trimInfo = trimInfoList.get(pos);
                    String abbrCNName = trimInfo.abbrName;
                    String msrp = MyUtils.formatPriceNumber(String.valueOf(trimInfo.msrp.intValue() * 1.0 / 10000)) + "万";
							          /*
							          * 通知解析VIN码界面
							           */
                    ParseVinEvent event = new ParseVinEvent();
                    event.abbrCNName = abbrCNName;
                    event.msrp = msrp;
                    event.modelId = modelId;
                    event.modelLogo = modelLogo;
                    event.modelName = modelName;
                    event.brandName = brandName;
                    event.trimName = trimInfo.name;
                    event.trimId = trimInfo.id;
                    EventBus.getDefault().post(event);
                    ((Activity) mContext).finish();
                }
            }
        });
        holder.tvCarSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current list when clicked, with no size check, then opens the config
                // screen for that trim's id.
                RefreshTrimListVo.LetterData.Trim trimInfo = trimInfoList.get(pos);
                MatchCarConfigActivity.launch((Activity) mContext, trimInfo.id);
            }
        });
        return view;
    }


    static class ViewHolder {
        @BindView(R.id.tv_catalog)
        TextView mTvCatalog;
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.tv_car_year)
        TextView tvCarYear;
        @BindView(R.id.tv_car_msrp)
        TextView tvCarMSRP;
        @BindView(R.id.tv_car_setting)
        Button tvCarSetting;
        @BindView(R.id.parse_vin_layout)
        LinearLayout parseVinLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
