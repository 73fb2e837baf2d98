/*
 * Serves a fixed list of ten rows, each filled with the same drawable, model name and price range
 * text; it holds no data, and getItem returns null for every position.
 */
package com.selraren.usedcar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;

/**
 * 车厂适配
 */
public class CarFactoryAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        // The row count is constant and does not depend on any data.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(AppContext.getContext(), R.layout.item_lv_car_factory, null);
            viewHolder.ivFactCarType = (ImageView) convertView.findViewById(R.id.iv_fact_car_type);
            viewHolder.tvFactCarName = (TextView) convertView.findViewById(R.id.tv_fact_car_name);
            viewHolder.tvFactCarPrice = (TextView) convertView.findViewById(R.id.tv_fact_car_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // New and recycled rows alike receive these constant values, so every row looks the same.
        viewHolder.ivFactCarType.setImageResource(R.drawable.test_car);
        viewHolder.tvFactCarName.setText("帕萨特");
        viewHolder.tvFactCarPrice.setText("15.98-28.98万");

        return convertView;
    }

    /**
     * Caches the image view and two text views, found once per inflated row.
     */
    static class ViewHolder {
        public ImageView ivFactCarType;
        public TextView tvFactCarName;
        public TextView tvFactCarPrice;
    }
}
