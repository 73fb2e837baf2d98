package com.selraren.usedcar.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.selraren.usedcar.R;
import com.selraren.usedcar.utils.MyUtils;

/**
 * 报价折线图选中点的价格标记
 */
public class CustomMarkerView extends MarkerView {

    private TextView tvContent;

    /**
     * @param layoutResource 标记的布局，含TextView tvContent
     */
    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    /**
     * 显示选中点的价格(万元)
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entry Y is already in units of 10,000 yuan, e.g. 18.5 shows "18.50万".
        tvContent.setText(MyUtils.formatPriceNumber(String.valueOf(e.getY())).concat("万"));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred horizontally, right above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
