/* Stand-in for MPAndroidChart's Chart / BarLineChartBase (not served by any registry here): a plain View that
   keeps the data, axes, legend, description, highlights and settings it is given and hands them back. When laid
   out it works out the axis ranges and asks the project's axis and value formatters for every label; a tap
   selects the entry nearest in x and calls OnChartValueSelectedListener. It draws only plain bars/lines and
   texts: no drawing engine, no zoom, no animation. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;
    private float minOffset = 15f;
    private int maxVisibleValueCount = 100;
    private boolean drawMarkers = true;
    private MarkerView marker;
    private Highlight[] highlighted;
    private OnChartValueSelectedListener selectionListener;
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();

    /** Drawing area of the data, in pixels, set when laid out. */
    protected final RectF mContentRect = new RectF();
    /** Value label texts per data set and entry, set when laid out (null where values are not shown). */
    private String[][] valueLabels = new String[0][];
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    //==============================================================================================
    // data

    /** Sets the data (null allowed: the no-data text shows) and drops the highlights. */
    public void setData(T data) {
        mData = data;
        highlighted = null;
        requestLayout();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops data and highlights. */
    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    /** Lays the chart out again from the current data. */
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    //==============================================================================================
    // components and settings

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

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    /** Offsets in dp, added around the data area. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        requestLayout();
    }

    public void setExtraLeftOffset(float offset) {
        extraLeft = offset;
        requestLayout();
    }

    public void setExtraRightOffset(float offset) {
        extraRight = offset;
        requestLayout();
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = offset;
        requestLayout();
    }

    /** Smallest offset in dp on every side. */
    public void setMinOffset(float offset) {
        minOffset = offset;
        requestLayout();
    }

    /** Value labels are shown only while the data has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
        requestLayout();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setMarkerView(MarkerView marker) {
        setMarker(marker);
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setDrawMarkerViews(boolean enabled) {
        setDrawMarkers(enabled);
    }

    /** No animation here: only redraws. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    //==============================================================================================
    // highlight and selection

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Highlights from code: kept as given, the listener is not called. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
        refreshMarker();
        invalidate();
    }

    /** One highlight from code (null clears); the listener is not called. */
    public void highlightValue(Highlight high) {
        highlightValues(high == null ? null : new Highlight[]{high});
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    /** The entry a highlight points at: same x in the highlight's data set. */
    public Entry getEntryForHighlight(Highlight h) {
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        if (set != null) {
            for (Entry e : set.getValues()) {
                if (e.getX() == h.getX()) {
                    return e;
                }
            }
        }
        return null;
    }

    /** Pixel x of an x value in the laid-out chart. */
    public float getPixelX(float x) {
        float range = xAxis.mAxisRange == 0f ? 1f : xAxis.mAxisRange;
        return mContentRect.left + (x - xAxis.getAxisMinimum()) / range * mContentRect.width();
    }

    /** Pixel y of a y value on the left axis' scale, which every data set uses. */
    public float getPixelY(float y) {
        float range = axisLeft.mAxisRange == 0f ? 1f : axisLeft.mAxisRange;
        return mContentRect.bottom - (y - axisLeft.getAxisMinimum()) / range * mContentRect.height();
    }

    /** Half the x distance, in pixels, within which a tap hits an entry; 0 means any distance. */
    protected float getHitHalfWidth() {
        return 0f;
    }

    /**
     * What a tap at (px, py) does (the touch handling goes through here): the entry nearest in x is
     * highlighted and reported to the listener; a tap on the highlighted entry or beside every entry clears
     * the highlight and reports nothing selected.
     */
    public void tapAt(float px, float py) {
        selectAt(px, py, true);
    }

    private void selectAt(float px, float py, boolean toggle) {
        if (mData == null || !touchEnabled) {
            return;
        }
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            for (Entry e : mData.getDataSetByIndex(i).getValues()) {
                float dx = Math.abs(getPixelX(e.getX()) - px);
                float dy = Math.abs(getPixelY(e.getY()) - py);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    best = e;
                    bestSet = i;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        float hit = getHitHalfWidth();
        if (best != null && hit > 0f && bestDx > hit) {
            best = null;
        }
        Highlight h = null;
        if (best != null && mData.getDataSetByIndex(bestSet).isHighlightEnabled()) {
            h = new Highlight(best.getX(), bestSet, -1);
            h.setDraw(getPixelX(best.getX()), getPixelY(best.getY()));
        }
        Highlight current = highlighted != null && highlighted.length > 0 ? highlighted[0] : null;
        boolean same = h != null && current != null && current.getX() == h.getX()
                && current.getDataSetIndex() == h.getDataSetIndex();
        if (same && !toggle) {
            return;
        }
        if (h == null || same) {
            highlighted = null;
            invalidate();
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlighted = new Highlight[]{h};
            refreshMarker();
            invalidate();
            if (selectionListener != null) {
                selectionListener.onValueSelected(best, h);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) {
            return false;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && (dragging || (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)))) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    selectAt(event.getX(), event.getY(), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    tapAt(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    /** Gives the marker the entry of each highlight. */
    private void refreshMarker() {
        if (marker == null || !drawMarkers || highlighted == null) {
            return;
        }
        for (Highlight h : highlighted) {
            Entry e = getEntryForHighlight(h);
            if (e != null) {
                marker.refreshContent(e, h);
            }
        }
    }

    //==============================================================================================
    // layout: ranges and labels

    /** x range of the data, padded as the chart type needs. */
    protected float[] getXBounds() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        prepare();
    }

    /** Works out axis ranges, axis labels, value labels and the data area (nothing without entries). */
    private void prepare() {
        if (mData == null || mData.getEntryCount() == 0) {
            valueLabels = new String[0][];
            return;
        }
        float[] xb = getXBounds();
        xAxis.calculate(xb[0], xb[1]);
        axisLeft.calculate(mData.getYMin(), mData.getYMax());
        axisRight.calculate(mData.getYMin(), mData.getYMax());
        xAxis.computeLabels();
        axisLeft.computeLabels();
        axisRight.computeLabels();

        valueLabels = new String[mData.getDataSetCount()][];
        boolean showValues = mData.getEntryCount() < maxVisibleValueCount;
        for (int i = 0; i < valueLabels.length; i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!showValues || !set.isDrawValuesEnabled()) {
                continue;
            }
            IValueFormatter formatter = set.getValueFormatter();
            valueLabels[i] = new String[set.getValues().size()];
            for (int j = 0; j < valueLabels[i].length; j++) {
                Entry e = set.getValues().get(j);
                valueLabels[i][j] = formatter != null
                        ? formatter.getFormattedValue(e.getY(), e, i, viewPortHandler)
                        : new DecimalFormat("#.#").format(e.getY());
            }
        }

        float d = getResources().getDisplayMetrics().density;
        float l = (minOffset + extraLeft) * d;
        float t = (minOffset + extraTop) * d;
        float r = (minOffset + extraRight) * d;
        float b = (minOffset + extraBottom) * d;
        if (legend.isEnabled()) {
            float lh = textHeight(legend.getTextSize());
            if (legend.getPosition() == Legend.LegendPosition.ABOVE_CHART_RIGHT) {
                t += lh;
            } else {
                b += lh;
            }
        }
        if (xAxis.getLabels().length > 0) {
            float xh = maxLines(xAxis.getLabels()) * textHeight(xAxis.getTextSize()) + xAxis.getYOffset() * d;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                b += xh;
            } else {
                t += xh;
            }
        }
        l += labelWidth(axisLeft);
        r += labelWidth(axisRight);
        mContentRect.set(l, t, Math.max(l, getWidth() - r), Math.max(t, getHeight() - b));
    }

    private float textHeight(float sizeDp) {
        mPaint.setTextSize(sizeDp * getResources().getDisplayMetrics().density);
        return mPaint.getFontSpacing();
    }

    private static int maxLines(String[] labels) {
        int lines = 1;
        for (String s : labels) {
            lines = Math.max(lines, s.split("\r?\n").length);
        }
        return lines;
    }

    private float labelWidth(AxisBase axis) {
        if (axis.getLabels().length == 0) {
            return 0f;
        }
        mPaint.setTextSize(axis.getTextSize() * getResources().getDisplayMetrics().density);
        float w = 0f;
        for (String s : axis.getLabels()) {
            w = Math.max(w, mPaint.measureText(s));
        }
        return w + axis.getXOffset() * getResources().getDisplayMetrics().density;
    }

    //==============================================================================================
    // plain drawing

    /** Whether the entry at x of the data set is highlighted. */
    protected static boolean isHighlighted(Highlight[] highlighted, int dataSetIndex, float x) {
        if (highlighted != null) {
            for (Highlight h : highlighted) {
                if (h != null && h.getDataSetIndex() == dataSetIndex && h.getX() == x) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Draws the data sets inside mContentRect. */
    protected abstract void drawData(Canvas canvas, Highlight[] highlighted);

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(12f * d);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        if (drawGridBackground) {
            mPaint.setColor(gridBackgroundColor);
            canvas.drawRect(mContentRect, mPaint);
        }
        mPaint.setStrokeWidth(1f);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(xAxis.getGridColor());
            for (float v : xAxis.getLabelValues()) {
                float x = getPixelX(v);
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(axisLeft.getGridColor());
            for (float v : axisLeft.getLabelValues()) {
                float y = getPixelY(v);
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
            }
        }
        if (drawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mContentRect, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }

        int saveId = canvas.save();
        canvas.clipRect(mContentRect);
        drawData(canvas, highlighted);
        canvas.restoreToCount(saveId);

        // axis labels
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(xAxis.getTextColor());
        mPaint.setTextSize(xAxis.getTextSize() * d);
        String[] xl = xAxis.getLabels();
        float[] xv = xAxis.getLabelValues();
        for (int i = 0; i < xl.length; i++) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? mContentRect.bottom + xAxis.getYOffset() * d + mPaint.getTextSize()
                    : mContentRect.top - xAxis.getYOffset() * d - (maxLines(xl) - 1) * mPaint.getFontSpacing();
            for (String line : xl[i].split("\r?\n")) {
                canvas.drawText(line, getPixelX(xv[i]), y, mPaint);
                y += mPaint.getFontSpacing();
            }
        }
        drawYLabels(canvas, axisLeft, Paint.Align.RIGHT, mContentRect.left - axisLeft.getXOffset() * d);
        drawYLabels(canvas, axisRight, Paint.Align.LEFT, mContentRect.right + axisRight.getXOffset() * d);

        // value labels
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < valueLabels.length && i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (valueLabels[i] == null) {
                continue;
            }
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTextSize(set.getValueTextSize() * d);
            for (int j = 0; j < valueLabels[i].length && j < set.getValues().size(); j++) {
                Entry e = set.getValues().get(j);
                canvas.drawText(valueLabels[i][j], getPixelX(e.getX()), getPixelY(e.getY()) - 5f * d, mPaint);
            }
        }

        // legend: one colour mark and label per data set
        if (legend.isEnabled()) {
            mPaint.setTextSize(legend.getTextSize() * d);
            mPaint.setTextAlign(Paint.Align.LEFT);
            boolean right = legend.getPosition() == Legend.LegendPosition.ABOVE_CHART_RIGHT;
            float y = right ? minOffset * d + mPaint.getTextSize() : getHeight() - minOffset * d;
            float x = right ? getWidth() - minOffset * d : minOffset * d;
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
                String label = set.getLabel() == null ? "" : set.getLabel();
                float w = 8f * d + 4f * d + mPaint.measureText(label) + 8f * d;
                float sx = right ? x - w : x;
                mPaint.setColor(set.getColor(0));
                if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(sx + 4f * d, y - 4f * d, 4f * d, mPaint);
                } else {
                    canvas.drawRect(sx, y - 8f * d, sx + 8f * d, y, mPaint);
                }
                mPaint.setColor(legend.getTextColor());
                canvas.drawText(label, sx + 12f * d, y, mPaint);
                x = right ? sx : sx + w;
            }
        }

        if (description != null && description.isEnabled() && description.getText() != null
                && description.getText().length() > 0) {
            mPaint.setColor(description.getTextColor());
            mPaint.setTextSize(description.getTextSize() * d);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - description.getXOffset() * d,
                    getHeight() - description.getYOffset() * d, mPaint);
        }

        // marker at each highlighted entry
        if (marker != null && drawMarkers && highlighted != null) {
            for (Highlight h : highlighted) {
                Entry e = getEntryForHighlight(h);
                if (e != null) {
                    marker.refreshContent(e, h);
                    marker.draw(canvas, getPixelX(e.getX()), getPixelY(e.getY()));
                }
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, Paint.Align align, float x) {
        mPaint.setTextAlign(align);
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextSize(axis.getTextSize() * getResources().getDisplayMetrics().density);
        String[] labels = axis.getLabels();
        float[] values = axis.getLabelValues();
        float range = axis.mAxisRange == 0f ? 1f : axis.mAxisRange;
        for (int i = 0; i < labels.length; i++) {
            float y = mContentRect.bottom - (values[i] - axis.getAxisMinimum()) / range * mContentRect.height();
            canvas.drawText(labels[i], x, y + mPaint.getTextSize() / 3f, mPaint);
        }
    }
}
