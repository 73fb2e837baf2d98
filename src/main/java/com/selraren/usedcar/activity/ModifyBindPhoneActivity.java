/*
 * Lets the user replace the bound phone number by requesting a verification code for a new number
 * and then submitting the number with that code. getAuthCode validates the number, starts the 60 s
 * TimeCount that keeps the send button disabled, and requests the code. updateBindPhone validates
 * number and code and posts them; on success both are saved through GlobalField and the screen
 * closes. phone and code are held in fields between the submit and its response, and onDestroy
 * cancels the timer.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.UserInfoUpdateVo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModifyBindPhoneActivity extends BaseActivity {

    private Button btnGetCode, btnModifyPhone;
    private EditText tvCode, tvPhone;

    /**
     * Created in initView and cancelled in onDestroy; it drives the enabled state and text of
     * btnGetCode.
     */
    private TimeCount timeCount;// 获取验证码倒计时对象

    /**
     * Set by updateBindPhone and read again in handleUpdateBindPhone, so a successful response
     * saves exactly the values that were submitted, even if the inputs were edited meanwhile.
     */
    private String phone, code;

    /**
     * 启动方法
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ModifyBindPhoneActivity.class);
        activity.startActivity(intent);
    }

    //==============================================================================================
    // 初始化操作
    @Override
    protected void initAfterSetContentView() {
        MyUtils.showSoftKeyboard(300L);
        initView();
        initData();
        setListener();

    }

    private void initView() {
        // Counts down 60 seconds, ticking once per second.
        timeCount = new TimeCount(60 * 1000L, 1000L);

        btnGetCode = (Button) findViewById(R.id.btn_get_code);
        btnModifyPhone = (Button) findViewById(R.id.btn_modify_phone);

        tvCode = (EditText) findViewById(R.id.tv_code);
        tvPhone = (EditText) findViewById(R.id.tv_phone);
    }

    private void initData() {

    }

    private void setListener() {
        // The activity itself is the click listener; onClick dispatches by view id.
        btnModifyPhone.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_get_code: // 获取验证码
                getAuthCode();
                break;
            case R.id.btn_modify_phone: // 更换手机号码
                updateBindPhone();
                break;
            default:
                break;
        }
    }

    //==============================================================================================
    // 获取验证码接口访问

    /**
     * 获取验证码
     */
    private void getAuthCode() {
        // Only the phone number is checked here; the code field is not read until submit.
        String phone = tvPhone.getText().toString().trim();
        boolean isValid = verifyUser(phone);
        if (isValid) {

            // The countdown starts before the request; if sending fails it is stopped and the
            // button enabled again.
            timeCount.start();

            UCService.createUCService().getUpAuthCode(phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            // Any emitted value counts as success; the body is not inspected, and
                            // the countdown keeps running.
                            handleGetAuthCodeResults();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Failures are logged, the user is told, and the countdown is stopped.
                            MyLog.d("get auth code >>> " + throwable.getMessage());
                            MyUtils.showToast("获取验证码失败", Toast.LENGTH_SHORT, ModifyBindPhoneActivity.this);
                            // cancel does not call onFinish, so it is called directly to re-enable
                            // the button and show 重新发送.
                            timeCount.cancel();
                            timeCount.onFinish();
                        }
                    });
        }
    }


    /**
     * 处理获取验证码结果
     */
    private void handleGetAuthCodeResults() {
    }

    /**
     * 校验手机号
     *
     * @param userName
     * @return
     */
    private boolean verifyUser(String userName) {
        // Shows a toast for the first failing check and returns false; returns true only when the
        // number matches the pattern.
        boolean isValid = false;

        // 校验手机号
        if (TextUtils.isEmpty(userName)) {
            MyUtils.showToast("手机号不能为空", Toast.LENGTH_SHORT, this);
        } else {
            // The whole input must match: one or more 1s, then one or more characters from the
            // class [3,4,5,7,8,9], then exactly nine digits. "13812345678" passes; the shortest
            // accepted input is 11 characters.
            Pattern p = Pattern.compile("^[1]+[3,4,5,7,8,9]+\\d{9}");
            Matcher m = p.matcher(userName);
            if (!m.matches()) {
                MyUtils.showToast("手机号码格式错误", Toast.LENGTH_SHORT, this);
            } else {
                isValid = true;
            }

        }

        return isValid;
    }

    /**
     * Applies the same phone checks and pattern as verifyUser, then checks the code. The code must
     * be non-empty and at least 4 characters long, so "123" fails and "1234" passes. Only the
     * first failure is reported.
     */
    private boolean verifyUserAndCode(String userid, String code) {
        boolean isValid = false;
        // 校验手机号
        if (TextUtils.isEmpty(userid)) {
            MyUtils.showToast("手机号不能为空", Toast.LENGTH_SHORT, this);
        } else {
            Pattern p = Pattern.compile("^[1]+[3,4,5,7,8,9]+\\d{9}");
            Matcher m = p.matcher(userid);
            if (!m.matches()) {
                MyUtils.showToast("手机号码格式错误", Toast.LENGTH_SHORT, this);
            } else {
                // 校验验证码
                if (TextUtils.isEmpty(code)) {
                    MyUtils.showToast("验证码不能为空", Toast.LENGTH_SHORT, this);
                } else {
                    if (code.length() < 4) {
                        MyUtils.showToast("验证码不能小于4位", Toast.LENGTH_SHORT, this);
                    } else {
                        isValid = true;
                    }
                }
            }
        }

        return isValid;
    }

//==============================================================================================
    // 接口访问

    /**
     * 修改手机号
     */
    private void updateBindPhone() {
        phone = tvPhone.getText().toString().trim();
        code = tvCode.getText().toString().trim();

        boolean isValid = verifyUserAndCode(phone, code);

        if (isValid) {
            // The request body carries the new number under mobile, the code under validCode, and
            // type "2".
            Map<String, String> infoMap = new HashMap<>();// 参数
            infoMap.put("mobile", phone);
            infoMap.put("validCode", code);
            infoMap.put("type", "2");

            // This update goes through createTestUCService, while the code request uses
            // createUCService.
            UCService.createTestUCService().updateUserInfo(infoMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserInfoUpdateVo>() {
                        @Override
                        public void call(UserInfoUpdateVo userInfoUpdateVo) {
                            handleUpdateBindPhone(userInfoUpdateVo);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            MyLog.d("update phone error >>> " + throwable.getMessage());
                            MyUtils.showToast("绑定失败", Toast.LENGTH_SHORT, ModifyBindPhoneActivity.this);
                        }
                    });
        }
    }


    /**
     * 处理更换手机方法
     *
     * @param userInfoUpdateVo
     */
    private void handleUpdateBindPhone(UserInfoUpdateVo userInfoUpdateVo) {
        // A null response does nothing. rcode "1" saves the number and code under mPhone and
        // mPhoneCode and closes the screen; any other rcode shows the failure toast.
        if (userInfoUpdateVo != null) {
            String rcode = userInfoUpdateVo.rcode;
            if ("1".equals(rcode)) {
                GlobalField.saveField(AppContext.getContext(), "mPhone", phone);
                GlobalField.saveField(AppContext.getContext(), "mPhoneCode", code);
                finish();
            } else {
                MyUtils.showToast("绑定失败", AppContext.getContext());
            }
        }
    }

    //==============================================================================================
    // 内部类

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling the button on every tick keeps it off for the whole countdown. The label
            // shows whole seconds left, so 59400 ms shows 59s.
            btnGetCode.setEnabled(false);
            btnGetCode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Also called directly from the error path in getAuthCode after cancel.
            btnGetCode.setEnabled(true);
            btnGetCode.setText("重新发送");
        }
    }

    //==============================================================================================
    // 生命周期方法
    @Override
    protected String getActivityTitle() {
        return "更改手机号码";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_bind_phone;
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

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they cannot update the button after the activity is destroyed;
        // initView must have run for timeCount to be set.
        timeCount.cancel();
        super.onDestroy();
    }

}
