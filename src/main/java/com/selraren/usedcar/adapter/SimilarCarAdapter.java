/*
 * Supplies ListView rows for similar used-car listings, each showing a photo, a seller-type icon,
 * the trim name, a line with registration time, mileage and city, and the asking price in 万.
 * getCount caps the list at four rows, unless the adapter was built with fromMoreSimilar true, in
 * which case every item shows. getView inflates a row or reuses one, loads the photo through
 * Picasso without the memory cache, and fills the text fields from the SimilarCarVo.Content at
 * that position.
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
import com.selraren.usedcar.vo.v202.SimilarCarVo;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 同款车源的adapter
 */
public class SimilarCarAdapter extends BaseAdapter {
    private List<SimilarCarVo.Content> similarCarList;
    /**
     * True shows the whole list. False limits the count to at most four.
     */
    private boolean fromMoreSimilar;

    public SimilarCarAdapter(List<SimilarCarVo.Content> similarCarList, boolean fromMoreSimilar) {
        this.similarCarList = similarCarList;
        this.fromMoreSimilar = fromMoreSimilar;
    }

    @Override
    public int getCount() {
        //最多显示4条信息
        int count = 4;
        // With fromMoreSimilar false, 7 items give a count of 4 and 3 items give 3. With it true,
        // 7 items give 7. ListView asks getItem and getView only for positions below this count.
        if (fromMoreSimilar) {
            count = similarCarList.size();
        } else if (similarCarList.size() <= 4) {
            //如果次车型下数据不足四条的话，就显示实际条数
            count = similarCarList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return similarCarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            view = View.inflate(AppContext.getContext(), R.layout.item_lv_car_source, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        SimilarCarVo.Content similarContent = similarCarList.get(position);

        if (!TextUtils.isEmpty(similarContent.onDate)) {
            holder.ivSelledFlag.setVisibility(View.GONE);
        } else {
            holder.ivSelledFlag.setVisibility(View.GONE);
        }

        // The image is decoded as RGB_565, resized to 100x80 dp converted to pixels, then
        // center-cropped. NO_CACHE and NO_STORE skip reading from and writing to Picasso's memory
        // cache. The default drawable serves both while loading and on failure.
        if (!TextUtils.isEmpty(similarContent.picUrl)) {
            Picasso.with(AppContext.getContext()).load(similarContent.picUrl).config(Bitmap.Config.RGB_565).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).placeholder(R.drawable.vin_brand_default).error(R.drawable.vin_brand_default).resize(DisplayUtils.dip2px(AppContext.getContext(), 100), DisplayUtils.dip2px(AppContext.getContext(), 80)).centerCrop().into(holder.ivRecordChildPic);
        } else {
            // Cancelling first stops a pending load, started for this recycled row's earlier item,
            // from replacing the default image.
            Picasso.with(AppContext.getContext()).cancelRequest(holder.ivRecordChildPic);
            holder.ivRecordChildPic.setImageResource(R.drawable.vin_brand_default);
        }

        // Putting the constant first makes a null type fall into the personal branch instead of
        // throwing.
        if ("商家".equals(similarContent.type)) {
            holder.ivRecordChildDeal.setImageResource(R.drawable.icon_v120_merchant);
        } else {
            holder.ivRecordChildDeal.setImageResource(R.drawable.icon_v120_personal);
        }

        holder.tvRecordChildName.setText(similarContent.trimName);

        // String concatenation prints a null field as "null". A mileage of 3.2 appears as "3.2万公里"
        // between the registration time and the city.
        String detail = similarContent.regTime + " | " + similarContent.mileage + "万公里" + " | " + similarContent.city;
        holder.tvRecordChildDetail.setText(detail);

        // askPrice is divided by 10000.0, so 85000 becomes "8.5" before formatting and the 万
        // suffix.
        String price = MyUtils.formatPriceNumber(String.valueOf(similarContent.askPrice / 10000.0));
        holder.tvRecordChildPrice.setText(price + "万");

        return view;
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
        @BindView(R.id.iv_selled_flag)
        ImageView ivSelledFlag;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
