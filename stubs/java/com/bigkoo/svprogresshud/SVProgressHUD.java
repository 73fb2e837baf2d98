/* Stand-in for SVProgressHUD (not served by any registry here): a small modal overlay added to the activity's
   window, with a spinner or an error mark and a status text. An error hides itself after a second; dismiss()
   is safe at any time and tells the OnDismissListener once per show. */
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.svprogresshud.listener.OnDismissListener;

public class SVProgressHUD {

    private static final long ERROR_SHOW_MILLIS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private FrameLayout overlay;
    private ProgressBar progress;
    private TextView errorMark;
    private TextView statusText;
    private boolean showing;
    private OnDismissListener onDismissListener;

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    /** Shows the spinner and the text until dismiss(); on a shown HUD only the text changes. */
    public void showWithStatus(String status) {
        show(status, false);
    }

    /** Shows the error mark and the text, and hides after a second. */
    public void showErrorWithStatus(String status) {
        show(status, true);
        handler.postDelayed(autoDismiss, ERROR_SHOW_MILLIS);
    }

    public boolean isShowing() {
        return showing;
    }

    /** Hides the HUD; does nothing when it is not shown. */
    public void dismiss() {
        handler.removeCallbacks(autoDismiss);
        if (!showing) {
            return;
        }
        showing = false;
        if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    private void show(String status, boolean error) {
        handler.removeCallbacks(autoDismiss);
        if (overlay == null) {
            build();
        }
        progress.setVisibility(error ? View.GONE : View.VISIBLE);
        errorMark.setVisibility(error ? View.VISIBLE : View.GONE);
        statusText.setText(status);
        if (showing) {
            return;
        }
        showing = true;
        Activity activity = findActivity(context);
        if (activity != null && activity.getWindow() != null) {
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void build() {
        float d = context.getResources().getDisplayMetrics().density;
        overlay = new FrameLayout(context);
        // modal: the overlay takes every touch while shown
        overlay.setClickable(true);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * d);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (100 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.argb(204, 0, 0, 0));
        bg.setCornerRadius(8 * d);
        box.setBackground(bg);

        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        box.addView(progress);

        errorMark = new TextView(context);
        errorMark.setText("\u2715");
        errorMark.setTextColor(Color.WHITE);
        errorMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        errorMark.setGravity(Gravity.CENTER);
        box.addView(errorMark);

        statusText = new TextView(context);
        statusText.setTextColor(Color.WHITE);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        statusText.setGravity(Gravity.CENTER);
        statusText.setPadding(0, (int) (8 * d), 0, 0);
        box.addView(statusText);

        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
