/* Stand-in for MPAndroidChart's IDataSet (not served by any registry here): what the stand-in charts read
   from a data set: its entries and whether and how its values get labels. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {

    List<T> getValues();

    boolean isDrawValuesEnabled();

    IValueFormatter getValueFormatter();
}
