/* Stand-in for MPAndroidChart's ILineDataSet (not served by any registry here): a data set of a LineChart. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
