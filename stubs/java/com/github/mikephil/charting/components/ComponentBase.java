/* Stand-in for MPAndroidChart's ComponentBase (not served by any registry here): the on/off switch shared by
   axes and legend; text size, colour and offsets are accepted and ignored (nothing is drawn). */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setXOffset(float offset) {
    }

    public void setYOffset(float offset) {
    }
}
