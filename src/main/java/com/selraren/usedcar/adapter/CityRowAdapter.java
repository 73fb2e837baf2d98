/*
 * Fills a plain list with one row per item. A letter header sits above the first item of each
 * letter, and selected items show a red name with a tick. Subclasses supply the name, the letter
 * and the selection state. getView finds a header row by asking getPositionForSection for the
 * first index with the same letter, which scans the list from the start for each row drawn. The
 * section number used throughout is the letter's char code, and getSections returns an empty
 * array.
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

import java.util.List;

/**
 * 省份、城市列表适配：按首字母分组显示字母标题，选中的行红字打勾。子类给出每行的名称、字母和选中状态
 */
public abstract class CityRowAdapter<T> extends BaseAdapter implements SectionIndexer {

    private Context context;
    /**
     * getCount calls size on this directly, so it must not be null.
     */
    protected List<T> list;

    public CityRowAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 显示的名称
     */
    protected abstract String getName(T item);

    /**
     * 分组字母（大写），null表示不分组
     */
    protected abstract String getLetter(T item);

    /**
     * 是否选中
     */
    protected abstract boolean isSelected(T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, so the layout params of the XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_province, null);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_car_name);
            holder.ivCorrect = (ImageView) convertView.findViewById(R.id.tv_correct);
            convertView.setTag(holder);
        } else {
            // A reused row carries the holder that was stored in its tag when it was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        T item = list.get(position);
        // Only the first row of a letter shows the letter header; the list must be sorted by letter.
        String letter = getLetter(item);
        // E.g. for the letters B, B, C, row 1 has letter B, whose first position is 0. Its header
        // is hidden, while rows 0 and 2 show theirs.
        if (letter != null && position == getPositionForSection(letter.charAt(0))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(letter);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }

        holder.tvName.setText(getName(item));
        // Both branches set the visibility and the colour, because a recycled row keeps the state
        // of the row it last showed.
        if (isSelected(item)) {
            holder.ivCorrect.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.ivCorrect.setVisibility(View.GONE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.theme_text_color));
        }
        return convertView;
    }

    /**
     * First row whose letter is the given character, or -1 when there is none.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letter = getLetter(list.get(i));
            // The letter's first char is compared with the section as an int, e.g. 'B' matches 66.
            if (letter != null && letter.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        String letter = getLetter(list.get(position));
        // Items without a letter map to section 0.
        return letter == null ? 0 : letter.charAt(0);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        ImageView ivCorrect;
    }
}
