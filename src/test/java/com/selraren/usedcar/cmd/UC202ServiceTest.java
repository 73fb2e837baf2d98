/*
 * Calls the UC202Service client directly against the server from the AppRun.Server rule, blocking
 * on each observable with toBlocking().first() so every call finishes before the next line. The
 * first test logs in, saves the token, account and password in GlobalField, adds a favourite and
 * then has the server expire its tokens. A favourites request must still succeed, with a new token
 * saved. The second test keeps only a token that logout has invalidated and checks that the client
 * answers "-1" and starts LoginActivity.
 */
package com.selraren.usedcar.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.activity.LoginActivity;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.vo.v202.CollectionCarVo;
import com.selraren.usedcar.vo.v202.LoginResultsVo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 二手车接口客户端对替身服务: 会话失效时自动重新登录并重发 */
@RunWith(RobolectricTestRunner.class)
public class UC202ServiceTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void staleTokenMakesClientLogInAgainAndRetry() {
        JSONObject login = new JSONObject();
        login.put("account", "13800000001");
        login.put("userPwd", "123456");
        // rCode "1" is the success code the assertions below expect from this client.
        LoginResultsVo result = UC202Service.createUCService().performLogin(login).toBlocking().first();
        assertEquals("1", result.rCode);
        // The account and password are stored under "mPhone" and "mPhoneCode" beside the token;
        // they are what the client can log in again with once the token is rejected.
        GlobalField.saveField(AppContext.getContext(), "token", result.data.token);
        GlobalField.saveField(AppContext.getContext(), "mPhone", result.data.account);
        GlobalField.saveField(AppContext.getContext(), "mPhoneCode", result.data.userPwd);

        JSONObject car = new JSONObject();
        car.put("carId", "uc003");
        // The favourite is added while the token is still valid, so there is a known entry to read
        // back after the retry.
        assertEquals("1", UC202Service.createUCService().addMyCollections(car).toBlocking().first().rCode);

        // Every token the server has issued, including the one just saved, stops being accepted
        // from here on.
        server.get().expireTokens();
        CollectionCarVo favourites = UC202Service.createUCService().getMyCollections().toBlocking().first();

        assertEquals("1", favourites.rCode);
        assertEquals("uc003", favourites.data.sells.get(0).ucarId);
        // A different saved token shows that a fresh login happened and its result was stored, not
        // merely that the request passed.
        assertNotEquals(result.data.token, GlobalField.restoreFieldString(AppContext.getContext(), "token", null));
    }

    @Test
    public void staleTokenAfterLogoutAnswersTheStaleCodeAndOpensLogin() {
        JSONObject login = new JSONObject();
        login.put("account", "13800000001");
        login.put("userPwd", "123456");
        // after logout only the token is kept, and the server no longer knows it
        GlobalField.saveField(AppContext.getContext(), "token",
                UC202Service.createUCService().performLogin(login).toBlocking().first().data.token);
        UC202Service.createUCService().logout().toBlocking().first();

        CollectionCarVo favourites = UC202Service.createUCService().getMyCollections().toBlocking().first();

        assertEquals("-1", favourites.rCode);
        // The client starts LoginActivity from outside any activity, so the Intent is read from
        // the application's shadow.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
