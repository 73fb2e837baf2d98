/* Stand-in for MPAndroidChart's AxisBase (not served by any registry here): keeps an axis' range and label
   settings; when the chart is laid out it works out the range from the data and asks the app's
   IAxisValueFormatter for the label at each label value (the labels are not shown). Line and grid settings are
   accepted and ignored. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    /** Maximum minus minimum of the axis, set when the chart is laid out. */
    public float mAxisRange;

    protected boolean customMin;
    private boolean customMax;
    private float axisMinimum;
    private float axisMaximum;
    private boolean drawLabels = true;
    private int labelCount;
    private boolean forceLabels;
    private float granularity;
    private IAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setGridColor(int color) {
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** force: exactly count labels, evenly from the minimum to the maximum; else about count round values. */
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
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
    }

    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /**
     * Sets the range from the data bounds where no minimum/maximum was set by hand; then, when the axis is on
     * and shows labels, asks the formatter for each label from low to high.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customMin ? axisMinimum : dataMin;
        float max = customMax ? axisMaximum : dataMax;
        axisMinimum = min;
        axisMaximum = max;
        mAxisRange = Math.abs(max - min);
        if (!mEnabled || !drawLabels || valueFormatter == null || labelCount <= 0) {
            return;
        }
        double step = forceLabels ? (max - min) / Math.max(1, labelCount - 1)
                : roundStep(Math.max((max - min) / labelCount, granularity));
        double first = forceLabels || step <= 0 ? min : Math.ceil(min / step) * step;
        int count = forceLabels ? labelCount : step <= 0 ? 1 : (int) Math.floor((max - first) / step + 1e-4) + 1;
        for (int i = 0; i < count; i++) {
            valueFormatter.getFormattedValue((float) (first + i * step) + 0f, this); // + 0f: no -0
        }
    }

    /** The smallest of 1, 2 or 5 times a power of ten that is not below raw (0 when raw is not positive). */
    private static double roundStep(double raw) {
        if (!(raw > 0) || Double.isInfinite(raw)) {
            return 0;
        }
        double p = Math.pow(10, Math.floor(Math.log10(raw)));
        return raw <= p ? p : raw <= 2 * p ? 2 * p : raw <= 5 * p ? 5 * p : 10 * p;
    }
}
