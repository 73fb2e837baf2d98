/* Stand-in for MPAndroidChart's ViewPortHandler (not served by any registry here): only passed to value
   formatters; holds nothing. */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
