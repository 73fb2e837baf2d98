/* Stand-in for MPAndroidChart's XAxis (not served by any registry here): the horizontal axis; its range sets
   the chart's pixel x. Where its labels would go is ignored (nothing is drawn). */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }
}
