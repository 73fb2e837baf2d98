/*
 * Draws a camera scan frame: a rectangle outline, a translucent mask over everything outside it,
 * short filled corner marks and an optional prompt line above the frame. The rectangle starts from
 * screen-proportional margins computed in init. refreshView can replace it and toggle the prompt,
 * then redraw. The mask is sized to the display's width and height read at construction, not to
 * this view's own bounds.
 */
package com.selraren.usedcar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.MyLog;

/**
 * 扫描框
 */
@SuppressWarnings("all")
public class RectOnCamera extends View {
    private Paint mPaint;
    private RectF mRectF;
    /**
     * The default prompt is read from AppContext's resources during field initialization, before
     * any constructor body runs. setPrompt replaces it.
     */
    private String content = AppContext.getContext().getResources().getString(R.string.activity_capture_vin_prompt);
    private boolean showTitle = true;
    /**
     * CORNER_WIDTH is used as raw pixels, while TEXT_SIZE and TEXT_PADDING_TOP are multiplied by
     * density before use.
     */
    private static final int CORNER_WIDTH = 5;
    /**
     * density is static, so all instances share it, and each new instance overwrites it in init.
     */
    private static float density;
    private static final int TEXT_SIZE = 12;
    private static final int TEXT_PADDING_TOP = 18;
    private int cornerLength;
    private int screenHeight;
    private int screenWidth;

    public RectOnCamera(Context context) {
        this(context, null);
    }

    public RectOnCamera(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectOnCamera(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Screen size has to be read before init, which uses it to place the default rectangle.
        getScreenMetrix(context);
        init(context);
    }

    private void getScreenMetrix(Context context) {
        WindowManager WM = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        // Values are in pixels for the orientation at construction time and are not read again
        // later.
        WM.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
    }

    /**
     * 获取扫描框
     */
    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // Corner marks are 10 dp long, for example 30 px at density 3.
        cornerLength = (int) (10 * density);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // This color is replaced with white in onDraw before the outline is drawn.
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(0.5f);
        mPaint.setStyle(Paint.Style.STROKE);

        // On a 1080 x 1920 screen the margins are 21, 384 and 768, so the frame spans x 21 to 1059
        // and y 384 to 1152, which is 1038 by 768 px.
        int marginLeftRight = (int) (screenWidth * 0.02);
        // The top margin is 20% of the height but the bottom inset is 40%, so the frame sits in
        // the upper half of the screen.
        int marginTopBottom = (int) (screenHeight * 0.2);
        int offSetTopBottom = (int) (screenHeight * 0.4);
        MyLog.d("屏幕宽度：" + screenWidth);
        MyLog.d("屏幕高度：" + screenHeight);
        MyLog.d("margin left right：" + marginLeftRight);
        MyLog.d("margin top bottom：" + marginTopBottom);
        mRectF = new RectF(
                marginLeftRight,
                marginTopBottom,
                screenWidth - marginLeftRight,
                screenHeight - offSetTopBottom
        );
        MyLog.d("矩形框开始位置X：" + marginLeftRight);
        MyLog.d("矩形框开始位置Y：" + marginTopBottom);
        MyLog.d("矩形框width：" + (int) mRectF.width());
        MyLog.d("矩形框height：" + (int) mRectF.height());
    }

    public void refreshView(int left, int top, int right, int bottom, boolean isShowTitle) {
        // Replaces the frame outright. Callers must pass left < right and top < bottom for the
        // mask, corners and prompt to line up.
        this.mRectF = new RectF(left, top, right, bottom);
        this.showTitle = isShowTitle;
        invalidate();
    }

    public void setPrompt(String content) {
        // Nothing is invalidated here, so the new text appears only on the next redraw.
        this.content = content;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outline uses mPaint as a 0.5 px white stroke; the color set in init is overwritten
        // here on every draw.
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(mRectF, mPaint);

        // A separate fill paint, made anew on each draw, serves the mask, corners and text, so
        // mPaint's stroke style is left unchanged.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.RED);
        // The four mask bands that follow tile the area outside the frame without overlap. Top and
        // bottom run the full screen width; left and right cover only the frame's height.
        paint.setStyle(Paint.Style.FILL);

        // 绘制取景框外的半透明遮罩
        paint.setColor(Color.parseColor("#80000000"));

        // 上
        canvas.drawRect(0, 0, screenWidth,
                mRectF.top, paint);

        // 左
        canvas.drawRect(0, mRectF.top,
                mRectF.left, mRectF.bottom, paint);

        // 右
        canvas.drawRect(mRectF.right, mRectF.top,
                screenWidth, mRectF.bottom, paint);

        // 下
        canvas.drawRect(0, mRectF.bottom,
                screenWidth, screenHeight, paint);


        // Corner marks are solid white and drawn over both the mask and the outline.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        // 左上角
        canvas.drawRect(mRectF.left, mRectF.top,
                mRectF.left + cornerLength, mRectF.top + CORNER_WIDTH, paint);
        // Each corner is two filled bars, cornerLength long and CORNER_WIDTH thick, both drawn
        // inside the frame.
        canvas.drawRect(mRectF.left, mRectF.top,
                mRectF.left + CORNER_WIDTH, mRectF.top + cornerLength, paint);

        // 右上角
        canvas.drawRect(mRectF.right - cornerLength,
                mRectF.top, mRectF.right, mRectF.top + CORNER_WIDTH, paint);
        // The right-side bars are anchored at mRectF.right and extend leftward by their length or
        // thickness.
        canvas.drawRect(mRectF.right - CORNER_WIDTH,
                mRectF.top, mRectF.right, mRectF.top + cornerLength, paint);

        // 左下角
        canvas.drawRect(mRectF.left, mRectF.bottom
                - CORNER_WIDTH, mRectF.left + cornerLength, mRectF.bottom, paint);
        // The bottom bars end at mRectF.bottom and extend upward, mirroring the top pair.
        // CORNER_WIDTH is not scaled, so at density 3 each mark is 30 px long but still 5 px
        // thick.
        canvas.drawRect(mRectF.left, mRectF.bottom
                - cornerLength, mRectF.left + CORNER_WIDTH, mRectF.bottom, paint);

        // 右下角
        canvas.drawRect(mRectF.right - cornerLength, mRectF.bottom
                - CORNER_WIDTH, mRectF.right, mRectF.bottom, paint);
        canvas.drawRect(mRectF.right - CORNER_WIDTH, mRectF.bottom
                - cornerLength, mRectF.right, mRectF.bottom, paint);
        if (showTitle) {
            paint.setColor(Color.WHITE);
            // Text size is 12 scaled by density, for example 36 px at density 3.
            paint.setTextSize(TEXT_SIZE * density);
            paint.setColor(Color.parseColor("#B9071D"));
            // setAlpha must come after setColor, because setColor replaces the alpha too; this
            // order leaves the prompt partly transparent.
            paint.setAlpha(0x95);
            float textWidth = paint.measureText(content);
            // Centers the text over the frame. Example: left 21, frame width 1038 and text width
            // 300 give x = 519 - 150 + 21 = 390. The y value is the baseline, 18 scaled by density
            // above the frame top (54 px at density 3). A frame placed near the top edge can push
            // the text outside the view.
            canvas.drawText(content, mRectF.width() / 2 - textWidth / 2 + mRectF.left,
                    (mRectF.top - TEXT_PADDING_TOP * density), paint);
        }
    }


}
