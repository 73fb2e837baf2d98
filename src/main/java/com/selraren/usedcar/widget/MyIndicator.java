/*
 * Horizontally scrolling tab strip. initTitles fills an inner horizontal LinearLayout with one
 * TextView tab per title, then selects a starting tab. Selecting a tab, by click or by
 * setCurrentItem, recolors every tab and posts a task that smoothly scrolls the chosen tab to the
 * center and moves the underline under it. onMeasure adds the underline's thickness below the tabs
 * and sets the underline width to the strip width divided by the tab count. dispatchDraw paints
 * that rectangle. Because onMeasure divides by count, initTitles has to run before the first
 * measure pass.
 */
package com.selraren.usedcar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.utils.DisplayUtils;

/**
 * 自定义的tab指示器
 */
@SuppressWarnings({"unused", "BooleanMethodIsAlwaysInverted"})
public class MyIndicator extends HorizontalScrollView {

    /* tab根布局 */
    private LinearLayout mLinearLayout;

    /* 指示器的颜色，高度 */
    private int mHeight;
    // Underline geometry: mTop is the content height from the last measure, mLeft the x offset of
    // the selected slot, and mWidth one slot's width. mHeight above is the thickness.
    private int mTop;
    private int mLeft;
    private int mWidth;
    private Paint mPaint;

    /* 指示器下划线的颜色 */
    private int underLineColor;

    /* tab选中的颜色和默认的颜色 */
    private int tabSelectColor;
    private int tabDefaultColor;

    /* tab中的文本大小 */
    private float tabTextSize;

    /* tab文本在tab中的padding */
    private float tabTextPadding;

    /* tab点击事件监听 */
    private OnItemClickListener onItemClickListener;

    /* tab的数量 */
    private int count;

    /**
     * 构造函数
     */
    public MyIndicator(Context context) {
        this(context, null);
    }

    public MyIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyIndicator);

        underLineColor = a.getColor(R.styleable.MyIndicator_mi0UnderlineColor, Color.parseColor("#B9071D"));
        // getDimension returns pixels, and the fallbacks 3, 14 and 10 are used as raw pixel values
        // with no dp conversion.
        mHeight = (int) a.getDimension(R.styleable.MyIndicator_mi1UnderlineHeight, 3);
        tabSelectColor = a.getColor(R.styleable.MyIndicator_mi2TabSelectColor, Color.parseColor("#B9071D"));
        tabDefaultColor = a.getColor(R.styleable.MyIndicator_mi3TabDefaultColor, Color.parseColor("#58575B"));
        tabTextSize = a.getDimension(R.styleable.MyIndicator_mi4TabTextSize, 14);
        tabTextPadding = a.getDimension(R.styleable.MyIndicator_mi5TabPadding, 10);

        a.recycle();

        // init builds the paint from underLineColor, so it must run after the attributes are read.
        init(context, attrs);
    }

    /**
     * 初始化tab的布局和指示器的画笔
     */
    private void init(Context context, AttributeSet attrs) {

        setHorizontalScrollBarEnabled(false);
        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The inner layout wraps its width so it can grow wider than this scroll view, which is
        // what makes the strip scrollable. It is the scroll view's single child.
        addView(mLinearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The underline color is fixed here and is not changed after construction.
        mPaint.setColor(underLineColor);
    }

    /**
     * 测量指示的尺寸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // super.onMeasure has already measured the tabs, so this height is the content height, and
        // it becomes the underline's top edge.
        mTop = getMeasuredHeight();
        int width = mLinearLayout.getMeasuredWidth();
        // Example: 3 tabs in a 900 px wide layout give mWidth 300, so selecting tab 2 draws the
        // underline from x 600 to 900. With 1000 px, integer division gives 333. Every slot gets
        // the same width even when the tab views differ in width.
        mWidth = width / count;
        int height = mTop + mHeight;
        // Height grows by the underline thickness so the bar sits below the tabs. super.onMeasure
        // resets the size on each pass, so the extra height is added once, not accumulated.
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * 绘制指示器
     */
    public void scroll(int left) {
        // Takes a tab index, not pixels: index 2 with mWidth 300 gives mLeft 600.
        mLeft = mWidth * left;

        /* 重会指示 */
        invalidate();
    }

    /**
     * 绘制
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The underline is drawn before the children, so any tab content painted there would cover
        // it. The rectangle spans mTop to mTop + mHeight, just below the content.
        Rect rect = new Rect(mLeft, mTop, mLeft + mWidth, mTop + mHeight);
        canvas.drawRect(rect, mPaint);
        super.dispatchDraw(canvas);
    }

    /**
     * 点击监听器
     */
    private final OnClickListener mTabClickListener = new OnClickListener() {
        public void onClick(View view) {

            // The cast holds because addTab attaches this listener only to TabView instances.
            TabView tabView = (TabView) view;
            int id = tabView.index;
            setCurrentItem(id);
            // The listener is called without a null check, so one must be set before any tab can
            // be clicked.
            onItemClickListener.onItemClick(id);

        }
    };

    /**
     * 初始化tab
     */
    public void initTitles(String[] titles, int savePos) {

        if (titles == null || titles.length == 0) {
            // A null or empty array is rejected before count is assigned, so this method never
            // sets count to zero.
            throw new IllegalArgumentException("ViewPager does not have adapter instance.");
        }

        // count must equal the number of tabs added so that onMeasure's slot width lines up with
        // the tabs.
        count = titles.length;
        // Clearing old tabs first lets initTitles be called again to replace the whole set.
        mLinearLayout.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            addTab(i, title);
        }

        // A savePos outside 0 to count-1 matches no tab: every tab gets the default color and no
        // scroll is posted.
        setCurrentItem(savePos);
    }


    /**
     * 添加tab
     */
    private void addTab(final int index, String text) {

        TabView tabView = new TabView(getContext());
        // The index is what the click listener reports and what setCurrentItem matches against.
        tabView.index = index;
        tabView.setFocusable(true);
        tabView.setOnClickListener(mTabClickListener);
        tabView.setText(text);
        // setTextSize(float) reads its argument as sp, so the pixel dimension from the attributes
        // goes through DisplayUtils.px2dip first.
        tabView.setTextSize(DisplayUtils.px2dip(getContext(), tabTextSize));
        tabView.setPadding((int) tabTextPadding, (int) tabTextPadding, (int) tabTextPadding, (int) tabTextPadding);
        mLinearLayout.addView(tabView);
    }

    /**
     * 设置监听器
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置选中的tab
     */
    public void setCurrentItem(final int item) {
        // Walks every tab and selects only the one whose position equals item. That match alone
        // also triggers animateToTab.
        final int tabCount = mLinearLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = mLinearLayout.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                ((TabView) (child)).setTextColor(tabSelectColor);
                animateToTab(item);
            } else {
                ((TabView) (child)).setTextColor(tabDefaultColor);
            }
        }
    }

    /* 滑动到选中tab的任务 */
    private Runnable mTabSelector;

    /**
     * 滑动到目标位置
     */
    private void animateToTab(final int position) {
        // The target view is captured now, but its position is read later inside the posted task.
        final View tabView = mLinearLayout.getChildAt(position);
        if (mTabSelector != null) {
            // Any scroll still pending from an earlier selection is cancelled, so rapid selections
            // animate only to the last one.
            removeCallbacks(mTabSelector);
        }
        mTabSelector = new Runnable() {
            public void run() {
                // Centers the tab. Example: tab left 600, tab width 200 and strip width 720 give
                // 600 - (720 - 200) / 2 = 340.
                final int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                scroll(position);
                // Clearing the field marks that no task is pending, so the next animateToTab has
                // nothing to remove.
                mTabSelector = null;
            }
        };
        // Posting defers the work to the message queue, so a call made right after initTitles can
        // run once the new tabs have been laid out.
        post(mTabSelector);
    }

    /**
     * tab视图
     */
    private class TabView extends TextView {
        /**
         * The tab's position in the strip, set by addTab.
         */
        public int index;

        public TabView(Context context, int index) {
            this(context);
            this.index = index;
        }

        public TabView(Context context) {
            super(context);
        }
    }

    /**
     * 点击监听器
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
