/*
 * Base for one-column text lists. Each row shows the subclass's main text and, when getSubText
 * returns non-empty text, a second line below it. Rows are inflated once from a layout and reused
 * through a holder kept in the view tag.
 */
package com.selraren.usedcar.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;

import java.util.List;

/**
 * 文字列表适配（每行一行主文字，可带一行副文字），子类给出每行的文字
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {

    /**
     * Subclasses replace this reference directly, and null gives zero rows.
     */
    protected List<T> list;

    public TextRowAdapter(List<T> list) {
        this.list = list;
    }

    /**
     * 主文字
     */
    protected abstract String getText(T item);

    /**
     * 副文字，null或空时不显示
     */
    protected String getSubText(T item) {
        // The null default keeps the second line hidden for subclasses that do not override this.
        return null;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(AppContext.getContext(), R.layout.item_lv_text_row, null);
            holder = new ViewHolder();
            holder.tvText = (TextView) convertView.findViewById(R.id.tv_row_text);
            holder.tvSubText = (TextView) convertView.findViewById(R.id.tv_row_sub_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T item = list.get(position);
        holder.tvText.setText(getText(item));
        String subText = getSubText(item);
        // TextUtils.isEmpty treats null and "" alike, so both hide the line. The else branch makes
        // the line visible again on a recycled row.
        if (TextUtils.isEmpty(subText)) {
            holder.tvSubText.setVisibility(View.GONE);
        } else {
            holder.tvSubText.setVisibility(View.VISIBLE);
            holder.tvSubText.setText(subText);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvText;
        TextView tvSubText;
    }
}
