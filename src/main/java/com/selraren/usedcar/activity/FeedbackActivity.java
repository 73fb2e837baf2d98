/*
 * Screen where the user writes feedback and sends it. Tapping the send button runs feedback, which
 * trims the text and stops with a prompt toast if nothing is left; otherwise it posts a JSON
 * object with a single "comment" key through UC202Service. The request runs on an IO thread, and
 * handleFeedbackResults takes the reply on the main thread and closes the screen only on success.
 * onPause hides the soft keyboard, and together with onResume it reports time on the screen to
 * MobclickAgent.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.ResponseVo;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 意见反馈界面类
 * @see com.selraren.usedcar.vo.v202.ResponseVo
 */
public class FeedbackActivity extends BaseActivity {
  @BindView(R.id.et_feedback_content)
  EditText etFeedbackContent;
  @BindView(R.id.btn_send_feedback)
  ImageButton btnSendFeedback;
  
  // 启动（跳转）当前Activity
  public static void launch(Activity from) {
    // The intent carries no extras, so nothing is passed to the new screen.
    Intent i = new Intent(from, FeedbackActivity.class);
    from.startActivity(i);
  }

  @Override
  protected void initAfterSetContentView() {
    // 界面初始化
    initView();
    // 数据初始化
    initData();
    // 设置监听器
    setListener();
  }

  private void initView() {

  }

  private void initData() {

  }

  // Butter Knife按钮点击事件处理方法
  @OnClick(R.id.btn_send_feedback)
  public void feedback() {
    String feedbackContent = etFeedbackContent.getText().toString().trim();
    // Because of the trim, input made only of spaces or newlines counts as empty and sends
    // nothing.
    if (TextUtils.isEmpty(feedbackContent)) {
      MyUtils.showToast(R.string.activity_feedback_msg, AppContext.getContext());
      return;
    }
    JSONObject j = new JSONObject();
    j.put("comment", feedbackContent);
    // subscribeOn moves the request off the main thread, and observeOn brings both callbacks back
    // to it, so the toasts and finish run on the UI thread.
    UC202Service.createUCService().feedback(j).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseVo>() {
          @Override
          public void call(ResponseVo feedbackVo) {
            handleFeedbackResults(feedbackVo);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            // Any failure of the request or of the response stream ends here: the user sees the
            // error toast, and only the exception message, which may be null, is logged.
            MyUtils.showToast(R.string.activity_feedback_err_msg, AppContext.getContext());
            MyLog.d("feedback error >>> " + throwable.getMessage());
          }
        });
  }

  // 如果服务端有正常反馈消息，就处理服务端发送过来的这个消息
  private void handleFeedbackResults(ResponseVo feedbackVO) {
    // Only rCode "1" shows thanks and closes the screen; a null response or any other code shows
    // the error toast.
    if (feedbackVO == null) {
      MyUtils.showToast(R.string.activity_feedback_err_msg, AppContext.getContext());
    } else if ("1".equals(feedbackVO.rCode)) {
      MyUtils.showToast("谢谢亲的反馈，我们会马上处理", AppContext.getContext());
      finish();
    } else {
      MyUtils.showToast(R.string.activity_feedback_err_msg, AppContext.getContext());
    }
  }

  private void setListener() {

  }

  // 设置界面布局
  @Override
  protected int getContentViewId() {
    return R.layout.activity_feedback;
  }

  // 设置界面title名字
  @Override
  protected String getActivityTitle() {
    return AppContext.getContext().getResources().getString(R.string.title_activity_feedback);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // 强制关闭键盘
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    View focused = getCurrentFocus();
    // getCurrentFocus returns null when no view has focus, so the keyboard is hidden only when a
    // focused view can supply the window token.
    if (focused != null) {
      imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }
    //统计时长
    MobclickAgent.onPause(this);
  }
  
  //统计时长
  @Override
  protected void onResume() {
    super.onResume();
    // Paired with the call in onPause so the analytics agent can measure time spent on this
    // screen.
    MobclickAgent.onResume(this);
  }

}
