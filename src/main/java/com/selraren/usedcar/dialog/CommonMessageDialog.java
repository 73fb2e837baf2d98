/*
 * Shows a title and message with OK and cancel buttons inside a Dialog, and hands each button
 * click to a listener interface the caller supplies. The view fields are assigned only in
 * onCreate, which Dialog runs when the dialog is first shown. So the text and visibility setters
 * need the dialog to be created first.
 */
package com.selraren.usedcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selraren.usedcar.R;

public class CommonMessageDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvMessage;
    private Button btnOk;
    private Button btnCancel;
    private OnCommonDialogOkClickListener commonDialogOkClickListener;
    private OnCommonDialogCancelClickListener onCommonDialogCancelClickListener;

    public CommonMessageDialog(Context context) {
        super(context);
    }

    public CommonMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.dialog_common_message);

        tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvMessage = (TextView) findViewById(R.id.tv_dialog_message);
        btnOk = (Button) findViewById(R.id.btn_dialog_ok);
        btnCancel = (Button) findViewById(R.id.btn_dialog_cancel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener set after onCreate still
                // takes effect.
                commonDialogOkClickListener.onOkClick();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCommonDialogCancelClickListener.onCancelClick();
            }
        });
    }

    /**
     * A String argument selects this overload rather than Dialog's setTitle(CharSequence). A null
     * or empty title leaves the current text unchanged.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * As with the title, a null or empty message keeps whatever text is already shown.
     */
    public void setMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            tvMessage.setText(msg);
        }
    }

    /**
     * GONE, unlike INVISIBLE, also frees the button's space in the layout.
     */
    public void setOkVisable(boolean isShow) {
        if (isShow) {
            btnOk.setVisibility(View.VISIBLE);
        } else {
            btnOk.setVisibility(View.GONE);
        }
    }

    public void setCancelVisable(boolean isShow) {
        if (isShow) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
    }

    public void setOnOkListener(OnCommonDialogOkClickListener listener) {
        commonDialogOkClickListener = listener;
    }

    public void setOnCancelListener(OnCommonDialogCancelClickListener listener) {
        onCommonDialogCancelClickListener = listener;
    }

    /**
     * Callers implement these single-method interfaces to react to the two buttons.
     */
    public interface OnCommonDialogOkClickListener {
        public void onOkClick();
    }

    public interface OnCommonDialogCancelClickListener {
        public void onCancelClick();
    }

}
