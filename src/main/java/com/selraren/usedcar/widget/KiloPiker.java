/*
 * A NumberPicker subclass whose only addition is recolouring the selection divider of a given
 * picker, by replacing a private NumberPicker field through reflection; if the field cannot be
 * found or set, the error is logged and the divider stays as it was.
 */
package com.selraren.usedcar.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.selraren.usedcar.utils.MyLog;

import java.lang.reflect.Field;

/**
 * 里程、车龄数字选择器（可设置分割线颜色）
 */
public class KiloPiker extends NumberPicker {

    public KiloPiker(Context context) {
        super(context);
    }

    public KiloPiker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KiloPiker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置分割线颜色
     *
     * @param colorResId 颜色资源id
     */
    public void setNumberPickerDividerColor(NumberPicker picker, int colorResId) {
        // NumberPicker has no public setter for the divider, so its private drawable is replaced.
        try {
            // The field is looked up on NumberPicker itself, because getDeclaredField does not see
            // fields inherited by this subclass.
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            // The colour is resolved from this view's resources, but it is applied to the picker
            // passed in, which need not be this instance.
            field.set(picker, new ColorDrawable(getResources().getColor(colorResId)));
            // invalidate makes the picker redraw with the new divider.
            picker.invalidate();
        } catch (Exception e) {
            MyLog.d("set divider color error >>> " + e.getMessage());
        }
    }
}
