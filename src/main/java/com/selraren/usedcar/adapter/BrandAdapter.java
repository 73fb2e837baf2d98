/*
 * Feeds a ListView of car brands, one row per list entry, each showing the brand name, a logo
 * loaded through Picasso and an initial-letter header. The header appears only on the first row
 * whose fullSpell starts with a given letter. getView asks getSectionForPosition for the row's
 * letter code, then asks getPositionForSection for the first row carrying that code, and shows the
 * header when the two positions match. This relies on the list being grouped by initial letter; in
 * an ungrouped list each letter's header appears only at its first occurrence.
 */
package com.selraren.usedcar.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.vo.v202.BrandVo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 汽车品牌适配
 */

public class BrandAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    /**
     * Must be non-null, since getCount and getView read it directly; every entry needs a non-empty
     * fullSpell for the section lookups.
     */
    private List<BrandVo.Brand> brandList;

    public BrandAdapter(Context context, List<BrandVo.Brand> brandList) {
        this.context = context;
        this.brandList = brandList;
    }
    /**
     * Swaps in a new list reference and notifies the ListView so it calls getCount and getView
     * again.
     */
    public void refresh(List<BrandVo.Brand> datas) {
        this.brandList = datas;
        notifyDataSetChanged();
    }
    public int getCount() {
        return this.brandList.size();
    }

    public Object getItem(int position) {
        return this.brandList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, android.view.ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_brands, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_car_name);
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.tv_catalog);
            viewHolder.ivCarBrand = (ImageView) convertView.findViewById(R.id.iv_car_brand);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BrandVo.Brand brand = this.brandList.get(position);
        // Example: fullSpell values "aodi", "baoma", "benchi" give codes 65, 66, 66; for row 2 the
        // first row with 66 is row 1, so row 2 hides its header while row 1 shows "B".
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(brand.fullSpell.substring(0,1).toUpperCase());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        // An empty logoUrl cancels any pending load and shows the default icon. RGB_565 uses two
        // bytes per pixel and has no alpha. The default icon serves as both placeholder and error
        // image.
        if (!"".equals(brand.logoUrl)) {
            Picasso.with(AppContext.getContext())
                    .load(brand.logoUrl)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.icon_brand_default)
                    .error(R.drawable.icon_brand_default)
                    .into(viewHolder.ivCarBrand);
        } else {
            Picasso.with(AppContext.getContext()).cancelRequest(viewHolder.ivCarBrand);
            viewHolder.ivCarBrand.setImageResource(R.drawable.icon_brand_default);
        }

        viewHolder.tvName.setText(brand.name);
        return convertView;
    }


    /**
     * Scans from the top for the first row whose uppercase initial equals the section code, and
     * returns -1 when no row matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = brandList.get(i).fullSpell.substring(0,1).toUpperCase();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * The section is the char code of the uppercase first letter, returned as an int, so "baoma"
     * maps to 66.
     */
    public int getSectionForPosition(int position) {
        return brandList.get(position).fullSpell.toUpperCase().charAt(0);
    }

    /**
     * No section objects are supplied, so there are no section labels to list.
     */
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * Holds the three row views, found once per inflated row and reused through the view tag.
     */
    static class ViewHolder {
        public ImageView ivCarBrand;
        public TextView tvName;
        public TextView tvLetter;
    }
}
