/*
 * Shows the city picker under the title 选择城市 and goes back when the back area is tapped.
 */
package com.selraren.usedcar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;

public class CityFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_guangzhou)
    TextView tvGuangZhou;

    @Override
    public View initView() {
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_city, null);
        return view;
    }

    @Override
    public void initData() {
        tvTitle.setText("选择城市");
    }

    @Override
    public void setListener() {

    }
    
    /**
     * Bound to iv_back_layout, so the whole back area calls the inherited back(), not just the
     * icon.
     */
    @OnClick(R.id.iv_back_layout)
    public void goBack() {
        back();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
