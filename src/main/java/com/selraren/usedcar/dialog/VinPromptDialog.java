/*
 * Dialog that inflates the VIN prompt layout and stretches its window over the whole screen;
 * dismissing it on a tap is left to the caller.
 */
package com.selraren.usedcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.selraren.usedcar.R;

/**
 * VIN码识别方式提示（全屏，点击任意处关闭由调用者设置）
 */
public class VinPromptDialog extends Dialog {

    public VinPromptDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before the window is resized, so the layout is laid out at the full-screen
        // size.
        setContentView(R.layout.dialog_vin_prompt);
        // Full screen, so a tap anywhere lands on the body.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
