/*
 * ListView subclass whose three constructors pass straight through to ListView, adding no behavior
 * of its own.
 */
package com.selraren.usedcar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoFocusLisView extends ListView {
    public NoFocusLisView(Context context) {
        super(context);
    }

    public NoFocusLisView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoFocusLisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
