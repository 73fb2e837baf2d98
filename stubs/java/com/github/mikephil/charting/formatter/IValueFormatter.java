/* Stand-in for MPAndroidChart's IValueFormatter (not served by any registry here): text for a value label,
   asked for when the chart is laid out (the label is not shown). */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
