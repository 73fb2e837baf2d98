/* Stand-in for MPAndroidChart's Legend (not served by any registry here): the list of data set labels, which
   is not drawn; its settings are accepted and ignored. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendPosition {
        ABOVE_CHART_RIGHT
    }

    public enum LegendForm {
        CIRCLE
    }

    public void setPosition(LegendPosition position) {
    }

    public void setForm(LegendForm form) {
    }
}
