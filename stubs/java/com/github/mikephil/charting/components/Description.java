/* Stand-in for MPAndroidChart's Description (not served by any registry here): a chart's description text,
   accepted and ignored (nothing is drawn). */
package com.github.mikephil.charting.components;

public class Description {

    public void setText(String text) {
    }
}
