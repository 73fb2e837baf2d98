/*
 * Shows the signed-in user's profile screen: a title bar, a round portrait, the user name and a
 * set of rows that each open another activity. initView looks up the views, and setListener routes
 * their clicks through onClick. On each onResume the fragment requests user info on an IO thread
 * and handles the reply on the main thread. The first record of the reply sets the name and picks
 * the portrait from a local image file, a remote photo URL or a built-in drawable, in that order.
 * onPause cancels a request that is still running, so the subscription field is shared between
 * onResume and onPause.
 */
package com.selraren.usedcar.fragment;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.CarRecordActivity;
import com.selraren.usedcar.activity.FeedbackActivity;
import com.selraren.usedcar.activity.MessageCenterActivity;
import com.selraren.usedcar.activity.MyCollectActivity;
import com.selraren.usedcar.activity.SettingActivity;
import com.selraren.usedcar.activity.SubscriptionCarActivity;
import com.selraren.usedcar.activity.UserActivity;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.utils.CircleTransform;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.UserInfoVo;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the one click listener for the portrait and five of the rows; the favourites row gets
 * its click through myCollect instead.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    private ImageView ivUserPortrait;
    private TextView tvUserName;
    private RelativeLayout rlMyCar;
    private RelativeLayout rlFeedback;
    private RelativeLayout rlSettings;
    private RelativeLayout rlCarRecord;
    private RelativeLayout rlMessageCenter;

    /**
     * Name of the locally saved portrait in the app's external DCIM folder. When this file exists,
     * it takes priority over the photo from the server.
     */
    private static final String US_HEAD_PIC_FILE_NAME = "us_head.jpg";
    /**
     * Holds the latest user info request so that onPause can cancel it. It is replaced on every
     * onResume.
     */
    private Subscription mUserInfoSubscription;
    /**
     * The binding class injects this field and also wires its click to myCollect, unlike the other
     * rows, which initView looks up by hand.
     */
    @BindView(R.id.rl_my_enshrine)
    RelativeLayout rlMyCollect;

    @Override
    public View initView() {
        // The view is inflated with the application context and no parent. The fields looked up
        // below stay null until this runs, and setListener depends on them.
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_me, null);
        initTitlebar(view);

        ivUserPortrait = (ImageView) view.findViewById(R.id.iv_user_portrait);
        tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        rlMyCar = (RelativeLayout) view.findViewById(R.id.rl_my_car);
        rlFeedback = (RelativeLayout) view.findViewById(R.id.rl_feedback);
        rlSettings = (RelativeLayout) view.findViewById(R.id.rl_settings);
        rlCarRecord = (RelativeLayout) view.findViewById(R.id.rl_car_record);
        rlMessageCenter = (RelativeLayout) view.findViewById(R.id.rl_message_center);
        return view;
    }

    private void initTitlebar(View view) {
        ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivMore = (ImageView) view.findViewById(R.id.iv_more);

        FrameLayout titlebar = (FrameLayout) view.findViewById(R.id.title_bar);

        // INVISIBLE keeps the back arrow's space in the layout, while GONE takes the more icon out
        // of the layout.
        ivBack.setVisibility(View.INVISIBLE);
        ivMore.setVisibility(View.GONE);
        titlebar.setBackgroundResource(android.R.color.transparent);
        tvTitle.setText(AppContext.getContext().getResources().getText(R.string.fragmeng_me_title));
    }

    /**
     * Left empty because the screen's data is loaded in onResume, so it is requested again each
     * time the screen comes back.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any of the opened activities requests the user
        // info again.
        getUserInfoFormServer();
    }

    private void getUserInfoFormServer() {
        // The network call runs on the IO scheduler, and both callbacks run on the main thread,
        // which lets them touch views. Errors are only logged, so the previous name and portrait
        // stay on screen.
        mUserInfoSubscription = UCService.createUCService()
                 .getUserInfo()
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Action1<UserInfoVo>() {
                     @Override
                     public void call(UserInfoVo userInfoVo) {
                         handleGetUserInfoResults(userInfoVo);
                     }
                 }, new Action1<Throwable>() {
                     @Override
                     public void call(Throwable throwable) {
                         MyLog.d("get user info error >>> " + throwable.getMessage());
                     }
                 });
    }

    /**
     * A null reply is ignored without a message. Only an rcode of "1" counts as success. Any other
     * value shows a failure toast, and so does a null rcode, because the comparison starts from
     * the literal.
     */
    private void handleGetUserInfoResults(UserInfoVo userInfoVo) {
        if (userInfoVo != null) {
            if ("1".equals(userInfoVo.rcode)) {
                // success
                UserInfoVo.UserInfo userInfo = userInfoVo.data.get(0);
                refreshUserInfo(userInfo);

            } else {
                MyUtils.showToast("用户信息获取失败", AppContext.getContext());
            }
        }
    }

    private void refreshUserInfo(UserInfoVo.UserInfo userInfo) {
        if (userInfo != null) {
            File path = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
            File file = new File(path, US_HEAD_PIC_FILE_NAME);
            //加载头像
            if (file.exists()) {
                // Both cache policies are turned off so that a file rewritten under the same name
                // is read again rather than served from cache. CircleTransform rounds the image,
                // and a load error falls back to the default portrait drawable.
                Picasso.with(AppContext.getContext())
                       .load(file)
                       .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                       .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                       .transform(new CircleTransform())
                       .noPlaceholder()
                       .error(R.drawable.icon_fragment_me_portrait)
                       .into(ivUserPortrait);
            } else {
                // For a remote photo, only the memory cache is bypassed, and the network policy is
                // left at its default.
                if (!TextUtils.isEmpty(userInfo.ProfilePhoto)) {
                    Picasso.with(AppContext.getContext())
                           .load(userInfo.ProfilePhoto)
                           .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                           .transform(new CircleTransform())
                           .noPlaceholder()
                           .error(R.drawable.icon_fragment_me_portrait)
                           .into(ivUserPortrait);
                } else {
                    // With no local file and no URL, the default drawable is shown, without the
                    // circle transform.
                    Picasso.with(AppContext.getContext())
                           .load(R.drawable.icon_fragment_me_portrait)
                           .into(ivUserPortrait);
                }
            }

            tvUserName.setText(userInfo.UserName);
        }
    }

    @Override
    public void setListener() {
        // Needs initView to have run first, because these fields are assigned there. The
        // favourites row is not listed here because myCollect handles it.
        ivUserPortrait.setOnClickListener(this);
        rlMyCar.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlSettings.setOnClickListener(this);
        rlCarRecord.setOnClickListener(this);
        rlMessageCenter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids that are not listed here are ignored. Each case only launches an activity, with the
        // host activity as context.
        switch (v.getId()) {
            case R.id.iv_user_portrait:     //头像
                startUserActivity();
                break;

            case R.id.rl_my_car:            //我的汽车
                startSubscriptionCarActivity();
                break;

            case R.id.rl_car_record:        //爱车足迹
                startCarRecordActivity();
                break;

            case R.id.rl_feedback:          //意见反馈
                startFeedbackActivity();
                break;

            case R.id.rl_message_center:    //消息中心
                startMessageCenterActivity();
                break;

            case R.id.rl_settings:          //设置
                startSettingActivity();
                break;
        }
    }

    private void startMessageCenterActivity() {
        MessageCenterActivity.launch(getActivity());
    }

    /**
     * MeFragment_ViewBinding wires this method through a debouncing listener, so repeated taps in
     * quick succession are dropped.
     */
    @OnClick(R.id.rl_my_enshrine)
    public void myCollect() {
        MyCollectActivity.launch(getActivity());
    }

    private void startUserActivity() {
        UserActivity.launch(getActivity());
    }

    private void startSubscriptionCarActivity() {
        SubscriptionCarActivity.launch(getActivity());
    }

    private void startFeedbackActivity() {
        FeedbackActivity.launch(getActivity());
    }

    private void startSettingActivity() {
        SettingActivity.launch(getActivity());
    }

    private void startCarRecordActivity() {
        CarRecordActivity.launch(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a request that is still in flight so its callbacks do not update views while the
        // fragment is paused. A subscription that has finished or was already cancelled is
        // skipped. The next onResume starts a new request.
        if (mUserInfoSubscription != null && !mUserInfoSubscription.isUnsubscribed()) {
            mUserInfoSubscription.unsubscribe();
        }
    }
}
