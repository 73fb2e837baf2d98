package com.selraren.usedcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.v120.UserAgreementActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 设置: 从侧滑菜单进入, 打开关于我们 (应用名、版本、版权) 和用户协议 (服务端页面) */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** 跟随 from 打开的下一个界面 */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Intents for other screens are taken off the queue and dropped until one names type.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (!type.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        // The next screen is built from the matched Intent, because Robolectric does not launch it
        // on its own.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void settingsOpenAboutAndUserAgreement() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This click opens the side menu, and the settings row inside it is clicked next.
        main.findViewById(R.id.iv_back_layout).performClick();
        main.findViewById(R.id.rl_car_setting).performClick();
        SettingActivity setting = follow(main, SettingActivity.class);

        setting.findViewById(R.id.rl_setting_about).performClick();
        AboutActivity about = follow(setting, AboutActivity.class);
        assertEquals("二手车估值 V1.0", ((TextView) about.findViewById(R.id.tv_about_app_name)).getText().toString());
        assertEquals("版本 1.0 版权所有", ((TextView) about.findViewById(R.id.tv_about_copyright)).getText().toString());

        setting.findViewById(R.id.rl_setting_agreement).performClick();
        UserAgreementActivity agreement = follow(setting, UserAgreementActivity.class);
        WebView page = (WebView) agreement.findViewById(R.id.wv_user_agreement);
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL is the server's base URL plus the agreement path. The page itself is then
        // fetched from the same server to check its title.
        assertEquals(server.get().url() + "/usedCarDealer/index.jsp", url);
        assertTrue(server.fetch("/usedCarDealer/index.jsp").contains("<title>二手车用户协议</title>"));
    }
}
