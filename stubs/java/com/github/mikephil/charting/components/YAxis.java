/* Stand-in for MPAndroidChart's YAxis (not served by any registry here): a vertical axis. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** true: the axis starts at 0 (a later minimum set by hand wins); false: it starts at the data's minimum. */
    public void setStartAtZero(boolean startAtZero) {
        setAxisMinimum(0f);
        customMin = startAtZero;
    }
}
