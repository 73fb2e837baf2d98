/*
 * Compound view that inflates layout_car_info into itself and shows a title, a content line and an
 * optional arrow, all configured from CarInfoView XML attributes. The content line shows either
 * hint text in the hint color or real text in the text color. Both colors are read once in init
 * and reused by setContentText, which also notifies a registered OnContentChangedListener. The
 * title is changed only by non-empty strings, both in init and in setTitleText.
 */
package com.selraren.usedcar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selraren.usedcar.R;

/**
 * 用于展示车C端的信息
 */
@SuppressWarnings("unused")
public class CarInfoLayout extends RelativeLayout {
    /* 标题,可选属性 */
    private TextView tvCiTitle;

    /* 内容,必选属性 */
    private TextView tvCiContent;

    /* 箭头,可选属性 */
    private ImageView ivVinArrow;

    /* hint属性 */
    private String hint;

    /* hit的颜色 */
    private int textHintColor;

    /* text的颜色 */
    private int textColor;

    /* OnContentChangedListener */
    private OnContentChangedListener onContentChangedListener;

    public CarInfoLayout(Context context) {
        this(context, null);
    }

    public CarInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor chains to this one, so inflation and attribute reading happen exactly
        // once however the view is created.
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {

        /* 将自定义的布局文件设置给组合控件，作为其内容 */
        LayoutInflater.from(context).inflate(R.layout.layout_car_info, this, true);

        /* 初始化控件 */
        tvCiTitle = (TextView) findViewById(R.id.tv_ci_title);
        // These ids must exist in layout_car_info; a missing one leaves the field null, and the
        // later setText or setVisibility calls would throw.
        tvCiContent = (TextView) findViewById(R.id.tv_ci_content);
        ivVinArrow = (ImageView) findViewById(R.id.iv_vin_arrow);

        /* 获取自定义属性和默认值 */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CarInfoView);
        // String attributes that are not set come back null, and both colors fall back to the same
        // default when they are absent from XML.
        String title = typedArray.getString(R.styleable.CarInfoView_ci0Title);
        String content = typedArray.getString(R.styleable.CarInfoView_ci1Content);
        boolean isShowArrow = typedArray.getBoolean(R.styleable.CarInfoView_ci2ShowArrow, false);
        hint = typedArray.getString(R.styleable.CarInfoView_ci3Hint);
        textHintColor = typedArray.getColor(R.styleable.CarInfoView_ci4HintColor, Color.parseColor("#58575B"));
        textColor = typedArray.getColor(R.styleable.CarInfoView_ci5TextColor, Color.parseColor("#58575B"));
        // The TypedArray goes back to the shared pool here, so it must not be read after this
        // line.
        typedArray.recycle();

        /* 设置内容文本和颜色 */
        if (!TextUtils.isEmpty(hint)) {
            // A non-empty hint takes priority at inflation: if XML sets both hint and content, the
            // hint is shown in the hint color and the content attribute is ignored.
            tvCiContent.setTextColor(textHintColor);
            tvCiContent.setText(hint);
        } else {
            // With neither hint nor content set, the content view keeps whatever text and color
            // the layout file gives it.
            if (!TextUtils.isEmpty(content)) {
                tvCiContent.setTextColor(textColor);
                tvCiContent.setText(content);
            }
        }

        if (!TextUtils.isEmpty(title)) {
            tvCiTitle.setText(title);
        }

        if (isShowArrow) {
            ivVinArrow.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so the other children do not
            // shift when it is toggled.
            ivVinArrow.setVisibility(INVISIBLE);
        }

    }

    /**
     * 设置标题
     */
    public void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvCiTitle.setText(title);
        }
    }

    /**
     * 设置显示内容不为null和""时显示内容颜色为差车时配置的颜色,否则显示hit颜色和hit配置文本
     */
    public void setContentText(String content) {
        // Empty or null content falls back to the hint in the hint color. If no hint was set, the
        // text becomes null, which TextView shows as empty.
        if (!TextUtils.isEmpty(content)) {
            tvCiContent.setTextColor(textColor);
            tvCiContent.setText(content);
        } else {
            tvCiContent.setTextColor(textHintColor);
            tvCiContent.setText(hint);
        }

        // The listener fires on every call, including when the content is empty and the hint is
        // what gets shown. It receives the raw argument and is not called during init.
        if (onContentChangedListener != null) {
            onContentChangedListener.onContentChanged(content);
        }
    }


    /**
     * 设置显示右边箭头
     */
    public void showArrow(boolean isShow) {
        // Applies the same visible/invisible rule as the showArrow attribute in init.
        if (isShow) {
            ivVinArrow.setVisibility(VISIBLE);
        } else {
            ivVinArrow.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置内容改变监听
     */
    public void setOnContentChangedListener(OnContentChangedListener onContentChangedListener) {
        // Only one listener is held: setting a new one replaces the old, and passing null stops
        // notifications.
        this.onContentChangedListener = onContentChangedListener;
    }

    /**
     * 内容改变监听接口
     */
    public interface OnContentChangedListener {
        /**
         * Receives the exact string passed to setContentText, not the text actually displayed.
         */
        void onContentChanged(String content);
    }
}
