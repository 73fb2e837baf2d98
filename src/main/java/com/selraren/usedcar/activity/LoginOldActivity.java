/*
 * Phone-and-SMS-code login screen. The login button is enabled only while both trimmed fields are
 * non-empty, and both buttons validate the phone against the same pattern before any request. Get
 * code starts a 60-second TimeCount that disables and relabels btnGetCode each second, then asks
 * UCService to send a code; a failed request cancels the timer and re-enables the button. Login
 * also checks the code, calls the test login service, and on rcode "1" cancels the timer, saves
 * token, uid, phone and code, then opens MainActivity.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.v120.UserAgreementActivity;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.manager.PermissionManager;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.LoginResultsVo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginOldActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.btn_get_code)
    Button btnGetCode;

    @BindView(R.id.tv_code)
    EditText tvCode;

    @BindView(R.id.tv_phone)
    EditText tvPhone;

    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;

    private TimeCount timeCount;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void initAfterSetContentView() {
        initView();
        initData();
        setListener();
    }

    /**
     * The back icon is INVISIBLE, so it keeps its layout space. The location permission check runs
     * on entry. refreshLoginBtnState runs once here, so the button starts disabled while both
     * fields are empty.
     */
    private void initView() {
        ivBack.setVisibility(View.INVISIBLE);
        PermissionManager.newInstance(this).checkLocationPermission(
                "定位权限被禁止，请打开定位权限");
        refreshLoginBtnState();
    }

    private void initData() {
        // 60000 ms in total with 1000 ms ticks; the same instance is restarted on every successful
        // get-code tap.
        timeCount = new TimeCount(60000, 1000);
    }

    private void setListener() {
        btnLogin.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);

        tvCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshLoginBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshLoginBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Called at start and from both text watchers. Because of trim, spaces alone count as empty: a
     * phone of "  " keeps the button disabled.
     */
    private void refreshLoginBtnState() {
        String phone = tvPhone.getText().toString().trim();
        String code = tvCode.getText().toString().trim();

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons route here; the agreement link is bound separately through
        // @OnClick.
        switch (view.getId()) {
            case R.id.btn_get_code:
                getAuthCode();
                break;

            case R.id.btn_login:
                login();
                break;
        }
    }

    /**
     * With invalid input nothing is sent; verifyUserAndCode has already shown a toast naming the
     * first problem.
     */
    private void login() {
        String phone = tvPhone.getText().toString().trim();
        String code = tvCode.getText().toString().trim();
        boolean isValid = verifyUserAndCode(phone, code);
        if (isValid) {
            UCService.createTestUCService().
                    performLogin(phone, code).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<LoginResultsVo>() {
                        @Override
                        public void call(LoginResultsVo result) {
                            handleLogin(result);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            MyLog.d("login error >>> " + throwable.getMessage());
                            MyUtils.showToast("登录失败", AppContext.getContext());
                        }
                    });
        }
    }

    private void handleLogin(LoginResultsVo obj) {
        if (obj != null) {
            // Only an rcode of exactly "1" succeeds; a null result is ignored without any toast.
            if ("1".equals(obj.rcode)) {
                // Stopping the countdown keeps its callbacks from writing to btnGetCode after
                // MainActivity takes over.
                timeCount.cancel();
                // sessionId is stored under the same "token" key that LoginActivity uses, and uid
                // is saved only here.
                GlobalField.saveField(AppContext.getContext(), "token", obj.data.sessionId);
                GlobalField.saveField(AppContext.getContext(), "uid", obj.data._id);
                GlobalField.saveField(AppContext.getContext(), "mPhone", obj.data.Mobile);
                GlobalField.saveField(AppContext.getContext(), "mPhoneCode", obj.data.VerifyCode);    //验证码先存起来
                MainActivity.launch(this);
            } else {
                MyUtils.showToast("登录失败", AppContext.getContext());
            }
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: empty phone, phone pattern,
     * empty code, then a code shorter than 4. For example, "13812345678" with "123" passes the
     * phone checks and fails on length.
     */
    private boolean verifyUserAndCode(String userid, String code) {
        boolean valid = false;
        if (TextUtils.isEmpty(userid)){
            MyUtils.showToast("手机号不能为空", Toast.LENGTH_SHORT, this);
        }else{
            // matches() requires the whole string to fit: a leading 1, one or more of the listed
            // digits, then exactly nine digits. "13812345678" passes; "12812345678" fails because
            // 2 is not in the class.
            Pattern p = Pattern.compile("^[1]+[3,4,5,7,8,9]+\\d{9}");
            Matcher m = p.matcher(userid);
            if (!m.matches()){
                MyUtils.showToast("手机号码格式错误", Toast.LENGTH_SHORT, this);
            }else if (TextUtils.isEmpty(code)){
                MyUtils.showToast("验证码不能为空", Toast.LENGTH_SHORT, this);
            }else if (code. length() < 4){
                MyUtils.showToast("验证码不能小于4位", Toast.LENGTH_SHORT, this);
            }else{
                valid = true;
            }
        }
        return valid;
    }

    /**
     * The countdown starts before the request, so the button is locked while it is in flight. On
     * error the timer is cancelled and the button is re-enabled as "重新发送" at once, rather than
     * after 60 s.
     */
    private void getAuthCode() {
        String phone = tvPhone.getText().toString().trim();
        boolean isValid = verifyUser(phone);
        if (isValid) {
            timeCount.start();
            UCService.createUCService().
                    getAuthCode(phone).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            handleGetAuthCodeResults();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            MyLog.d("get auth code >>> " + throwable.getMessage());
                            timeCount.cancel();
                            btnGetCode.setEnabled(true);
                            btnGetCode.setText("重新发送");
                            MyUtils.showToast("验证码获取失败", AppContext.getContext());
                        }
                    });
        }
    }

    /**
     * Same phone checks as verifyUserAndCode without the code checks; both pattern strings must
     * stay identical so both buttons accept the same numbers.
     */
    private boolean verifyUser(String userName){
        boolean valid = false;
        if (TextUtils.isEmpty(userName)){
            MyUtils.showToast("手机号不能为空", Toast.LENGTH_SHORT, this);
        }else{
            Pattern p = Pattern.compile("^[1]+[3,4,5,7,8,9]+\\d{9}");
            Matcher m = p.matcher(userName);
            if (!m.matches()){
                MyUtils.showToast("手机号码格式错误", Toast.LENGTH_SHORT, this);
            }else {
                valid = true;
            }
        }
        return valid;
    }

    private void handleGetAuthCodeResults() {

    }

    /**
     * Wired by the binding class through a DebouncingOnClickListener, not through setListener.
     */
    @OnClick(R.id.tv_user_agreement)
    public void openUserAgreement() {
        UserAgreementActivity.launch(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getActivityTitle() {
        return "手机验证";
    }

    /**
     * Non-static inner class so its callbacks can reach btnGetCode.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btnGetCode.setEnabled(true);
            btnGetCode.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btnGetCode.setEnabled(false);
            // The division truncates: 59999 ms left shows as "59s".
            btnGetCode.setText(millisUntilFinished / 1000 + "s");
        }

    }
}
