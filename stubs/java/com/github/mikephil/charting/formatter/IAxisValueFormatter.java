/* Stand-in for MPAndroidChart's IAxisValueFormatter (not served by any registry here): text for an axis label,
   asked for when the chart is laid out (the label is not shown). */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
