/*
 * Feeds a ListView of used-car listings. Each row shows a photo loaded by Picasso, an icon for
 * merchant or personal sellers, the model name, the listing source, a detail line of registration
 * time, mileage and city, and the asking price in 万. Views are found by ButterKnife in ViewHolder
 * and reused via the view tag. setUsedCarList only swaps the list, so the caller must call
 * notifyDataSetChanged for the rows to refresh.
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
import com.selraren.usedcar.vo.v202.UsedCarSrcListVo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 车源适配
 */
public class CarSourceAdapter extends BaseAdapter {
    /**
     * Must be non-null; getCount reads its size directly.
     */
    private List<UsedCarSrcListVo.Data.UsedCarSrc> usedCarList;

    public CarSourceAdapter(List<UsedCarSrcListVo.Data.UsedCarSrc> usedCarList) {
        this.usedCarList = usedCarList;
    }
    public void setUsedCarList(List<UsedCarSrcListVo.Data.UsedCarSrc> usedCarList) {
        this.usedCarList = usedCarList;
    }

    @Override
    public int getCount() {
        return usedCarList.size();
    }

    @Override
    public Object getItem(int i) {
        return usedCarList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(AppContext.getContext(), R.layout.item_lv_car_source, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UsedCarSrcListVo.Data.UsedCarSrc usedCarSrc = usedCarList.get(position);
        // TextUtils.isEmpty treats null and empty alike. Cancelling first stops a load started for
        // the row that last used this view from later replacing the default image.
        if (TextUtils.isEmpty(usedCarSrc.picUrl)) {
            Picasso.with(AppContext.getContext()).cancelRequest(viewHolder.ivRecordChildPic);
            viewHolder.ivRecordChildPic.setImageResource(R.drawable.vin_brand_default);
        } else {
            // The photo is decoded as RGB_565, two bytes per pixel without alpha. It is resized to
            // 100 by 80 dp converted to pixels and center-cropped to fill that box, and the
            // default drawable serves both as placeholder and on error.
            Picasso.with(AppContext.getContext())
                    .load(usedCarSrc.picUrl)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.vin_brand_default)
                    .error(R.drawable.vin_brand_default)
                    .resize(DisplayUtils.dip2px(AppContext.getContext(), 100), DisplayUtils.dip2px(AppContext.getContext(), 80))
                    .centerCrop()
                    .into(viewHolder.ivRecordChildPic);
        }
        // Calling equals on the literal lets a null type fall through to the personal icon, as any
        // value other than 商家 does.
        if ("商家".equals(usedCarSrc.type)) {
            viewHolder.ivRecordChildDeal.setImageResource(R.drawable.icon_v120_merchant);
        } else {
            viewHolder.ivRecordChildDeal.setImageResource(R.drawable.icon_v120_personal);
        }
        viewHolder.tvRecordChildName.setText(usedCarSrc.trimName);
        viewHolder.tvCarChannel.setText(usedCarSrc.source);
        // regTime and mileage are inserted exactly as they arrive, with mileage followed by the
        // 万公里 unit.
        String detail = usedCarSrc.regTime + " | " + usedCarSrc.mileage + "万公里 | " + usedCarSrc.city;
        viewHolder.tvRecordChildDetail.setText(detail);

        //计算结果
        String price = MyUtils.formatPriceNumber(String.valueOf(Double.valueOf(usedCarSrc.askPrice.intValue()).doubleValue() / 10000)) + "万";
        // The price comes from askPrice.intValue(), so any fraction is dropped before dividing by
        // 10000. For example, 158000 becomes 15.8, String.valueOf gives "15.8", and
        // MyUtils.formatPriceNumber formats it before the 万 suffix is added.
        viewHolder.tvRecordChildPrice.setText(price);

        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding class, once per inflated
     * row.
     */
    static class ViewHolder {
        @BindView(R.id.iv_record_child_pic)
        ImageView ivRecordChildPic;//图片
        @BindView(R.id.iv_record_child_deal)
        ImageView ivRecordChildDeal;//交易方式
        @BindView(R.id.iv_platform_1)
        ImageView ivPlatform1;//平台
        @BindView(R.id.iv_platform_2)
        ImageView ivPlatform2;//平台
        @BindView(R.id.iv_platform_3)
        ImageView ivPlatform3;//平台
        @BindView(R.id.tv_record_child_name)
        TextView tvRecordChildName;//车型名称
        @BindView(R.id.tv_car_channel)
        TextView tvCarChannel;//车源渠道
        @BindView(R.id.tv_record_child_detail)
        TextView tvRecordChildDetail;//详情
        @BindView(R.id.tv_record_child_price)
        TextView tvRecordChildPrice;//报价
        @BindView(R.id.tv_platform_price_1)
        TextView tvPlatformPrice1;//平台估值1
        @BindView(R.id.tv_platform_price_2)
        TextView tvPlatformPrice2;//平台估值2
        @BindView(R.id.tv_platform_price_3)
        TextView tvPlatformPrice3;//平台估值3

        /**
         * Binds the annotated fields from the inflated row view.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
