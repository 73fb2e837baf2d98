package com.selraren.usedcar.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selraren.usedcar.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类：布局、ButterKnife绑定、公共标题栏、EventBus事件
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Bound before the title is read: some titles are @BindString fields.
        unbinder = ButterKnife.bind(this);
        initTitleBar();
        // Registered until onDestroy, so a screen still gets events while another one is on top.
        EventBus.getDefault().register(this);
        initAfterSetContentView();
    }

    /** 公共标题栏：标题文字和返回 */
    private void initTitleBar() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        String title = getActivityTitle();
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
        View ivBack = findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /** 点击事件：返回键关闭当前界面，子类覆写时先调用super */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 接收EventBus事件（主线程），子类覆写处理自己关心的事件. Subclass overrides need no
     * annotation: EventBus calls this method, which dispatches to the override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }

    /** 关闭侧滑面板，有面板的子类覆写 */
    public void closePanel() {
    }

    /** 布局id */
    protected abstract int getContentViewId();

    /** 标题 */
    protected abstract String getActivityTitle();

    /** setContentView之后的初始化 */
    protected abstract void initAfterSetContentView();
}
