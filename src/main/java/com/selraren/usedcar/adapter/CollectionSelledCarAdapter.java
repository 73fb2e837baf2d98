/*
 * Supplies a list widget with one row per sold-car entry, using the item_lv_car_source layout.
 * getView inflates a row and tags it with a ViewHolder, or reuses the holder of a recycled row. It
 * then sets the picture, the merchant or personal icon, the name, the detail line, the price and
 * the source. The adapter keeps the caller's list itself. The list and each entry's askPrice must
 * be non-null.
 */
package com.selraren.usedcar.adapter;

import android.graphics.Bitmap;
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
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.CollectionCarVo;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CollectionSelledCarAdapter extends BaseAdapter {

    private List<CollectionCarVo.SoldCar> soldCarList;

    public CollectionSelledCarAdapter(List<CollectionCarVo.SoldCar> soldCarList) {
        this.soldCarList = soldCarList;
    }

    /**
     * Despite its name, this takes the sold-car list. It only replaces the reference, so
     * notifyDataSetChanged must follow for the rows to redraw.
     */
    public void setSaleCarList(List<CollectionCarVo.SoldCar> soldCarList) {
        this.soldCarList = soldCarList;
    }

    @Override
    public int getCount() {
        return soldCarList.size();
    }

    @Override
    public Object getItem(int position) {
        return soldCarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions and shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflating happens only for a fresh row. Recycled rows reuse the tagged holder, so every
        // view must be overwritten below.
        if (convertView == null) {
            convertView = View.inflate(AppContext.getContext(), R.layout.item_lv_car_source, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CollectionCarVo.SoldCar saleCar = soldCarList.get(position);
        if (!TextUtils.isEmpty(saleCar.picUrl)) {
            // Unlike the sell-car adapter, there is no resize here, so the picture is decoded at
            // its own size. Only RGB_565 and skipping the memory cache limit the memory used.
            Picasso.with(AppContext.getContext())
                    .load(saleCar.picUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.vin_brand_default)
                    .error(R.drawable.vin_brand_default)
                    .into(viewHolder.ivRecordChildPic);
        } else {
            // Cancelling first keeps a slower load, started when this row showed another car, from
            // overwriting the default image.
            Picasso.with(AppContext.getContext()).cancelRequest(viewHolder.ivRecordChildPic);
            viewHolder.ivRecordChildPic.setImageResource(R.drawable.vin_brand_default);
        }

        // With the constant on the left, a null type does not throw and simply falls to the
        // personal icon.
        if ("商家".equals(saleCar.type)) {
            viewHolder.ivRecordChildDeal.setImageResource(R.drawable.icon_v120_merchant);
        } else {
            viewHolder.ivRecordChildDeal.setImageResource(R.drawable.icon_v120_personal);
        }

        viewHolder.tvRecordChildName.setText(saleCar.trimName);
        // Any null among regTime, mileage and city prints as the word null in this line.
        String detailInfo = saleCar.regTime + " | " + saleCar.mileage + "万公里" + " | " + saleCar.city;
        viewHolder.tvRecordChildDetail.setText(detailInfo);
        // askPrice must not be null. 万 units with two decimals, as in the listings: 63000 shows as 6.30.
        viewHolder.tvRecordChildPrice.setText(MyUtils.formatPriceNumber(String.valueOf(saleCar.askPrice.intValue() / 10000.0)) + "万");
        viewHolder.tvCarChannel.setText(saleCar.source);

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.iv_record_child_pic)
        ImageView ivRecordChildPic;
        @BindView(R.id.iv_record_child_deal)
        ImageView ivRecordChildDeal;
        @BindView(R.id.iv_platform_1)
        ImageView ivPlatform1;
        @BindView(R.id.iv_platform_2)
        ImageView ivPlatform2;
        @BindView(R.id.iv_platform_3)
        ImageView ivPlatform3;
        @BindView(R.id.tv_record_child_name)
        TextView tvRecordChildName;
        @BindView(R.id.tv_record_child_detail)
        TextView tvRecordChildDetail;
        @BindView(R.id.tv_record_child_price)
        TextView tvRecordChildPrice;
        @BindView(R.id.tv_platform_price_1)
        TextView tvPlatformPrice1;
        @BindView(R.id.tv_platform_price_2)
        TextView tvPlatformPrice2;
        @BindView(R.id.tv_platform_price_3)
        TextView tvPlatformPrice3;
        @BindView(R.id.tv_car_channel)
        TextView tvCarChannel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
