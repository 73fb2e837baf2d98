/*
 * Lists push messages fetched from the server in a ListView. initAfterSetContentView starts the
 * request, and the response arrives on the main thread. When rcode is "1" and data is present,
 * that data replaces pushMessageList and becomes the adapter's content. The title and error text
 * are string resources filled in by the view binding.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import butterknife.BindString;
import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.PushMsgAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.PushMessageVo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.lv_msg)
    ListView lvMsg;

    @BindString(R.string.activity_message_center_get_err)
    String msgErr;
    @BindString(R.string.title_activity_message_center)
    String title;

    /**
     * Starts empty and is replaced by the server's list, not merged with it.
     */
    private List<PushMessageVo.PushMsg> pushMessageList = new ArrayList<>();

    /**
     * 启动方法
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MessageCenterActivity.class);
        activity.startActivity(intent);
    }

    //==============================================================================================
    // 初始化操作

    @Override
    protected void initAfterSetContentView() {
        initView();
        initData();
        setListener();
    }

    private void initView() {

    }

    private void initData() {
        getPushMsgFormServer();
    }

    private void setListener() {

    }

    //==============================================================================================
    // 接口访问

    /**
     * 从服务器获取推送消息
     */
    private void getPushMsgFormServer() {
        // The fetch runs on the io scheduler; both callbacks run on the main thread and may touch
        // lvMsg.
        UCService.createUCService().getPushMsgList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PushMessageVo>() {
                    @Override
                    public void call(PushMessageVo pushMessageVo) {
                        handleGetPushMsgResults(pushMessageVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is logged and reported to the user with the bound error
                        // text.
                        MyLog.d("get push msg error >>> " + throwable.getMessage());
                        MyUtils.showToast(msgErr, AppContext.getContext());
                    }
                });
    }

    /**
     * 处理获取推送消息结果
     *
     * @param pushMessageVo
     */
    private void handleGetPushMsgResults(PushMessageVo pushMessageVo) {
        // A null body shows the error text. A non-"1" rcode or null data leaves the list as it
        // was, with no message.
        if (pushMessageVo == null) {
            MyUtils.showToast(msgErr, AppContext.getContext());
        } else {
            String rcode = pushMessageVo.rcode;
            if ("1".equals(rcode)) {
                pushMessageList = pushMessageVo.data;
                if(pushMessageList != null){
                    PushMsgAdapter adapter = new PushMsgAdapter(pushMessageList);
                    lvMsg.setAdapter(adapter);
                }
            }
        }

    }

//==============================================================================================
    // 生命周期方法

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected String getActivityTitle() {
        // The title comes from the string resource title_activity_message_center, set by the view
        // binding.
        return title;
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
}
