/*
 * Builds the Retrofit clients for UC202Api and the OkHttp client they share, whose interceptor
 * adds the stored token to each request and handles expired sessions. For any non-login,
 * non-logout path sent with a token, it reads the whole response body and checks its "rCode". If
 * that is -1, it logs in again with the stored phone and code through getLoginRequest, saves the
 * new token and sends the request once more. Otherwise it passes on a copy of the original
 * response. Settings read and written through GlobalField ("token", "mPhone", "mPhoneCode",
 * "mUserName") are the state shared between the interceptor and getLoginRequest.
 */
package com.selraren.usedcar.cmd;

import android.content.Intent;
import android.text.TextUtils;

import com.selraren.usedcar.activity.LoginActivity;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UC202Service {

    /**
     * The stored token is sent as the value of this session cookie, e.g. token "abc" gives
     * "Cookie: JSESSIONID=abc".
     */
    public static final String COOKIE_PREFIX = "JSESSIONID=";
    /**读取超时时间*/
    public static final int READ_TIMEOUT = 20;
    /**写入超时时间*/
    public static final int WRITE_TIMEOUT = 20;
    /**连接超时时间*/
    public static final int CONNECT_TIMEOUT = 10;

    /**
     * Holds only static factories, so it is never instantiated.
     */
    private UC202Service() {}

    /**
     * 创建线上环境的二手车请求对象
     * @return 二手车业务接口 UC202Api
     */
    public static UC202Api createUCService() {
        // The RxJava adapter lets UC202Api methods return Observable, and Gson turns response
        // bodies into the vo types. Each call builds a new OkHttpClient through generateClient.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UCService.serverUrl("http://api.carvalue.example/app_b/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(generateClient())
                .build();
        return retrofit.create(UC202Api.class);
    }

    /**
     * 创建测试环境的二手车请求对象
     * @return 二手车业务接口 UC202Api
     */
    public static UC202Api createTestUCService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UCService.serverUrl("http://api.carvalue.example/app_b/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(generateClient())
                .build();
        return retrofit.create(UC202Api.class);
    }

    /**
     * Timeouts are in seconds: 10 to connect, 20 to read and 20 to write.
     */
    private static OkHttpClient generateClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

        // Api token添加拦截
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse;
                //校验token信息
                String token = GlobalField.restoreFieldString(AppContext.getContext(), "token", null);
                //取出请求头构造器
                Request.Builder builder = chain.request().newBuilder();

                //如果token不为空则在请求头加入token
                if (!TextUtils.isEmpty(token)) {
                    // header() replaces any existing value, so the token is carried both as the
                    // session cookie and as the X-TOKEN header.
                    Request tRequest = builder
                            .header("Cookie", COOKIE_PREFIX + token)
                            .header("X-TOKEN", token)
                            .build();
                    String url = tRequest.url().encodedPath();
                    // Matches by substring, so any encoded path containing "login" is sent
                    // straight through without the rCode check.
                    if (url.contains("login")) {
                        originalResponse = chain.proceed(tRequest);
                    } else {

                        if (url.contains("logout")) {
                            // Clears the stored code before logging out, and the logout response
                            // is returned unread.
                            GlobalField.saveField(AppContext.getContext(), "mPhoneCode", "");
                            originalResponse = chain.proceed(tRequest);
                            return originalResponse;
                        }
                        // A response body can be read only once, so it is buffered into a string
                        // here. The caller then gets a rebuilt copy at the end.
                        Response tokenResponse = chain.proceed(tRequest);
                        //原始返回信息
                        String respBodyOfString = tokenResponse.body().string();
                        //取出返回信息的ContentType
                        MediaType mediaType = tokenResponse.body().contentType();

                        tokenResponse.close();

                        //解析返回码
                        int rCode = -1;
                        try {
                            JSONObject jsonObject = new JSONObject(respBodyOfString);
                            rCode = jsonObject.getInt("rCode");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            rCode = Integer.MIN_VALUE;
                        }

                        // Only rCode -1 starts a new login. If no phone and code are stored,
                        // getLoginRequest opens the login screen and returns null, and the
                        // original body is passed on.
                        Request profileLogReq = rCode == -1 ? getLoginRequest() : null;
                        if (profileLogReq != null) {

                            Response profileLogResp = chain.proceed(profileLogReq);
                            String loginBodyOfString = profileLogResp.body().string();
                            profileLogResp.close();
                            //重新登录获取新的token
                            try {
                                JSONObject jO = new JSONObject(loginBodyOfString);
                                rCode = jO.getInt("rCode");

                                // rCode 1 means the login worked, and "data" supplies the new
                                // token, account, password code and user name to store.
                                if (rCode == 1) {
                                    JSONObject jData = jO.getJSONObject("data");
                                    //保存用户token信息
                                    GlobalField.saveField(AppContext.getContext(), "token", jData.getString("token"));
                                    GlobalField.saveField(AppContext.getContext(), "mPhone", jData.getString("account"));
                                    GlobalField.saveField(AppContext.getContext(), "mPhoneCode", jData.getString("userPwd"));
                                    GlobalField.saveField(AppContext.getContext(), "mUserName", jData.getString("userName"));
                                } else {
                                    MyUtils.showToast("登录失败", AppContext.getContext());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            //重新登录成功后使用新token重发请求
                            if (rCode == 1) {
                                // Reads back the token just saved, rebuilds the first request with
                                // it and sends it once. Its response is returned without checking
                                // rCode, so a second -1 cannot start another login.
                                token = GlobalField.restoreFieldString(AppContext.getContext(), "token", null);

                                Request profileTokenReq = tRequest.newBuilder()
                                        .header("Cookie", COOKIE_PREFIX + token)
                                        .header("X-TOKEN", token)
                                        .build();
                                originalResponse = chain.proceed(profileTokenReq);
                                return originalResponse;
                            }
                        }

                        //创建新的Response返回信息
                        originalResponse = tokenResponse.newBuilder()
                                .body(ResponseBody.create(mediaType, respBodyOfString))
                                .build();
                        return originalResponse;
                    }
                } else {
                    // With no token the request goes out unchanged.
                    Request newRequest = builder.build();
                    originalResponse = chain.proceed(newRequest);
                }
                return originalResponse;
            }
        });
        return builder.build();
    }

    /**
     * 创建一个潜在登录使用的请求
     * @return 用户信息请求对象
     */
    public static Request getLoginRequest() {

        //获取自动登录需要的信息
        String mPhone = GlobalField.restoreFieldString(AppContext.getContext(), "mPhone", null);
        String mCode = GlobalField.restoreFieldString(AppContext.getContext(), "mPhoneCode", null);
        Request request = null;
        // Both values must be non-null, so an empty string, such as the one stored on logout,
        // still counts as present.
        if (mPhone != null && mCode != null) {
            // Account and code go in the query string of a POST whose body is empty.
            request = new Request.Builder()
                    .url(HttpUrl.parse(UCService.serverUrl("http://api.carvalue.example/dealer_b/user/login")).newBuilder()
                            .addQueryParameter("account", mPhone)
                            .addQueryParameter("userPwd", mCode)
                            .build())
                    .post(new RequestBody() {
                        @Override
                        public MediaType contentType() {
                            // With a null content type and a writeTo that writes nothing, the POST
                            // is sent with an empty body.
                            return null;
                        }

                        @Override
                        public void writeTo(BufferedSink bufferedSink) throws IOException {

                        }
                    })
                    .build();
        } else {
            //缺少自动登录信息时跳转登录页
            Intent intent = new Intent(AppContext.getContext(), LoginActivity.class);
            // The activity is started from the application context rather than an activity, so
            // NEW_TASK is required.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        }
        // Null unless both credentials were found. In that case the interceptor passes on the
        // original response.
        return request;
    }
}
