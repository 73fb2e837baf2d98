/* Stand-in for MPAndroidChart's BarChart (not served by any registry here): a Chart of BarData drawn as plain
   bars; a tap hits the bar under the finger. No drawing engine. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {

    private boolean fitBars;
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true: the x range is widened by half a bar on each side so that the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        requestLayout();
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    protected float[] getXBounds() {
        float half = fitBars ? mData.getBarWidth() / 2f : 0f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    @Override
    protected float getHitHalfWidth() {
        return Math.max(1f, Math.abs(getPixelX(mData.getBarWidth()) - getPixelX(0f)) / 2f);
    }

    @Override
    protected void drawData(Canvas canvas, Highlight[] highlighted) {
        float half = Math.abs(getPixelX(mData.getBarWidth()) - getPixelX(0f)) / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getValues().size(); j++) {
                BarEntry e = set.getValues().get(j);
                float x = getPixelX(e.getX());
                if (drawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(x - half, mContentRect.top, x + half, mContentRect.bottom, mPaint);
                }
                float base = getPixelY(Math.max(0f, getAxisLeft().getAxisMinimum()));
                float top = Math.min(base, getPixelY(e.getY()));
                float bottom = Math.max(base, getPixelY(e.getY()));
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(x - half, top, x + half, bottom, mPaint);
                if (isHighlighted(highlighted, i, e.getX()) && set.isHighlightEnabled()) {
                    mPaint.setColor(set.getHighLightColor());
                    mPaint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(x - half, top, x + half, bottom, mPaint);
                    mPaint.setAlpha(255);
                }
            }
        }
    }
}
