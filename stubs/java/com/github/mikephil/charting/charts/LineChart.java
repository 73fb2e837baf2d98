/* Stand-in for MPAndroidChart's LineChart (not served by any registry here): a Chart of LineData drawn as plain
   lines with optional circles, fill and highlight lines; a tap picks the point nearest in x. No drawing engine. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, Highlight[] highlighted) {
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            List<Entry> values = set.getValues();
            if (values.isEmpty()) {
                continue;
            }
            Path line = new Path();
            for (int j = 0; j < values.size(); j++) {
                Entry e = values.get(j);
                if (j == 0) {
                    line.moveTo(getPixelX(e.getX()), getPixelY(e.getY()));
                } else {
                    line.lineTo(getPixelX(e.getX()), getPixelY(e.getY()));
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(getPixelX(values.get(values.size() - 1).getX()), mContentRect.bottom);
                fill.lineTo(getPixelX(values.get(0).getX()), mContentRect.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * d);
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            if (set.isDrawCirclesEnabled()) {
                for (Entry e : values) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(getPixelX(e.getX()), getPixelY(e.getY()), set.getCircleRadius() * d, mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(getPixelX(e.getX()), getPixelY(e.getY()), set.getCircleHoleRadius() * d, mPaint);
                    }
                }
            }
            if (!set.isHighlightEnabled()) {
                continue;
            }
            mPaint.setStrokeWidth(set.getHighlightLineWidth() * d);
            mPaint.setColor(set.getHighLightColor());
            for (Entry e : values) {
                if (!isHighlighted(highlighted, i, e.getX())) {
                    continue;
                }
                float x = getPixelX(e.getX());
                float y = getPixelY(e.getY());
                if (set.isVerticalHighlightIndicatorEnabled()) {
                    canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
                }
                if (set.isHorizontalHighlightIndicatorEnabled()) {
                    canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
                }
            }
        }
    }
}
