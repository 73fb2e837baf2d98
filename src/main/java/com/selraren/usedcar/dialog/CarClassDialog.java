/*
 * Dialog that inflates the car-condition layout under the theme passed in by the caller.
 */
package com.selraren.usedcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.selraren.usedcar.R;

/**
 * 车况等级选择对话框（四个等级）。视图由调用者在show()之后查找并设置
 */
public class CarClassDialog extends Dialog {

    public CarClassDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, and onCreate first runs on show(), so before show() none of its
        // views can be found.
        setContentView(R.layout.dialog_car_class);
    }
}
