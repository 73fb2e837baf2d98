/*
 * Builds a bottom menu dialog in code. Callers add item titles and a listener, may change the
 * cancel text, and then call showMenu. showMenu lays out one white rounded button per item plus a
 * bold cancel button, makes the window full width at the bottom and shows it. Tapping an item
 * closes the dialog and then reports that item's index in the order the items were added. The
 * panel is rebuilt from the current items on each showMenu call.
 */
package com.selraren.usedcar.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部弹出的操作菜单（仿iOS）
 */
public class ActionSheet extends Dialog {

    private String cancelButtonTitle = "取消";
    /**
     * Grows with each addItems call; nothing removes entries, so adding the same titles again
     * shows them twice.
     */
    private List<String> items = new ArrayList<>();
    private MenuItemClickListener itemClickListener;

    public ActionSheet(Context context) {
        super(context);
        // A window feature must be requested before any content is set, so this runs in the
        // constructor, ahead of setContentView in showMenu.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 取消按钮文字
     */
    public void setCancelButtonTitle(String title) {
        this.cancelButtonTitle = title;
    }

    /**
     * 菜单项，点击时按添加顺序回调位置(从0开始)
     */
    public void addItems(String... titles) {
        items.addAll(Arrays.asList(titles));
    }

    public void setItemClickListener(MenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 点击菜单外是否关闭
     */
    public void setCancelableOnTouchMenuOutside(boolean cancelable) {
        // Delegates to Dialog.setCanceledOnTouchOutside; the cancel button closes the sheet either
        // way.
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * 显示菜单
     */
    public void showMenu() {
        Context context = getContext();
        int padding = DisplayUtils.dip2px(context, 10);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(padding, padding, padding, padding);

        for (int i = 0; i < items.size(); i++) {
            // A final copy so each anonymous listener keeps its own iteration's index.
            final int position = i;
            TextView item = createButton(context, items.get(i));
            // Adjacent items are separated by a 1px top margin, and the first item has none; the
            // cast holds because createButton always sets LinearLayout params.
            if (i > 0) {
                ((LinearLayout.LayoutParams) item.getLayoutParams()).topMargin = 1;
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, so the callback always sees
                    // it closed.
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            panel.addView(item);
        }

        // The cancel button sits a full padding (10dp) below the items and only dismisses; it
        // never reaches the listener.
        TextView cancel = createButton(context, cancelButtonTitle);
        cancel.setTypeface(Typeface.DEFAULT_BOLD);
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = padding;
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.addView(cancel);

        setContentView(panel);
        Window window = getWindow();
        // A transparent window background removes the default dialog frame, so only the padded
        // panel of rounded buttons shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.MyDialogAnimationStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and bottom gravity make the sheet span the screen at its lower edge.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        show();
    }

    /**
     * Every button is 45dp tall and full width, with centred 16sp blue text on a white background
     * whose corners have a 5dp radius.
     */
    private TextView createButton(Context context, String title) {
        TextView button = new TextView(context);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(context, 45)));
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#2f8bfb"));
        button.setText(title);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DisplayUtils.dip2px(context, 5));
        button.setBackgroundDrawable(bg);
        return button;
    }

    /**
     * itemPosition is 0 for the first title added, counting across all addItems calls.
     */
    public interface MenuItemClickListener {
        void onItemClick(int itemPosition);
    }
}
