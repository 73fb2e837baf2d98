/* Stand-in for MPAndroidChart's MPPointF (not served by any registry here): the point a MarkerView gives as
   its offset; nothing reads it (nothing is drawn), so it keeps nothing. */
package com.github.mikephil.charting.utils;

public class MPPointF {

    public MPPointF(float x, float y) {
    }
}
