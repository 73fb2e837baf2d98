/*
 * Binds SubCarVo.SubCar entries to list rows showing a picture, a merchant or personal icon, the
 * name, a detail line and a price. getView reuses rows through a ButterKnife-bound ViewHolder. It
 * loads PicPath with Picasso and builds the detail and price text from the entry's fields. setData
 * replaces the held list without notifying observers, so the caller must call
 * notifyDataSetChanged.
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
import com.selraren.usedcar.vo.SubCarVo;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SubCarSourceAdapter extends BaseAdapter {
    private List<SubCarVo.SubCar> subCarList;

    public SubCarSourceAdapter(List<SubCarVo.SubCar> subCarList) {
        this.subCarList = subCarList;
    }

    /**
     * Only swaps the reference; the list view redraws after notifyDataSetChanged.
     */
    public void setData(List<SubCarVo.SubCar> subCarList) {
        this.subCarList = subCarList;
    }

    @Override
    public int getCount() {
        return subCarList.size();
    }

    @Override
    public Object getItem(int i) {
        return subCarList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(AppContext.getContext(), R.layout.item_lv_sub_car_source, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SubCarVo.SubCar subCar = subCarList.get(i);
        // With an empty or null PicPath, any pending load is cancelled and the default drawable is
        // shown.
        if (!TextUtils.isEmpty(subCar.PicPath)) {
            // The two memory policies make Picasso neither read nor write its memory cache for
            // this image. RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888. The
            // default drawable serves both as the placeholder and as the error image.
            Picasso.with(AppContext.getContext())
                    .load(subCar
                            .PicPath)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.vin_brand_default)
                    .error(R.drawable.vin_brand_default)
                    .into(holder.ivSubSrcImage);
        } else {
            Picasso.with(AppContext.getContext()).cancelRequest(holder.ivSubSrcImage);
            holder.ivSubSrcImage.setImageResource(R.drawable.vin_brand_default);
        }
        // Comparing from the literal keeps a null Type from throwing. Only the exact value "商家"
        // picks the merchant icon, and any other value, null included, picks the personal icon.
        if ("商家".equals(subCar.Type)) {
            holder.ivSubSrcDeal.setImageResource(R.drawable.icon_merchant);
        } else {
            holder.ivSubSrcDeal.setImageResource(R.drawable.icon_personal);
        }
        holder.tvSubSrcName.setText(subCar.Name);
        // Plain concatenation, so a null field appears as the text "null".
        holder.tvSubSrcDetail.setText(subCar.RegTime + " | " + subCar.Mileage + "万公里 | " + subCar.SellCity);
        // Dividing by 10000.0 forces floating-point division, for example 158000 gives "15.8万" and
        // 100000 gives "10.0万".
        holder.tvSubSrcPrice.setText(subCar.AskingPrice / 10000.0 + "万");
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_car_image)
        ImageView ivSubSrcImage;
        @BindView(R.id.iv_car_deal)
        ImageView ivSubSrcDeal;
        @BindView(R.id.tv_sub_source_name)
        TextView tvSubSrcName;
        @BindView(R.id.tv_sub_source_detail)
        TextView tvSubSrcDetail;
        @BindView(R.id.tv_sub_source_price)
        TextView tvSubSrcPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
