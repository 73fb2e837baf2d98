package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.MyUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_about_copyright)
    TextView tvAboutCopyright;
    @BindView(R.id.tv_about_app_name)
    TextView tvAboutAppName;
    @BindString(R.string.activity_about_app_copyright_version)
    String copyrightFormat;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected String getActivityTitle() {
        return "关于我们";
    }

    @Override
    protected void initAfterSetContentView() {
        initView();
    }

    /** 显示应用名、版本号和版权信息 */
    private void initView() {
        String versionName = MyUtils.getAppVersionName(AppContext.getContext());
        tvAboutAppName.setText(getResources().getString(R.string.app_name) + " V" + versionName);
        tvAboutCopyright.setText(String.format(copyrightFormat, versionName));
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
