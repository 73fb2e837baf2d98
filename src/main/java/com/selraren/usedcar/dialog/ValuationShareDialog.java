/*
 * Dialog that inflates the share layout under the caller's theme and then resizes its window into
 * a full-width strip fixed to the bottom of the screen.
 */
package com.selraren.usedcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.selraren.usedcar.R;

/**
 * 估值分享对话框（屏幕底部：微信好友、朋友圈、QQ）。视图由调用者在show()之后查找并设置
 */
public class ValuationShareDialog extends Dialog {

    public ValuationShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_val_share);
        // Window sizing comes after setContentView, so the strip spans the screen width while its
        // height wraps the layout; the bottom gravity below pins it to the lower edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
