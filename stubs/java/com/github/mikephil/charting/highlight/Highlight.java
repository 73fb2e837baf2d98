/* Stand-in for MPAndroidChart's Highlight (not served by any registry here): the x value and data set of a
   selected entry and the pixel point it was drawn at (0 when set from code); no stacked bars. */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final int dataSetIndex;
    private float xPx;
    private float yPx;

    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public float getXPx() {
        return xPx;
    }

    public float getYPx() {
        return yPx;
    }

    /** Pixel point of the entry, set by the chart for a highlight made by a tap. */
    public void setDraw(float xPx, float yPx) {
        this.xPx = xPx;
        this.yPx = yPx;
    }
}
