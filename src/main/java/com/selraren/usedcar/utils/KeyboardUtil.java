/*
 * Drives a KeyboardView laid out from the vin_keyboard XML so that its keys edit one EditText
 * directly. onKey deletes, hides the keyboard, or writes the key's character over the current
 * selection; showKeyboard and hideKeyboard only switch the view between VISIBLE and GONE. The
 * listener field is initialised before the constructor body runs, so it is ready when registered.
 */
package com.selraren.usedcar.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.selraren.usedcar.R;

/**
 * VIN码输入键盘（数字和字母，替代系统键盘）
 */
public class KeyboardUtil {

    private EditText editText;
    private KeyboardView keyboardView;

    /**
     * 键盘视图在界面里的id为keyboard_view
     */
    public KeyboardUtil(Activity activity, EditText editText) {
        // Finds keyboard_view in the activity's current content, so setContentView must already
        // have run; if the view is missing, the other constructor fails with a
        // NullPointerException.
        this(activity, editText, (KeyboardView) activity.findViewById(R.id.keyboard_view));
    }

    public KeyboardUtil(Context context, EditText editText, KeyboardView keyboardView) {
        this.editText = editText;
        this.keyboardView = keyboardView;
        keyboardView.setKeyboard(new Keyboard(context, R.xml.vin_keyboard));
        keyboardView.setEnabled(true);
        // Turns off the magnified popup shown above a pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(listener);
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // Selection ends may come in either order, which is why deletes and replacements below
            // use min and max.
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            // No cursor yet: input goes to the end.
            if (start < 0) {
                start = editable.length();
                end = start;
            }
            // Any code other than Delete, Done or Cancel is cast to a char and replaces the
            // selection; code 65 with a caret at 3 inserts 'A' at index 3.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (start != end) {
                    editable.delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE || primaryCode == Keyboard.KEYCODE_CANCEL) {
                hideKeyboard();
            } else {
                // The keys carry the codes of upper-case letters and digits.
                editable.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
            }
        }

        // The remaining callbacks do nothing, so text delivered through onText is dropped and all
        // input goes through onKey.
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        if (keyboardView.getVisibility() != View.VISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            // GONE, not INVISIBLE, so the layout takes back the keyboard's space.
            keyboardView.setVisibility(View.GONE);
        }
    }
}
