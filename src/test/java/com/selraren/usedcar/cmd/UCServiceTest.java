/*
 * Checks session handling in the older UCService client, using the newer UC202Service to log in
 * and create data. logIn saves the token and credentials the way the login screen does. The tests
 * cover three cases. With an expired token and stored credentials the client logs in again,
 * retries and saves the new session. With only a stale token it answers "-1". With a live session
 * a feedback request is applied once, which is checked by reading the stored record over plain
 * HTTP.
 */
package com.selraren.usedcar.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.vo.SearchHistoryVo;
import com.selraren.usedcar.vo.v202.LoginResultsVo;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 旧接口客户端: 会话失效时用保存的账户密码自动重新登录并重发 */
@RunWith(RobolectricTestRunner.class)
public class UCServiceTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** 用新接口登录, 像登录页那样存下 token 和账户密码 */
    private static LoginResultsVo logIn(String account, String password) {
        // The credentials are sent as a fastjson object with keys "account" and "userPwd".
        JSONObject login = new JSONObject();
        login.put("account", account);
        login.put("userPwd", password);
        LoginResultsVo result = UC202Service.createUCService().performLogin(login).toBlocking().first();
        // Saves the same three GlobalField keys that UC202ServiceTest saves by hand, so either
        // client can find the token and the account to log in again.
        GlobalField.saveField(AppContext.getContext(), "token", result.data.token);
        GlobalField.saveField(AppContext.getContext(), "mPhone", result.data.account);
        GlobalField.saveField(AppContext.getContext(), "mPhoneCode", result.data.userPwd);
        return result;
    }

    @Test
    public void staleSessionMakesOldClientLogInAgainAndRetry() {
        LoginResultsVo result = logIn("13800000002", "654321");
        JSONObject words = new JSONObject();
        words.put("words", "岚影");
        // A search through the newer client leaves a history entry on the server, which the older
        // client reads back after its silent relogin.
        UC202Service.createUCService().search(words).toBlocking().first();

        server.get().expireTokens();
        SearchHistoryVo history = UCService.createUCService().searchHistory().toBlocking().first();

        // This client's response field is "rcode", in lower case, unlike the newer client's
        // "rCode".
        assertEquals("1", history.rcode);
        assertEquals("岚影", history.data.data.get(0).InputKeyWords);
        // After relogging in, the older client also stores the account under "uid".
        assertEquals("13800000002", GlobalField.restoreFieldString(AppContext.getContext(), "uid", null));
        assertNotEquals(result.data.token, GlobalField.restoreFieldString(AppContext.getContext(), "token", null));
    }

    @Test
    public void staleSessionWithoutAStoredAccountAnswersTheStaleCode() {
        // A token the server never issued stands for an expired session, and no account or
        // password is saved.
        GlobalField.saveField(AppContext.getContext(), "token", "stale");

        assertEquals("-1", UCService.createUCService().searchHistory().toBlocking().first().rcode);
    }

    @Test
    public void aRequestWithALiveSessionIsSentOnce() throws Exception {
        String token = logIn("13800000001", "123456").data.token;
        Map<String, Object> car = new HashMap<>();
        car.put("trimId", "tri01101");
        car.put("cityId", "cit00450");
        car.put("regTime", "2018-05");
        car.put("mileage", "3");
        // A valuation creates a server record whose id the feedback refers to.
        String id = UC202Service.createUCService().valuation(car).toBlocking().first().data.id;

        // The feedback is a JSON array of one entry. It is encoded to UTF-8 bytes and then to
        // standard Base64 before being passed to feedbackVal.
        String feedback = "[{\"id\":\"" + id + "\",\"valuationCmnt\":\"适中\",\"valuationCor\":\"50000\"}]";
        UCService.createUCService().feedbackVal(Base64.getEncoder().encodeToString(feedback.getBytes(StandardCharsets.UTF_8)))
                .toBlocking().first();

        // The record is fetched with a raw URLConnection carrying the token in the X-TOKEN header,
        // bypassing both clients so the result shows what the server stored.
        URLConnection kept = new URL(server.get().url() + "/app_b/valuateRecord/findOne?id=" + id).openConnection();
        kept.setRequestProperty("X-TOKEN", token);
        String record = new String(kept.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The record body is the failure message. An array holding exactly this one entry is what
        // shows the feedback was applied once.
        assertTrue(record, record.contains("\"feedback\":[{\"valuationCmnt\":\"适中\",\"valuationCor\":\"50000\"}]"));
    }
}
