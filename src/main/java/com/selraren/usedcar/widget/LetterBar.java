/*
 * A vertical index bar that draws its letters evenly down its height and maps a touch's y position
 * to a letter. dispatchTouchEvent handles every touch: it reports each newly touched letter to the
 * listener, shows it in an optional TextView, and stores its index in choose, which onDraw colours
 * red. Lifting or cancelling the touch clears choose and hides the TextView.
 */
package com.selraren.usedcar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selraren.usedcar.R;

/**
 * 字母索引栏
 */
public class LetterBar extends View {

    /**
     * Read on every draw, so a caller may replace the array and the next draw shows it.
     */
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchLetterChangedListener onTouchLetterChangedListener;
    private TextView textDialog;
    /**
     * -1 means no letter is highlighted; otherwise it is an index into letters.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    public LetterBar(Context context) {
        this(context, null);
    }

    public LetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        // 12sp is converted to pixels with the display metrics, so the text follows the user's
        // font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * 触摸时显示当前字母的TextView
     */
    public void setTextView(TextView dialog) {
        this.textDialog = dialog;
    }

    public void setOnTouchLetterChangedListener(OnTouchLetterChangedListener listener) {
        this.onTouchLetterChangedListener = listener;
    }

    /**
     * 字母竖排均分高度
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Each letter gets an equal slot of the view's height.
        float singleHeight = getHeight() * 1f / letters.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text box in its slot, and the -ascent term (ascent is negative) moves down
        // to the baseline. Example: slot 40, ascent -14, descent 4 gives (40-18)/2+14 = 25.
        float baseOffset = (singleHeight - (fm.descent - fm.ascent)) / 2 - fm.ascent;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(getResources().getColor(i == choose ? R.color.red : R.color.theme_text_color));
            // Each letter is centred horizontally by its measured width.
            float x = getWidth() / 2f - paint.measureText(letters[i]) / 2;
            canvas.drawText(letters[i], x, singleHeight * i + baseOffset, paint);
        }
    }

    /**
     * 按下或滑动到新的字母时通知；抬起时隐藏字母提示
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // e.g. y at 40% of the height over 26 letters gives index 10, "K".
        int index = (int) (event.getY() / getHeight() * letters.length);

        // An index outside 0 to length-1, such as a y at or below the bottom edge, changes
        // nothing.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < letters.length) {
            // The listener fires only when the index changes, so sliding within one letter's slot
            // reports it once.
            if (onTouchLetterChangedListener != null) {
                onTouchLetterChangedListener.onTouchLetterChanged(letters[index]);
            }
            if (textDialog != null) {
                textDialog.setText(letters[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
            choose = index;
            invalidate();
        }
        // Returning true for every event keeps the whole gesture on this bar, including moves that
        // leave it.
        return true;
    }

    public interface OnTouchLetterChangedListener {
        void onTouchLetterChanged(String s);
    }
}
