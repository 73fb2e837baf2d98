/*
 * Supplies the cells of a hot brand grid. Each cell shows a brand logo loaded by Picasso and the
 * brand name. getView reuses recycled cells through the ViewHolder kept in each cell's tag, and
 * setHotBrandList swaps in new data.
 */
package com.selraren.usedcar.adapter;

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
import com.selraren.usedcar.vo.v202.HotBrandVo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotBrandAdapter extends BaseAdapter {

    private List<HotBrandVo.Data> hotBrandList;

    public HotBrandAdapter(List<HotBrandVo.Data> data) {
        this.hotBrandList = data;
    }

    /**
     * Only replaces the list reference; views show the new data the next time the adapter is
     * refreshed, for example after notifyDataSetChanged.
     */
    public void setHotBrandList(List<HotBrandVo.Data> hotBrandList) {
        this.hotBrandList = hotBrandList;
    }

    @Override
    public int getCount() {
        return hotBrandList.size();
    }

    @Override
    public Object getItem(int position) {
        return hotBrandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // With no recycled cell, inflates a new one and stores its holder in the tag so later
        // calls can skip the lookup.
        if (convertView == null) {
            convertView = View.inflate(AppContext.getContext(), R.layout.item_gv_hot_brand, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HotBrandVo.Data hotBrand = hotBrandList.get(position);

        // Picasso shows the default brand icon while the logo loads and again if the load fails.
        if (!TextUtils.isEmpty(hotBrand.logoUrl)) {
            Picasso.with(AppContext.getContext())
                    .load(hotBrand.logoUrl)
                    .placeholder(R.drawable.icon_brand_default)
                    .error(R.drawable.icon_brand_default)
                    .into(holder.ivHotBrandPic);
        } else {
            // A recycled cell may still have a load pending from its earlier brand. Cancelling it
            // stops that old logo from replacing the default icon set next.
            Picasso.with(AppContext.getContext()).cancelRequest(holder.ivHotBrandPic);
            holder.ivHotBrandPic.setImageResource(R.drawable.icon_brand_default);
        }

        holder.ivHotBrandName.setText(hotBrand.name);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_hot_brand_pic)
        ImageView ivHotBrandPic;
        @BindView(R.id.iv_hot_brand_name)
        TextView ivHotBrandName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
