/*
 * Shows the user agreement as a web page inside this screen. The layout id, the title and the
 * setup after layout are handed to BaseActivity through its overrides. initView then configures
 * the bound WebView and loads the agreement address that UCService.serverUrl builds from a
 * constant. onResume and onPause pair the Umeng analytics calls with the screen's visibility.
 */
package com.selraren.usedcar.activity.v120;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.BaseActivity;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.conf.Constant;
import com.selraren.usedcar.utils.MyLog;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.wv_user_agreement)
    WebView wvUserAgreement;
    @BindView(R.id.ua_title_bar)
    FrameLayout uaTitleBar;

    /**
     * Starts the screen from the given activity with no extras, so the page address comes only
     * from the constant.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected String getActivityTitle() {
        return "用户协议";
    }

    @Override
    protected void initAfterSetContentView() {
        // Setup waits until the layout is set, because initView dereferences the bound WebView,
        // which must already exist.
        initView();
    }

    /** 加载用户协议页面 */
    private void initView() {
        WebSettings settings = wvUserAgreement.getSettings();
        // JavaScript is turned on so that the agreement page's scripts run.
        settings.setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        wvUserAgreement.setWebViewClient(new WebViewClient());
        String url = UCService.serverUrl(Constant.USED_CAR_USER_AGREEMENT_URL);
        MyLog.d("user agreement url >>> " + url);
        wvUserAgreement.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
