/* Stand-in for MPAndroidChart's YAxis (not served by any registry here): a vertical axis; the left one sets the
   scale of every data set, even when it is not shown. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public YAxis() {
        mSpacePercent = 0.1f;
    }

    /** true: the axis starts at 0; a later minimum set by hand wins. */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            setAxisMinimum(0f);
        } else {
            resetAxisMinimum();
        }
    }
}
