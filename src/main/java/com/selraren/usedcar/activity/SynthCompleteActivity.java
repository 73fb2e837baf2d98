/*
 * Shows the screen that follows a finished car record. The launch method puts the car id,
 * reference price and share path into Intent extras, and initData reads them back. initData then
 * shows today's date and the price and asks the server for the car report. The request runs on an
 * RxJava io thread, and the result fills the id, name and detail views on the main thread.
 * onResume loads the first file in the app's external pictures folder into the car image. Three
 * click handlers share a web page built from shareUrl and trimName to the WeChat timeline, a
 * WeChat chat or QQ, and the QQ outcome returns through onActivityResult to BaseUiListener.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.utils.DisplayUtils;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.CarReportResultVo;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SynthCompleteActivity extends BaseActivity {
    // 微信分享
    private IWXAPI api; // 微信的对象
    /**
     * Width and height in pixels of the square thumbnail that both WeChat shares scale the app
     * icon to; the icon's aspect ratio is not kept.
     */
    private static final int THUMB_SIZE = 150;
    // QQ分享
    private Tencent tencent;
    /**
     * One listener is given both to shareToQQ and to Tencent.onActivityResultData, so the QQ share
     * result reaches the same three toasts.
     */
    private BaseUiListener qqListener;
    /**
     * Read from the "cid" extra and sent as the key of the report request.
     */
    private String carid;
    /**
     * Kept as text; the exact value "-0.00" means no price is available.
     */
    private String refValPrice; // 参考价
    /**
     * Path appended to the fixed share address in all three share handlers; initData strips its
     * double quotes.
     */
    private String shareUrl; // 分享的URL
    /**
     * Stays null until a successful report arrives, and it is concatenated into every share
     * description.
     */
    private String trimName; // 车型名称
    /**
     * Kept so onDestroy can unsubscribe and stop a late report callback from touching views.
     */
    private Subscription reportSubscription;

    @BindView(R.id.iv_wx_share_time_line)
    ImageView ivWxShareTimeLine;
    @BindView(R.id.iv_wx_share_friend)
    ImageView ivWxShareFriend;
    @BindView(R.id.iv_qq_share_friend)
    ImageView ivQqShareFriend;
    @BindView(R.id.tv_complete_date)
    TextView tvCompleteDate;
    @BindView(R.id.tv_complete_car_id)
    TextView tvCompleteCarId;
    @BindView(R.id.tv_info_car_full_name)
    TextView tvInfoCarFullName;
    @BindView(R.id.tv_info_car_detail)
    TextView tvInfoCarDetail;
    @BindView(R.id.tv_info_car_pic)
    ImageView ivInfoCarPic;

    @BindView(R.id.tv_info_car_price)
    TextView tvInfoCarPrice;

    /**
     * The extra keys "cid", "refVal" and "shareURL" must match those read in initData.
     */
    public static void launch(Activity activity,String carId,String refValPrice, String shareUrl) {
        // 开启下一个activity的时候，要把车的ID、参考价、分享URL传过去
        // 通过Intent传递参数
        Intent intent = new Intent(activity, SynthCompleteActivity.class);
        intent.putExtra("cid", carId);
        intent.putExtra("refVal", refValPrice);
        intent.putExtra("shareURL", shareUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 微信
        api.unregisterApp();
        // 把分享QQ取消
        tencent = null;
        // Unsubscribing drops a still-pending server response, so its callback never runs on a
        // destroyed activity.
        if (reportSubscription != null) {
            reportSubscription.unsubscribe();
        }
    }

    // 初始化微信分享
    private void initWXShare() {
        // registerApp on the next line must run before the share handlers call isWXAppInstalled or
        // sendReq on api.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    // 初始化QQ分享
    private void initQQShare() {
        // The instance is kept in tencent, which onActivityResult checks for null before
        // forwarding results.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        qqListener = new BaseUiListener();
    }

    /**
     * Both share clients are built first, so api and tencent exist before initData starts the
     * server request and before any share click.
     */
    @Override
    protected void initAfterSetContentView() {
        initWXShare();
        initQQShare();
        initView();
        initData();
        setListener();
    }

    private void initView() {
        // 常规Titlebar初始化
        initTitlebar();

    }

    private void initTitlebar() {
        // The title bar's extra button is found by id, and its click goes to this activity's
        // onClick, which handles R.id.tv_more.
        TextView tvMore = (TextView) findViewById(R.id.tv_more);
        tvMore.setVisibility(View.VISIBLE); // 设置可见性
        tvMore.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
        tvMore.setText(AppContext.getContext().getResources().getString(R.string.activity_synth_complete_ok));
        // 设置唯一的点击事件
        tvMore.setOnClickListener(this);
    }

    private void initData() {
        // All three extras come from launch; initData calls methods on shareUrl and refValPrice
        // directly.
        carid = getIntent().getStringExtra("cid");
        refValPrice = getIntent().getStringExtra("refVal");
        shareUrl = getIntent().getStringExtra("shareURL");
        // 去掉shareURL里面的引号
        if (shareUrl.contains("\"")) {
            // Removes every quote, not only those at the ends, so "\"ab\"c" becomes "abc".
            shareUrl = shareUrl.replace("\"", "");
        }
        // 当前日期
        tvCompleteDate.setText(getCurrentDate());
        // 设置参考价
        if (refValPrice.equals("-0.00")) { // 参考价为-0.00时，显示【暂无】
            // The match is on the exact string, so "0.00" or "-0" still show as a price; "12.50"
            // shows as "12.50万".
            tvInfoCarPrice.setText("暂无");
        } else {
            tvInfoCarPrice.setText(refValPrice + "万");
        }
        GlobalField.restoreFieldString(AppContext.getContext(), "vinCarPicsBody", null);
        // 从服务端获取车辆的合成信息
        getVinCompleteReportFromServer();
    }

    @Override
    protected void onResume(){
        super.onResume();
        File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // listFiles returns null when the path is not a readable directory, so both null and an
        // empty array fall back to the default image.
        File[] vinCarPic = pictures.listFiles();
        if((vinCarPic!= null)&&(vinCarPic.length > 0)){
            // The file taken is whichever entry listFiles returns first, and the platform does not
            // define that order.
            Picasso.with(AppContext.getContext())
                    .load(vinCarPic[0])//内部自动转换成URI
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.drawable.vin_brand_default)
                    .resize(DisplayUtils.dip2px(AppContext.getContext(), 250), DisplayUtils.dip2px(AppContext.getContext(), 150))
                    .centerCrop()
                    .into(ivInfoCarPic);
        }else{
            ivInfoCarPic.setImageResource(R.drawable.vin_brand_default);
        }
        // Umeng session tracking starts here and is paired with onPause.
        MobclickAgent.onResume(this);
    }

    private String getCurrentDate() {
        long time = System.currentTimeMillis();
        // Gives a zero-padded year-month-day string; a new formatter is made on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(new Date(time));
    }

    // 从服务端获取车辆的合成信息
    private void getVinCompleteReportFromServer() {
        // The HUD is dismissed in both the success and the error callback, so it never stays on
        // screen after the request ends.
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后...");
        Map<String, String> repMap = new HashMap<>();
        repMap.put("id", carid);
        repMap.put("status", "1");
        // subscribeOn moves the network call off the main thread, and observeOn returns the result
        // to it so the handler can update views.
        reportSubscription = UC202Service.createUCService()
                .getMyVinCarReport(carid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CarReportResultVo>() {
                    @Override
                    public void call(CarReportResultVo resultVo) {
                        loading.dismiss();
                        handleGetVinCarCompleteResults(resultVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        // On failure the error is only logged, and the id, name and detail views
                        // keep their layout values.
                        MyLog.d("get synth complete info error >>> " + throwable.getMessage());
                    }
                });
    }

    // 处理获取车辆合成报告的结果
    private void handleGetVinCarCompleteResults(CarReportResultVo result) {
        // A null result changes nothing, and any rCode other than "1" shows a toast instead.
        if (result != null) {
            if ("1".equals(result.rCode)) {// 正常返回
                CarReportResultVo.Data carInfo = result.data;
                // 设置车ID
                tvCompleteCarId.setText(String.valueOf(carInfo.id.intValue()));
                // 设置车名，存到全局变量里面
                tvInfoCarFullName.setText(carInfo.trimName);
                trimName = carInfo.trimName;
                // 设置年份，公里数
                String regDate = carInfo.regTime;
                String mileage = carInfo.mileage + "万公里";
                String autoPlaceName = carInfo.cityName;
                // For example, regTime R, mileage 3.2 and cityName C give "R | 3.2万公里 | C".
                String detail = regDate + " | " + mileage + " | " + autoPlaceName;
                tvInfoCarDetail.setText(detail);
            } else {
                MyUtils.showToast("数据获取失败，请检查网络", Toast.LENGTH_SHORT, SynthCompleteActivity.this);
            }
        }
    }

    private void setListener() {

    }

    // 朋友圈分享
    @OnClick(R.id.iv_wx_share_time_line)
    public void shareToWxTimeLine() {
        // Without the WeChat client installed, a toast is shown and no request is built.
        if (!api.isWXAppInstalled()) {
            MyUtils.showToast("手机还没有安装微信，无法分享", SynthCompleteActivity.this);
        } else {
            // 要分享的内容
            WXWebpageObject webpage = new WXWebpageObject();
            //对网页分享中的网页URL进行赋值
            String webURLStr = "http://share.example/usedCarDealer_B/" + shareUrl;
            // The shared link is the fixed address followed by shareUrl.
            webpage.webpageUrl = webURLStr;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "我用示例车行收了一辆好车——示例车行，定价好帮手！";
            msg.description = trimName + " 车源档案真赞，快来围观~";
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_app);
            // The icon is scaled with filtering to THUMB_SIZE square and then recycled at once,
            // since only the scaled copy is used.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            bmp.recycle();
            msg.thumbData = MyUtils.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the tag that identifies this request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // The scene is the only thing that differs from shareToWxFriend.
            req.scene = SendMessageToWX.Req.WXSceneTimeline; // 朋友圈
            api.sendReq(req);
        }
    }

    // 微信好友分享
    @OnClick(R.id.iv_wx_share_friend)
    public void shareToWxFriend() {
        if (!api.isWXAppInstalled()) {
            MyUtils.showToast("手机还没有安装微信，无法分享", SynthCompleteActivity.this);
        } else {
            // 要分享的内容
            WXWebpageObject webpage = new WXWebpageObject();
            //对网页分享中的网页URL进行赋值
            String webURLStr = "http://share.example/usedCarDealer_B/" + shareUrl;
            webpage.webpageUrl = webURLStr;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "我用示例车行收了一辆好车——示例车行，定价好帮手！";
            msg.description = trimName + " 车源档案真赞，快来围观~";
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_app);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            bmp.recycle();
            msg.thumbData = MyUtils.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // WXSceneSession sends to a single chat rather than to the timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }
    }

    // QQ好友分享
    @OnClick(R.id.iv_qq_share_friend)
    public void shareToQQFriend() {
        if (!MyUtils.checkQQInstalled(AppContext.getContext())) {
            MyUtils.showToast("手机还没有安装QQ，无法分享", SynthCompleteActivity.this);
        } else {
            Bundle params = new Bundle();
            // The default type shares a title, a summary and a link, with an optional image.
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, "我用示例车行收了一辆好车——示例车行，定价好帮手！");
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, trimName + " 车源档案真赞，快来围观~");
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://share.example/usedCarDealer_B/" + shareUrl);
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例车行");
            // 设置分享的图片url
            String filePicUrlStr = GlobalField.restoreFieldString(AppContext.getContext(), "qqSharePic", null);
            // The image URL comes from the stored "qqSharePic" field, and when it is empty the
            // share goes out without an image.
            if (!TextUtils.isEmpty(filePicUrlStr)) {
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, filePicUrlStr);
            }
            // QQ returns the outcome to onActivityResult, which passes it on to qqListener.
            tencent.shareToQQ(this, params, qqListener);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first, and this switch adds only the title button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_more: // 完成
                // The image cache is cleared before going back to the main screen.
                clearPicCache();
                // 返回首页
                MainActivity.launch(SynthCompleteActivity.this);
                break;
            default:
                break;
        }
    }

    // 完成车源合成后，清除图片缓存
    private void clearPicCache() {
        MyUtils.cleanMyImageCache();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // tencent is null after onDestroy, so results are forwarded only while the QQ instance
        // exists.
        if (tencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_synth_complete;
    }

    @Override
    protected String getActivityTitle() {
        return AppContext.getContext().getResources().getString(R.string.title_activity_synth_complete);
    }

    /**
     * Turns the three QQ share outcomes (done, failed, cancelled) into matching toast messages.
     */
    class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            MyUtils.showToast(R.string.errcode_success, SynthCompleteActivity.this);
        }

        @Override
        public void onError(UiError uiError) {
            MyUtils.showToast(R.string.errcode_deny, SynthCompleteActivity.this);
        }

        @Override
        public void onCancel() {
            MyUtils.showToast(R.string.errcode_cancel, SynthCompleteActivity.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the Umeng session started in onResume.
        MobclickAgent.onPause(this);
    }
}
