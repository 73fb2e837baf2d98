/* Stand-in for MPAndroidChart's Chart / BarLineChartBase (not served by any registry here): a plain View that
   draws nothing. It keeps the data, axes, legend, no-data text and highlights it is given and hands them back;
   when laid out it asks the app's axis and value formatters for their labels (and shows none). A tap (a touch
   released on the chart, or tapAt) selects the entry nearest in x, gives it to the marker and reports it to
   OnChartValueSelectedListener; a tap on the selected entry clears the selection and reports nothing selected.
   Drawing settings are accepted and ignored. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private String noDataText;
    private boolean touchEnabled = true;
    private MarkerView marker;
    private Highlight[] highlighted;
    private OnChartValueSelectedListener selectionListener;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the data (null allowed) and drops the highlights; the labels are asked for at the next layout. */
    public void setData(T data) {
        this.data = data;
        highlighted = null;
        requestLayout();
    }

    public T getData() {
        return data;
    }

    /** Drops data and highlights. */
    public void clear() {
        data = null;
        highlighted = null;
    }

    /** Lays the chart out again from the current data. */
    public void notifyDataSetChanged() {
        requestLayout();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }

    /** false: taps are ignored. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setMarkerView(MarkerView marker) {
        setMarker(marker);
    }

    // Settings of drawing, zoom and animation, which this stand-in has none of: accepted and ignored.

    public void setDescription(Description description) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setExtraLeftOffset(float offset) {
    }

    public void setExtraRightOffset(float offset) {
    }

    public void setExtraBottomOffset(float offset) {
    }

    public void setMinOffset(float offset) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    public void setDrawMarkers(boolean enabled) {
    }

    public void setDrawMarkerViews(boolean enabled) {
    }

    public void animateX(int durationMillis) {
    }

    //==============================================================================================
    // highlight and selection

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Keeps the highlights and gives the marker the entry of each; the listener is not called. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
        if (marker == null || highs == null || data == null) {
            return;
        }
        for (Highlight h : highs) {
            for (Entry e : data.getDataSetByIndex(h.getDataSetIndex()).getValues()) {
                if (e.getX() == h.getX()) {
                    marker.refreshContent(e, h);
                }
            }
        }
    }

    /** One highlight (null clears); the listener is not called. */
    public void highlightValue(Highlight high) {
        highlightValues(high == null ? null : new Highlight[]{high});
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    /** Pixel x of an x value: the x axis' range spread over the width of the view. */
    public float getPixelX(float x) {
        float range = xAxis.mAxisRange == 0f ? 1f : xAxis.mAxisRange;
        return (x - xAxis.getAxisMinimum()) / range * getWidth();
    }

    /**
     * A tap at (px, py): the entry nearest in x (first data set on a tie) is highlighted and reported to
     * the listener; a tap on the entry already highlighted clears the highlight and reports nothing selected.
     */
    public void tapAt(float px, float py) {
        if (data == null || !touchEnabled) {
            return;
        }
        Entry best = null;
        int bestSet = -1;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry e : data.getDataSetByIndex(i).getValues()) {
                if (best == null || Math.abs(getPixelX(e.getX()) - px) < Math.abs(getPixelX(best.getX()) - px)) {
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (best == null) {
            return;
        }
        Highlight current = highlighted != null && highlighted.length > 0 ? highlighted[0] : null;
        if (current != null && current.getX() == best.getX() && current.getDataSetIndex() == bestSet) {
            highlighted = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        Highlight h = new Highlight(best.getX(), bestSet, -1);
        h.setDraw(px, py);
        highlightValues(new Highlight[]{h});
        if (selectionListener != null) {
            selectionListener.onValueSelected(best, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            tapAt(event.getX(), event.getY());
        }
        return touchEnabled;
    }

    //==============================================================================================
    // layout: ranges and labels

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
                if (set.isDrawValuesEnabled() && set.getValueFormatter() != null) {
                    set.getValueFormatter().getFormattedValue(e.getY(), e, i, new ViewPortHandler());
                }
            }
        }
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
    }
}
