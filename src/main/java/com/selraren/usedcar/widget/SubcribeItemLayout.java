/*
 * Compound view that inflates a title and content row into itself and fills both texts from the
 * SubcribeItemView XML attributes at construction. Every constructor chains into init, which must
 * run before setContent, because setContent writes to the TextView that init looks up.
 */
package com.selraren.usedcar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selraren.usedcar.R;

public class SubcribeItemLayout extends RelativeLayout {
    private TextView tvSubTitle;
    private TextView tvSubContent;

    public SubcribeItemLayout(Context context) {
        this(context, null);
    }

    public SubcribeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubcribeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attaching to this view (true) makes the inflated children its own, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_subcribe_item, this, true);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        tvSubContent = findViewById(R.id.tv_sub_content);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubcribeItemView);
        String title = typedArray.getString(R.styleable.SubcribeItemView_si0Title);
        String content = typedArray.getString(R.styleable.SubcribeItemView_si1Content);
        typedArray.recycle();

        // An empty or missing attribute leaves the text defined in the inflated layout.
        if (!TextUtils.isEmpty(title)) {
            tvSubTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvSubContent.setText(content);
        }
    }

    /**
     * Null or empty input is ignored, so this cannot clear the content.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvSubContent.setText(content);
        }
    }
}
