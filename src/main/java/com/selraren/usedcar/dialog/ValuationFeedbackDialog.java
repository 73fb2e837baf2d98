/*
 * Dialog that inflates the valuation-feedback layout under the caller's theme and has no logic of
 * its own.
 */
package com.selraren.usedcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.selraren.usedcar.R;

/**
 * 估值反馈对话框（偏高/适中/偏低和期望价格，买车、卖车两页）。视图由调用者在show()之后查找并设置
 */
public class ValuationFeedbackDialog extends Dialog {

    public ValuationFeedbackDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views from this layout, including both pages, exist only once show() has triggered
        // onCreate.
        setContentView(R.layout.dialog_valuation_feedback);
    }
}
