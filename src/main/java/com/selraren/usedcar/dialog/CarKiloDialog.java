/*
 * Dialog that inflates the mileage-input layout under the theme passed in by the caller.
 */
package com.selraren.usedcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.selraren.usedcar.R;

/**
 * 行驶里程输入对话框（万公里）。视图由调用者在show()之后查找并设置
 */
public class CarKiloDialog extends Dialog {

    public CarKiloDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set only when the framework first creates the dialog on show(), so callers
        // wire the input views after that.
        setContentView(R.layout.dialog_car_kilo);
    }
}
