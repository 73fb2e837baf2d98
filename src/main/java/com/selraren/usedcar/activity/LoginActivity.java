/*
 * Lets a user sign in with a phone number and a second field (tvCode), which is sent as userPwd.
 * On start, the phone saved by the last successful login is filled in. Focus and text listeners
 * restyle each input and show or hide its clear icon. The login button posts both trimmed values
 * as JSON through UC202Service, on an IO thread, and the reply returns on the main thread. An
 * rCode of "1" saves the returned token, account, password and user name, then opens MainActivity.
 * The pending request is kept in mLoginSubscription so onDestroy can unsubscribe it.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.LoginResultsVo;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.tv_code)
    EditText tvCode;

    @BindView(R.id.tv_phone)
    EditText tvPhone;

    //用户名输入控件前的图标
    @BindView(R.id.user_pic)
    ImageView mUserPic;

    //用户名输入框下的线
    @BindView(R.id.user_line_pic)
    ImageView mUserLinePic;

    //密码输入框前面的图标
    @BindView(R.id.code_pic)
    ImageView mCodePic;

    //密码输入控件下的线
    @BindView(R.id.code_line_pic)
    ImageView mCodeLinePic;

    //清除号码部分的图片
    @BindView(R.id.user_clear_pic)
    ImageView mUserClearPic;

    //清除密码部分的图片
    @BindView(R.id.code_clear_pic)
    ImageView mCodeClearPic;

    //清除号码部分的图片以及其他扩大面积的空间 的布局
    @BindView(R.id.user_clear_layout)
    RelativeLayout mUserClearLayout;

    //清除密码部分的图片以及其他扩大面积的空间 的布局
    @BindView(R.id.code_clear_layout)
    RelativeLayout mCodeClearLayout;

    /**
     * Holds only the latest login request; a second tap on the button replaces it, and onDestroy
     * unsubscribes whichever one is stored then.
     */
    private Subscription mLoginSubscription;


    /**
     * Starts this screen and finishes the calling activity, so Back from the login screen does not
     * return to the caller.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Order matters for the clear icon: initData sets the saved phone before setListener adds the
     * text watcher, so that first setText does not change mUserClearPic.
     */
    @Override
    protected void initAfterSetContentView() {
        initView();
        initData();
        setListener();
    }

    private void initView() {
    }

    private void initData() {
        // Reads the phone that handleLogin stores under "mPhone"; with nothing stored the default
        // null is passed to setText, which leaves the field empty.
        String phone = GlobalField.restoreFieldString(AppContext.getContext(), "mPhone", null);
        tvPhone.setText(phone);
    }

    private void setListener() {
        btnLogin.setOnClickListener(this);
        mUserClearLayout.setOnClickListener(this);
        mCodeClearLayout.setOnClickListener(this);

        tvPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            //用户名输入的监听器 主要是为了改变不同状态下的颜色以及图片
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus gained switches the text color, icon and underline to their selected
                // resources; focus lost restores the three normal ones.
                if (hasFocus){
                    tvPhone.setTextColor(AppContext.getContext().getResources().getColor(R.color.user_login_line_seleted));
                    mUserPic.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.user_selected));
                    mUserLinePic.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.new_login_selected_border));
                }else{
                    tvPhone.setTextColor(AppContext.getContext().getResources().getColor(R.color.user_login_line_normal));
                    mUserPic.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.user));
                    mUserLinePic.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.new_login_normal_border));
                }
            }
        });

        tvCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            //验证码输入的监听器 主要是为了改变不同状态下的颜色以及图片
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    tvCode.setTextColor(AppContext.getContext().getResources().getColor(R.color.user_login_line_seleted));
                    mCodePic.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.password_selected));
                    mCodeLinePic.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.new_login_selected_border));
                }else{
                    tvCode.setTextColor(AppContext.getContext().getResources().getColor(R.color.user_login_line_normal));
                    mCodePic.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.password_normal));
                    mCodeLinePic.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.new_login_normal_border));
                }
            }
        });

        tvPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //对用户名（手机号）部分长度的监听
                String mPhoneTxt = tvPhone.getText().toString();
                // Only emptiness decides the icon. INVISIBLE rather than GONE keeps the icon's
                // space, so the input row does not shift as text comes and goes.
                if (mPhoneTxt != null && !mPhoneTxt.equals("")) {
                    mUserClearPic.setVisibility(View.VISIBLE);
                } else {
                    mUserClearPic.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //对验证码部分的监听
                String mCodeTxt = tvCode.getText().toString();
                if (mCodeTxt != null && !mCodeTxt.equals("")) {
                    mCodeClearPic.setVisibility(View.VISIBLE);
                } else {
                    mCodeClearPic.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // One listener serves three views, told apart by id; a click from any other id falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.user_clear_layout://清除用户名(手机号码)所点击部分 的动作,实际上设成""而已
                // Clearing the field fires the text watcher above, which then hides mUserClearPic.
                tvPhone.setText(null);
                break;
            case R.id.code_clear_layout://清除密码所点击部分的动作,实际上设成""而已
                tvCode.setText(null);
                break;
        }
    }

    /**
     * Both values are trimmed, so leading or trailing spaces never reach the server; the progress
     * dialog shown here is dismissed in both the success and the error callback.
     */
    private void login() {
        // Declared final because both anonymous callbacks below capture it.
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("正在登录");
        String phone = tvPhone.getText().toString().trim();
        String code = tvCode.getText().toString().trim();

        JSONObject data = new JSONObject();
        data.put("account", phone);
        data.put("userPwd", code);
        // Only the account is logged, not the second field.
        MyLog.d("account  >>> " + phone);

        // subscribeOn(io) keeps the network call off the main thread; observeOn(mainThread) is
        // needed because both callbacks touch the dialog, show toasts and may start an activity.
        mLoginSubscription = UC202Service.createUCService().
                performLogin(data).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<LoginResultsVo>() {
                    @Override
                    public void call(LoginResultsVo result) {
                        // The dialog goes away before the result is examined, whichever branch
                        // handleLogin then takes.
                        loading.dismiss();
                        handleLogin(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network or parse error the user sees a generic failure toast and
                        // stays on this screen with the fields unchanged.
                        loading.dismiss();
                        MyLog.d("login error >>> " + throwable.getMessage());
                        MyUtils.showToast("登录失败", AppContext.getContext());
                    }
                });
    }

    /**
     * Comparing with the literal first means a null rCode takes the error branch instead of
     * throwing. A null result does nothing at all: no toast, and the dialog is already gone. The
     * four values are saved before MainActivity.launch so the next screen can read them; "mPhone"
     * is what initData fills in on the next visit.
     */
    private void handleLogin(LoginResultsVo obj) {
        if (obj != null) {
            if ("1".equals(obj.rCode)) {
                GlobalField.saveField(AppContext.getContext(), "token", obj.data.token);
                GlobalField.saveField(AppContext.getContext(), "mPhone", obj.data.account);
                GlobalField.saveField(AppContext.getContext(), "mPhoneCode", obj.data.userPwd);
                GlobalField.saveField(AppContext.getContext(), "mUserName", obj.data.userName);
                MainActivity.launch(this);
            } else {
                MyUtils.showToast("账户或密码错误", AppContext.getContext());
            }
        }
    }

    @Override
    protected int getContentViewId() {
        // Layout whose view ids must match every @BindView field above.
        return R.layout.activity_new_login;
    }

    @Override
    protected String getActivityTitle() {
        // Empty title, so BaseActivity gets no text to show for this screen.
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen's resume to the analytics agent; it is paired with the onPause call
        // below.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Unsubscribing before super.onDestroy stops a late reply from reaching handleLogin and
     * launching MainActivity after this screen has been destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mLoginSubscription != null) {
            mLoginSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
