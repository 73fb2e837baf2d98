/*
 * Chart marker that, for a highlighted entry, shows how many cars fall in a price range.
 * refreshContent reads the range from the entry's data string, sets the height of tvImg from one
 * of two dimensions, then hands over to the base class, while getOffset places the marker.
 */
package com.selraren.usedcar.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.selraren.usedcar.R;

import java.text.DecimalFormat;

/**
 * 自定义详细信息标记视图
 */
public class XYMarkerView extends MarkerView {

    private TextView tvContent;
    public TextView tvImg;
    private DecimalFormat format;
    private Context mContext;

    public XYMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        mContext = context;
        tvContent = findViewById(R.id.tvContent);
        tvImg = findViewById(R.id.tvImg);
        format = new DecimalFormat("###");
    }

    // 每次重绘此标记视图时调用
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The entry data must be a String or the cast throws, and only the text before the first
        // "@" is shown.
        String[] datas = ((String) e.getData()).split("@");

        // 设置markerview显示价格
        tvContent.setText("共" + format.format(e.getY()) + "辆车的价格在\n" + datas[0] + "之间");

        int y = (int) highlight.getYPx();
        int xyY = (int) getY();
        // When both positions are 0, tvImg takes the default margin dimension; any other case
        // takes the regular one.
        if (y == 0 && xyY == 0) {
            int lineHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.zs_chart_margin_default);
            tvImg.setHeight(lineHeight);
        } else {
            int lineHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.zs_chart_margin);
            tvImg.setHeight(lineHeight);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker horizontally and lifts it by its own height plus 1700 px.
        return new MPPointF(-(getWidth() / 2), -getHeight() - 1700);
    }
}
