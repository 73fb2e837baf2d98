/* Stand-in for MPAndroidChart's ChartData (not served by any registry here): the data sets of one chart. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class ChartData<S extends IDataSet<? extends Entry>> {

    private final List<S> dataSets;

    public ChartData(List<S> dataSets) {
        this.dataSets = dataSets;
    }

    /** Nothing to work out again: the chart reads the entries when it is laid out. */
    public void notifyDataChanged() {
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public S getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Entries of all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (S set : dataSets) {
            count += set.getValues().size();
        }
        return count;
    }
}
