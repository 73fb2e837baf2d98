/*
 * Binds UCarSourceVo.DetectionInfo entries to rows that show the item name and an icon. The icon
 * is the OK icon when Info is empty and the error icon otherwise. Rows are reused through a
 * ButterKnife-bound ViewHolder. Each bind resets the text and colour and attaches a click listener
 * that captures the row's current entry, so tapping the text can swap in the Info message.
 */
package com.selraren.usedcar.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.vo.UCarSourceVo;

import java.util.List;

public class UsedCarDetectionAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, and no method here replaces it.
     */
    private List<UCarSourceVo.DetectionInfo> detectionInfoList;

    public UsedCarDetectionAdapter(List<UCarSourceVo.DetectionInfo> detectionInfoList) {
        this.detectionInfoList = detectionInfoList;
    }

    @Override
    public int getCount() {
        return detectionInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return detectionInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered, and the holder saved as the
            // tag spares later lookups.
            convertView = View.inflate(AppContext.getContext(), R.layout.item_ucar_detection, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the anonymous click listener below can capture this row's entry.
        final UCarSourceVo.DetectionInfo detectionInfo = detectionInfoList.get(position);
        holder.tvItemDetectionInfo.setText(detectionInfo.Item);
        // The colour is reset to black on every bind, because a recycled row may still carry the
        // amber set by an earlier tap.
        holder.tvItemDetectionInfo.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
        // An empty or null Info counts as a passed check.
        if (TextUtils.isEmpty(detectionInfo.Info)) {
            holder.ivItemDetectionImage.setImageResource(R.drawable.icon_car_check_ok);
        } else {
            holder.ivItemDetectionImage.setImageResource(R.drawable.icon_car_check_error);
        }
        // The listener is replaced on every bind, so a recycled row reacts to its current item. A
        // tap shows Info in amber, or Item in black when Info is empty. Rebinding puts Item and
        // the layout colour back.
        holder.tvItemDetectionInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on a row with Info shows Info again rather than toggling back. Only
                // a rebind restores the item name.
                if (TextUtils.isEmpty(detectionInfo.Info)) {
                    ((TextView) v).setTextColor(Color.parseColor("#000000"));
                    ((TextView) v).setText(detectionInfo.Item);
                } else {
                    ((TextView) v).setTextColor(Color.parseColor("#DE9E31"));
                    ((TextView) v).setText(detectionInfo.Info);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_item_detection_info)
        TextView tvItemDetectionInfo;
        @BindView(R.id.iv_item_detection_image)
        ImageView ivItemDetectionImage;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
