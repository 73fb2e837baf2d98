/*
 * Builds Retrofit clients for UCApi. Their OkHttp interceptor attaches the stored session token as
 * a JSESSIONID cookie. When a JSON reply carries rcode -1, it logs in again with the stored
 * account and password, saves the new session fields and re-sends the request once. Session state
 * lives in GlobalField under token, uid, mPhone, mPhoneCode and mUserName and is read on every
 * request. serverUrl lets one system property redirect both the Retrofit base address and the
 * re-login address.
 */
package com.selraren.usedcar.cmd;

import android.content.Intent;
import android.text.TextUtils;

import com.selraren.usedcar.activity.LoginActivity;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyUtils;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UCService {

    /**
     * Prepended to the stored token, so a token of abc gives the header Cookie: JSESSIONID=abc;
     * the sessionId from a login reply is what gets stored as that token.
     */
    public static final String COOKIE_PREFIX = "JSESSIONID=";
    private UCService() {
    }

    /**
     * 服务器地址: 设了系统属性 usedcar.server (如 http://127.0.0.1:8089) 时, 用它替换写定地址的 scheme+host
     * @param url 代码中写定的地址
     * @return 实际请求的地址
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("usedcar.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        return server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    /**
     * Gson turns JSON replies into the VO types, and each call to this method gets a new
     * OkHttpClient carrying the re-login interceptor.
     */
    public static UCApi createUCService(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl("http://dealer-api.example/usedCarDealer_B/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(generateClient())
                .build();
        return retrofit.create(UCApi.class);
    }

    /**
     * Built the same way as createUCService: same base address, Gson converter and client setup.
     */
    public static UCApi createTestUCService(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl("http://dealer-api.example/usedCarDealer_B/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(generateClient())
                .build();
        return retrofit.create(UCApi.class);
    }

    /**
     * The scalars converter delivers String-typed replies such as getTrimBaseInfo as raw body
     * text; it has no converter for the VO classes.
     */
    public static UCApi createStringUCService(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl("http://dealer-api.example/usedCarDealer_B/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(generateClient())
                .build();
        return retrofit.create(UCApi.class);
    }

    /**
     * 请求参数,自动带上 Cookie
     * @return OkHttpClient
     */
    private static OkHttpClient getClient() {
        // Attaches only the cookie, with no timeouts and no re-login, and logs full headers and
        // bodies through HttpLoggingInterceptor.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Read per request, so a token saved by a later login applies to the next
                        // call without rebuilding the client.
                        final String token = GlobalField.restoreFieldString(AppContext.getContext(),
                                "token", null);
                        Request.Builder builder = chain.request().newBuilder();
                        if (!TextUtils.isEmpty(token)) {
                            Request request = builder.header("Cookie", COOKIE_PREFIX + token).build();
                            return chain.proceed(request);
                        } else {
                            Request request = builder.build();
                            return chain.proceed(request);
                        }
                    }
                })
                .addInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BODY))

                .build();
        return client;
    }

    private static OkHttpClient generateClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        // cookie 拦截, 会话失效 (rcode == -1) 时自动重新登录后重发请求
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response;
                final String token = GlobalField.restoreFieldString(AppContext.getContext(),
                        "token", null);
                Request.Builder builder = chain.request().newBuilder();
                if (!TextUtils.isEmpty(token)) {
                    Request oldRequest = builder.header("Cookie", COOKIE_PREFIX + token).build();
                    //登出和登陆不验证
                    if(oldRequest.url().encodedPath().contains("login")){
                        // Any path containing login is forwarded and its reply returned untouched,
                        // so a login reply is never checked for rcode here.
                        response = chain.proceed(oldRequest);
                    }else{
                        // Stays empty for logout, which is not sent at this point; parsing the
                        // empty text fails, so rcode becomes MIN_VALUE and logout never triggers
                        // re-login.
                        String oldResponse = "";
                        Response firstResponse = null;
                        if(!oldRequest.url().encodedPath().contains("logout")) {
                            firstResponse = chain.proceed(oldRequest);
                            // string() reads the whole body and closes it, which is why the reply
                            // is rebuilt from this text before being returned.
                            oldResponse = firstResponse.body().string();
                        }
                        JSONObject jsonObject = null;
                        int rcode = -1;
                        try {
                            jsonObject = new JSONObject(oldResponse);
                            rcode = jsonObject.getInt("rcode");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Marks a reply without a usable rcode, such as HTML or a missing or
                            // non-numeric field, so it passes back without re-login; only exactly
                            // -1 triggers one.
                            rcode = Integer.MIN_VALUE;
                        }
                        //获取Request
                        Request request = rcode==-1&&!oldRequest.url().encodedPath().contains("logout")&&!oldRequest.url().encodedPath().contains("login") ? getLoginRequest() : null;
                        // request is null either because rcode was not -1 or because
                        // getLoginRequest found no stored credentials and opened LoginActivity;
                        // both cases return the first reply below.
                        if (request != null) {
                                Response reResponse = chain.proceed(request);
                                String content = reResponse.body().string();
                                //先判断是否登陆成功了
                                try {
                                    // If the login reply is not JSON, the constructor throws
                                    // before rcode changes, so it stays -1 and the original
                                    // request is not retried.
                                    jsonObject = new JSONObject(content);
                                    rcode = jsonObject.getInt("rcode");
                                    if(rcode == 0){
                                          // If a later key such as _id is missing, the token is
                                          // already saved and rcode is already 0, so the caught
                                          // exception still lets the retry run.
                                          JSONObject object = jsonObject.getJSONObject("data");
                                          //token 存储
                                          GlobalField.saveField(AppContext.getContext(),"token", object.getString("sessionId"));
                                          GlobalField.saveField(AppContext.getContext(),"uid",object.getString("_id"));
                                          GlobalField.saveField(AppContext.getContext(),"mPhone",object.getString("UserAccount"));
                                          // This stored value is what getLoginRequest sends as
                                          // userPwd on the next re-login.
                                          GlobalField.saveField(AppContext.getContext(),"mPhoneCode",object.getString("UserPwd"));
                                          GlobalField.saveField(AppContext.getContext(),"mUserName",object.getString("UserName"));
                                 }else{
                                        // No retry follows, so the caller gets the first reply
                                        // with rcode -1.
                                        MyUtils.showToast("登录失败",AppContext.getContext());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            if(rcode==0){
                                final String token2 = GlobalField.restoreFieldString(AppContext.getContext(),
                                        "token", null);
                                oldRequest = oldRequest.newBuilder().header("Cookie", COOKIE_PREFIX + token2).build();
                                // Re-sent only once, and this reply's rcode is not checked, so a
                                // second -1 reaches the caller as is.
                                return chain.proceed(oldRequest);
                            }
                        }else{
                            if(oldRequest.url().encodedPath().contains("logout")){
                                // Cleared before the logout request itself is sent by the proceed
                                // call below.
                                GlobalField.saveField(AppContext.getContext(),"mPhoneCode", "");
                            }
                        }
                        // 已发过的请求不再重发, 用读出的内容重建返回
                        response = firstResponse != null ? firstResponse.newBuilder()
                                .body(ResponseBody.create(firstResponse.body().contentType(), oldResponse)).build()
                                : chain.proceed(oldRequest);
                    }
                } else {
                    // 未登录时直接请求
                    response = chain.proceed(chain.request());
                }
                return response;
            }
        });
        return builder.build();
    }
    /**
     * Handles https requests when needed
     * @return An SSL Factory that validates certificates against the system trust store
     */
    public static SSLSocketFactory getSslSocketFactory() {
        try {
            // Default trust managers validate the certificate chains
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers present no client certificate, and null trust managers fall back
            // to the platform defaults.
            sslContext.init(null, null, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            return sslSocketFactory;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the same call as UCApi.performLogin: a POST to user/login with mPhone and mPhoneCode
     * as the userAccount and userPwd query parameters. If either is null it starts LoginActivity
     * and returns null.
     */
    public static Request getLoginRequest(){
        String mPhone = GlobalField.restoreFieldString(AppContext.getContext(),"mPhone",null);
        String mCode = GlobalField.restoreFieldString(AppContext.getContext(),"mPhoneCode",null);
        Request request = null;
        if(mPhone != null&& mCode != null){
        HttpUrl loginUrl = HttpUrl.parse(serverUrl("http://dealer-api.example/usedCarDealer_B/user/login")).newBuilder()
                .addQueryParameter("userAccount", mPhone)
                .addQueryParameter("userPwd", mCode)
                .build();
        request = new Request.Builder()
                .url(loginUrl)
                .post(new RequestBody() {
                    // OkHttp needs a body for POST, so this one writes nothing and declares no
                    // content type.
                    @Override
                    public MediaType contentType() {
                        return null;
                    }

                    @Override
                    public void writeTo(BufferedSink sink) throws IOException {

                    }
                })
                .build();
}else{
            Intent intent = new Intent(AppContext.getContext(),LoginActivity.class);
            // Needed because the activity is started from the application context rather than from
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        }
        return  request;
    }
    /**
     * All three timeouts are in seconds and are applied in generateClient.
     */
    public static final int CONNECT_TIMEOUT = 10;

    public static final int READ_TIMEOUT = 20;

    public static final int WRITE_TIMEOUT = 20;
}
