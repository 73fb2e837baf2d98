/*
 * Triggers login by saving a stale token with no stored phone or password and then starting main.
 * A request made during startup opens LoginActivity, which the test rebuilds from its Intent.
 * started(type) drains the application's started-activity queue inside AppRun.until until an
 * Intent for the given class shows up. Success must store the phone, password, user name and a new
 * token, then bring back main showing the user name. A wrong password must leave storage
 * unchanged, keep the screen open and show an error toast.
 */
package com.selraren.usedcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.GlobalField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 登录: 会话失效且未存账户时打开登录页; 登录成功保存凭据回到主界面, 密码错误只提示 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A new server for each test, which judges the phone and password and supplies the user name.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** 等到应用打开 type 界面, 返回打开它的 Intent */
    private static Intent started(Class<?> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The match is passed out of the lambda through an array, because captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        AppRun.until(() -> {
            // The queue is read until it returns null, and each Intent that does not match is
            // discarded. A later call therefore only sees Intents started after this one.
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** 存着失效的会话、没有账户密码时启动应用: 服务请求打开登录页 */
    private LoginActivity openLoginFromStaleSession() throws Exception {
        // Only the token is saved, so the stored phone and password are absent, which is the
        // condition under which the login screen opens.
        GlobalField.saveField(AppContext.getContext(), "token", "expired-session");
        Robolectric.buildActivity(MainActivity.class).setup();
        return Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.tv_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.tv_code)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    private static String stored(String key) {
        // A null default lets the tests tell an unsaved key apart from any stored value.
        return GlobalField.restoreFieldString(AppContext.getContext(), key, null);
    }

    @Test
    public void logsInStoresCredentialsAndReturnsToMain() throws Exception {
        LoginActivity login = openLoginFromStaleSession();
        logIn(login, "13800000002", "654321");
        AppRun.until(login::isFinishing);

        // The entered phone and password are stored as typed, the user name comes from the server,
        // and the stale token is replaced by a 32-character one.
        assertEquals("13800000002", stored("mPhone"));
        assertEquals("654321", stored("mPhoneCode"));
        assertEquals("车友小李", stored("mUserName"));
        assertEquals(32, stored("token").length());
        // After login the app starts main again. Built from that Intent, it shows the user name
        // instead of 未登录.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
        assertEquals("车友小李", ((TextView) main.findViewById(R.id.tv_user_phone)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingStored() throws Exception {
        LoginActivity login = openLoginFromStaleSession();
        logIn(login, "13800000001", "000000");
        // The refusal is only visible as a toast, so the test waits for that exact text before
        // checking storage.
        AppRun.until(() -> "账户或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The stale token is kept and no credentials are written.
        assertEquals("expired-session", stored("token"));
        assertNull(stored("mPhone"));
        assertNull(stored("mPhoneCode"));
        assertFalse(login.isFinishing());
    }
}
