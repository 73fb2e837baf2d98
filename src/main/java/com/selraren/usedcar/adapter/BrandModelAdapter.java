/*
 * Feeds a ListView of car models, each row showing the trimmed model name and, when present, its
 * oemName as a catalog header. Row views come from lv_brand_model_item, are found through
 * ButterKnife in ViewHolder and are reused via the view tag. setBrandModelList only swaps the
 * list, so the caller must call notifyDataSetChanged afterwards for the list to redraw.
 */
package com.selraren.usedcar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.vo.v202.BrandModelVo;

import java.util.List;

/**
 * 汽车车型适配
 */

public class BrandModelAdapter extends BaseAdapter {
    private List<BrandModelVo.Data.ModelSet> brandModelList;

    /**
     * The list must be non-null, since getCount reads its size directly.
     */
    public BrandModelAdapter(List<BrandModelVo.Data.ModelSet> brandModelList) {
        this.brandModelList = brandModelList;
    }
    public void setBrandModelList(List<BrandModelVo.Data.ModelSet> brandModelList) {
        this.brandModelList = brandModelList;
    }

    @Override
    public int getCount() {
        return brandModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return brandModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = View.inflate(AppContext.getContext(), R.layout.lv_brand_model_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BrandModelVo.Data.ModelSet bModel = brandModelList.get(pos);
        // The header is shown only for a non-empty oemName; every other row hides it, so a
        // recycled view does not keep a previous row's header.
        if (bModel != null && bModel.oemName != null && !bModel.oemName.equals("")) {
            viewHolder.mTvCatalog.setVisibility(View.VISIBLE);
            viewHolder.mTvCatalog.setText(bModel.oemName);
        } else {
            viewHolder.mTvCatalog.setVisibility(View.GONE);
        }
        // name must be non-null; trim drops leading and trailing whitespace before display.
        viewHolder.tvCarName.setText(bModel.name.trim());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.tv_catalog)
        TextView mTvCatalog;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
