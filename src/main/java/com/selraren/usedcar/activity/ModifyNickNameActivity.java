/*
 * Lets the user change their nickname. A button click reads the trimmed text, rejects an empty
 * value with a toast, and otherwise sends it to the user-info update service with a type of "1".
 * The request runs on an IO thread and its result comes back on the main thread. There, an rcode
 * of "1" closes the screen, while any other code or a network error shows a failure toast.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.UserInfoUpdateVo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModifyNickNameActivity extends BaseActivity {

    @BindView(R.id.et_new_nick_name)
    EditText etNewNickName;
    @BindView(R.id.btn_modify_nick_name)
    Button btnModifyNickName;

    /**
     * No extras are passed because the screen starts from an empty field rather than the current
     * nickname.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ModifyNickNameActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    protected String getActivityTitle() {
        return "修改昵称";
    }

    @Override
    protected void initAfterSetContentView() {
        MyUtils.showSoftKeyboard(300L);
    }

    private void updateNickName() {
        // Trimming makes whitespace-only input count as empty: "   " becomes "" and stops at the
        // toast below, so no request is sent.
        String nickName = etNewNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            MyUtils.showToast("昵称不能为空", AppContext.getContext());
            return;
        }
        // The map is the whole request body; "type" is always sent as "1" alongside the name.
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("nickName", nickName);
        infoMap.put("type", "1");
        // The request is subscribed on the IO scheduler and observed on the main thread, so both
        // callbacks can show toasts and call finish directly.
        UCService.createTestUCService().updateUserInfo(infoMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfoUpdateVo>() {
                    @Override
                    public void call(UserInfoUpdateVo userInfoUpdateVo) {
                        handleUpdateNickNameResults(userInfoUpdateVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are logged and shown as a toast, and the screen stays open.
                        MyLog.d("update nick name error >>> " + throwable.getMessage());
                        MyUtils.showToast("更新失败", AppContext.getContext());
                    }
                });
    }

    private void handleUpdateNickNameResults(UserInfoUpdateVo userInfoUpdateVo) {
        // A null response does nothing at all: no toast appears and the screen stays open.
        if (userInfoUpdateVo != null) {
            if ("1".equals(userInfoUpdateVo.rcode)) {
                finish();
            } else {
                MyUtils.showToast("更新失败", AppContext.getContext());
            }
        }
    }

    /**
     * ButterKnife attaches this to the button through a debouncing listener, so rapid repeat taps
     * are filtered out before they reach updateNickName.
     */
    @OnClick(R.id.btn_modify_nick_name)
    public void modifyNickName() {
        updateNickName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking pairs this call with the onPause call below, so each resume is
        // matched by a pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
