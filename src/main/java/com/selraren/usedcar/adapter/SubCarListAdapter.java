/*
 * Binds SubCarListVo.SubCarList entries to list rows that show CityName, ModelName, OtherPro and
 * count. Rows are reused through a ViewHolder whose fields ButterKnife fills from the row layout.
 * The list is held by reference. setData replaces it without notifying observers, so the caller
 * must call notifyDataSetChanged afterwards for the list view to redraw.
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
import com.selraren.usedcar.vo.SubCarListVo;

import java.util.List;

public class SubCarListAdapter extends BaseAdapter {
    private List<SubCarListVo.SubCarList> subCarList;

    public SubCarListAdapter(List<SubCarListVo.SubCarList> subCarList) {
        this.subCarList = subCarList;
    }

    /**
     * Only swaps the reference; the list view keeps its old count and rows until
     * notifyDataSetChanged is called.
     */
    public void setData(List<SubCarListVo.SubCarList> subCarList) {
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
            // The row is inflated with the application context and no parent, and it is created
            // only when no recycled row is offered.
            view = View.inflate(AppContext.getContext(), R.layout.item_lv_sub_car_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The local name shadows the field, which is why the list is read through this.
        SubCarListVo.SubCarList subCarList = this.subCarList.get(i);
        holder.tvSubAddress.setText(subCarList.CityName);
        holder.tvSubBrand.setText(subCarList.ModelName);
        holder.tvSubDetail.setText(subCarList.OtherPro);
        holder.tvSubCount.setText(subCarList.count);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_subscrib_count)
        TextView tvSubCount;
        @BindView(R.id.tv_subscrib_address)
        TextView tvSubAddress;
        @BindView(R.id.tv_subscrib_brand)
        TextView tvSubBrand;
        @BindView(R.id.tv_subscrib_detail)
        TextView tvSubDetail;

        public ViewHolder(View view) {
            // Fills the four annotated fields from the row; a layout lacking any of the ids fails
            // here.
            ButterKnife.bind(this, view);
        }
    }
}
