/*
 * Shows a settings screen with two rows, one opening the About screen and one opening the User
 * Agreement screen. The base class gets this screen's layout and title from the two overrides. It
 * then calls initAfterSetContentView, which finds the rows and sets this activity as their click
 * listener, and onClick routes each tap by view id. Resume and pause are reported to Umeng
 * analytics.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.v120.UserAgreementActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    private RelativeLayout rlSettingAbout;
    private RelativeLayout rlSettingAgreement;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getActivityTitle() {
        return "设置";
    }

    @Override
    protected void initAfterSetContentView() {
        // initView must run first, since setListener uses the rows it finds.
        initView();
        setListener();
    }

    private void initView() {
        rlSettingAbout = (RelativeLayout) findViewById(R.id.rl_setting_about);
        rlSettingAgreement = (RelativeLayout) findViewById(R.id.rl_setting_agreement);
    }

    private void setListener() {
        rlSettingAbout.setOnClickListener(this);
        rlSettingAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. Ids not matched below get no further action here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_setting_about:         //关于我们
                AboutActivity.launch(this);
                break;
            case R.id.rl_setting_agreement:     //用户协议
                UserAgreementActivity.launch(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, so the onResume and onPause calls must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
