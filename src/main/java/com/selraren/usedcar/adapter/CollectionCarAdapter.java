/*
 * Supplies a list widget with one row per sell-car entry, built from the item_lv_car_source
 * layout. getView either inflates a row and stores a ViewHolder in its tag, or takes the holder
 * from a recycled row. It then writes the picture, the merchant or personal icon, the name, the
 * detail line, the price and the source. The list is held by reference and can be replaced with
 * setSaleCarList. The list and each entry's askPrice must be non-null.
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
import com.selraren.usedcar.utils.DisplayUtils;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.CollectionCarVo;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CollectionCarAdapter extends BaseAdapter {

    private List<CollectionCarVo.SellCar> saleCarList;

    public CollectionCarAdapter(List<CollectionCarVo.SellCar> saleCarList) {
        this.saleCarList = saleCarList;
    }

    /**
     * This only swaps the reference. Rows already on screen keep the old data until
     * notifyDataSetChanged is called.
     */
    public void setSaleCarList(List<CollectionCarVo.SellCar> saleCarList) {
        this.saleCarList = saleCarList;
    }

    @Override
    public int getCount() {
        return saleCarList.size();
    }

    @Override
    public Object getItem(int position) {
        return saleCarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, which saves repeating the view
        // lookups. Every view is rewritten below because it still shows the previous item.
        if (convertView == null) {
            convertView = View.inflate(AppContext.getContext(), R.layout.item_lv_car_source, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CollectionCarVo.SellCar saleCar = saleCarList.get(position);
        if (!TextUtils.isEmpty(saleCar.picUrl)) {
            // The load skips the memory cache for both reading and writing, and decodes as
            // RGB_565, which uses two bytes per pixel instead of four. Picasso's centerCrop needs
            // the resize to 100x80 dp, converted to pixels. centerCrop then fills that box and
            // cuts off the overflow.
            Picasso.with(AppContext.getContext())
                    .load(saleCar.picUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.vin_brand_default)
                    .error(R.drawable.vin_brand_default)
                    .resize(DisplayUtils.dip2px(AppContext.getContext(), 100), DisplayUtils.dip2px(AppContext.getContext(), 80))
                    .centerCrop()
                    .into(viewHolder.ivRecordChildPic);
        } else {
            // Cancelling any load started earlier for this recycled view stops it from replacing
            // the default image later.
            Picasso.with(AppContext.getContext()).cancelRequest(viewHolder.ivRecordChildPic);
            viewHolder.ivRecordChildPic.setImageResource(R.drawable.vin_brand_default);
        }

        // Calling equals on the constant keeps a null type from throwing. A null type, or any
        // other value, gets the personal icon.
        if ("商家".equals(saleCar.type)) {
            viewHolder.ivRecordChildDeal.setImageResource(R.drawable.icon_v120_merchant);
        } else {
            viewHolder.ivRecordChildDeal.setImageResource(R.drawable.icon_v120_personal);
        }

        viewHolder.tvRecordChildName.setText(saleCar.trimName);
        // String concatenation writes a null regTime, mileage or city as the word null.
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
