/*
 * Adapts a list of SortModelVo entries into brand rows and also acts as a SectionIndexer keyed on
 * the first character of each entry's sortLetters. getView reuses or inflates a row, then calls
 * getSectionForPosition and getPositionForSection to decide whether this row is the first for its
 * letter, and shows the letter header only then. The adapter holds the caller's list by reference,
 * and refresh swaps in a new list and notifies observers so the list view redraws.
 */
package com.selraren.usedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.vo.SortModelVo;

import java.util.List;

/**
 * desc：车型品牌列表适配器
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Assigned from the caller and never copied, so edits to the same list show after
     * notifyDataSetChanged; if the list is null, getCount throws.
     */
    private List<SortModelVo> sortModelList = null;
    private Context context;


    public SortAdapter(Context context, List<SortModelVo> data) {
        this.context = context;
        this.sortModelList = data;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void refresh(List<SortModelVo> data) {
        this.sortModelList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sortModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return sortModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A row is inflated only when the list view offers no recycled one, and the holder stored
        // as the tag lets a reused row skip the findViewById lookups.
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_lv_brands, null);
            holder.tvName = (TextView) view.findViewById(R.id.tv_car_name);
            holder.tvLetter = (TextView) view.findViewById(R.id.tv_catalog);
            holder.ivCarBrand = (ImageView) view.findViewById(R.id.iv_car_brand);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 根据position获取分类的首字母的Char ascii值
        SortModelVo sortModel = sortModelList.get(position);
        // The section is the char code of the first character of sortLetters, for example "B"
        // gives 66.
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置,则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(sortModel.sortLetters);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.ivCarBrand.setImageResource(R.drawable.icon_brand_volkswagen);
        holder.tvName.setText(sortModel.name);

        return view;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top for the first entry whose upper-cased first character equals the
        // section, so each getView call costs one linear scan; -1 means no entry matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sortModelList.get(i).sortLetters;
            // An empty or null sortLetters makes this line throw, so every entry needs at least
            // one letter.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return sortModelList.get(position).sortLetters.charAt(0);
    }

    @Override
    public Object[] getSections() {
        // An empty array is returned, so callers that label sections from this array get no
        // labels.
        return new Object[0];
    }

    static class ViewHolder {
        public TextView tvLetter;
        public TextView tvName;
        public ImageView ivCarBrand;
    }

}
