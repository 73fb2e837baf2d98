/*
 * Labels bar-chart axis positions with one of the three years after the current one, each suffixed
 * "Y". With hasSub set, the label comes from where the value falls across the axis range;
 * otherwise the value itself is the index. Every call also changes the axis granularity.
 */
package com.selraren.usedcar.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class BarChartYearFormatter implements IAxisValueFormatter {
    private boolean hasSub;
    public BarChartYearFormatter(boolean hasSub) {
        this.hasSub = hasSub;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int currentYear = MyUtils.getCurrentYear();
        String[] years = new String[]{String.valueOf(currentYear+1) + "Y", String.valueOf(currentYear+2) + "Y", String.valueOf(currentYear+3) + "Y"};
        if (hasSub) {
            axis.setXOffset(0.3f);
            axis.setGranularity(0.75f);
            // Example: with mAxisRange 3 and value 1.5, dec is 0.5 and index is 1, giving
            // currentYear+2. A value of 3 gives index 3, which is clamped to 2.
            float dec = value / axis.mAxisRange;
            int index = (int) (dec * years.length);
            if (index > 2) {
                index = 2;
            }
            return years[index];
        }
        axis.setGranularity(1f);
        // The value must lie in [0, 3) here, since it is truncated straight into the index; 1.7
        // becomes 1.
        return years[(int) value];
    }
}
