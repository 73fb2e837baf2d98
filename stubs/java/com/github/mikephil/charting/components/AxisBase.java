/* Stand-in for MPAndroidChart's AxisBase (not served by any registry here): keeps an axis' settings, works out
   its range and label values from the data and asks the project's IAxisValueFormatter for each label. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    /** Maximum minus minimum of the axis, kept up to date by calculate(). */
    public float mAxisRange;

    /** Share of the data range left free below and above the data when no bound is set by hand. */
    protected float mSpacePercent;
    protected float mAxisMinimum;
    protected float mAxisMaximum;
    private boolean customMin;
    private boolean customMax;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int gridColor = Color.GRAY;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity;
    private IAxisValueFormatter valueFormatter;
    private float[] labelValues = new float[0];
    private String[] labels = new String[0];

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** force: exactly count labels, evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        mAxisMaximum = max;
    }

    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }

    protected void resetAxisMinimum() {
        customMin = false;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Sets the range from the data bounds where no minimum/maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMin ? mAxisMinimum : dataMin;
        float max = customMax ? mAxisMaximum : dataMax;
        float space = Math.abs(max - min) * mSpacePercent;
        if (!customMin) {
            min -= space;
        }
        if (!customMax) {
            max += space;
        }
        if (max - min == 0f) {
            if (!customMax) {
                max = min + 1f;
            } else if (!customMin) {
                min = max - 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /** Works out the label values and, when the axis shows labels, asks the formatter for each, left to right. */
    public void computeLabels() {
        List<Float> values = new ArrayList<>();
        float min = mAxisMinimum;
        float max = mAxisMaximum;
        if (labelCount > 0) {
            if (forceLabels) {
                float step = labelCount > 1 ? (max - min) / (labelCount - 1) : 0f;
                for (int i = 0; i < labelCount; i++) {
                    values.add(min + i * step);
                }
            } else {
                float step = niceStep(Math.max((max - min) / labelCount, granularity));
                if (step <= 0f) {
                    values.add(min);
                } else {
                    double first = Math.ceil(min / step) * step;
                    for (double v = first; v <= max + step * 1e-4; v += step) {
                        values.add((float) v == 0f ? 0f : (float) v);
                    }
                }
            }
        }
        labelValues = new float[values.size()];
        for (int i = 0; i < labelValues.length; i++) {
            labelValues[i] = values.get(i);
        }
        if (mEnabled && drawLabels) {
            labels = new String[labelValues.length];
            for (int i = 0; i < labelValues.length; i++) {
                labels[i] = format(labelValues[i]);
            }
        } else {
            labels = new String[0];
        }
    }

    private String format(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return new DecimalFormat("#.##").format(value);
    }

    /** Rounds a step up to 1, 2 or 5 times a power of ten. */
    private static float niceStep(float raw) {
        if (raw <= 0f || Float.isInfinite(raw) || Float.isNaN(raw)) {
            return 0f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / magnitude;
        double nice = r <= 1.0001 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    /** The values of the last computed labels. */
    public float[] getLabelValues() {
        return labelValues;
    }

    /** The texts of the last computed labels (empty while the axis or its labels are off). */
    public String[] getLabels() {
        return labels;
    }
}
