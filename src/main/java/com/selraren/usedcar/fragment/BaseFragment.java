/*
 * Base for fragments: it builds the view through three subclass hooks, binds it with ButterKnife
 * and keeps the fragment on the default EventBus from onCreate to onDestroy. onCreateView calls
 * initView, binds the result, then runs initData and setListener, so both can use bound fields,
 * and onDestroyView unbinds them. The catch-all onEvent receives every posted event on the main
 * thread, and subclasses override it to react. Sub-screens are reached with showNext, which
 * replaces a container and records the step on the back stack, and left with back, which pops it.
 */
package com.selraren.usedcar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类：布局、ButterKnife绑定、EventBus事件、子页面切换
 */
public abstract class BaseFragment extends Fragment {

    /** 所在的Activity */
    protected FragmentActivity context;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        this.context = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered until onDestroy, so events posted from a screen on top still arrive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView();
        // Binding must come before initData and setListener, which use the bound views; the
        // unbinder is replaced each time the view is recreated.
        unbinder = ButterKnife.bind(this, view);
        initData();
        setListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** 接收EventBus事件（主线程），子类覆写处理自己关心的事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }

    /** 进入下一个选择页面，可返回 */
    protected void showNext(Fragment next, int containerId) {
        // addToBackStack(null) lets back() or the system Back key restore the replaced fragment.
        getFragmentManager().beginTransaction().replace(containerId, next).addToBackStack(null).commit();
    }

    /** 返回上一个页面 */
    protected void back() {
        getFragmentManager().popBackStack();
    }

    /** 创建布局 */
    public abstract View initView();

    /** 初始化数据 */
    public abstract void initData();

    /** 设置监听器 */
    public abstract void setListener();
}
