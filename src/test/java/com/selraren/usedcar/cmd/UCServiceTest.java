package com.selraren.usedcar.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.vo.SearchHistoryVo;
import com.selraren.usedcar.vo.v202.LoginResultsVo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 旧接口客户端: 会话失效时用保存的账户密码自动重新登录并重发 */
@RunWith(RobolectricTestRunner.class)
public class UCServiceTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void staleSessionMakesOldClientLogInAgainAndRetry() {
        JSONObject login = new JSONObject();
        login.put("account", "13800000002");
        login.put("userPwd", "654321");
        LoginResultsVo result = UC202Service.createUCService().performLogin(login).toBlocking().first();
        GlobalField.saveField(AppContext.getContext(), "token", result.data.token);
        GlobalField.saveField(AppContext.getContext(), "mPhone", result.data.account);
        GlobalField.saveField(AppContext.getContext(), "mPhoneCode", result.data.userPwd);
        JSONObject words = new JSONObject();
        words.put("words", "岚影");
        UC202Service.createUCService().search(words).toBlocking().first();

        server.get().expireTokens();
        SearchHistoryVo history = UCService.createUCService().searchHistory().toBlocking().first();

        assertEquals("1", history.rcode);
        assertEquals("岚影", history.data.data.get(0).InputKeyWords);
        assertEquals("13800000002", GlobalField.restoreFieldString(AppContext.getContext(), "uid", null));
        assertNotEquals(result.data.token, GlobalField.restoreFieldString(AppContext.getContext(), "token", null));
    }

    @Test
    public void staleSessionWithoutAStoredAccountAnswersTheStaleCode() {
        GlobalField.saveField(AppContext.getContext(), "token", "stale");

        assertEquals("-1", UCService.createUCService().searchHistory().toBlocking().first().rcode);
    }
}
