/* Stand-in for MPAndroidChart's MarkerView (not served by any registry here): a view inflated from a layout
   that the chart refreshes with each highlighted entry; it is not drawn, and its offset is not used. */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(Chart<?> chart) {
    }

    /** Called by the chart with the entry of each highlight; subclasses show it. */
    public void refreshContent(Entry e, Highlight highlight) {
    }

    /** Where the marker's top left would go, relative to the entry's point. */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }
}
