/*
 * Hosts the app's main screen: a three-page ViewPager switched by a bottom RadioGroup, and a left
 * SlidingMenu whose rows open other screens. onCreate builds views, wires listeners and fills
 * fragmentList, then initData binds the pager adapter that reads that list and starts a version
 * check; its result may open an update dialog and then an install dialog, both keyed on one APK
 * file name in the app's external downloads folder. A VIN can come from the camera capture screen,
 * gated by a camera permission request with code 2, or from an album image picked with request
 * code 1, which is uploaded and whose result is posted on EventBus. Sliding-menu open and close,
 * and every touch, are passed on to other listeners.
 */
package com.selraren.usedcar.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.v120.HomeCarSrcFragment;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.dialog.CommonMessageDialog;
import com.selraren.usedcar.event.SlidingMenuClosedEvent;
import com.selraren.usedcar.event.SlidingMenuOpenedEvent;
import com.selraren.usedcar.event.VinIdentifyEvent;
import com.selraren.usedcar.fragment.BaseFragment;
import com.selraren.usedcar.fragment.MarketFragment;
import com.selraren.usedcar.fragment.VINFragment;
import com.selraren.usedcar.fragment.ValuationFragment;
import com.selraren.usedcar.manager.PermissionManager;
import com.selraren.usedcar.utils.DownloadUtils;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.DrivingLicenseVo;
import com.selraren.usedcar.vo.v202.VersionCheckVo;
import com.selraren.usedcar.widget.ActionSheet;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements ActionSheet.MenuItemClickListener so the choice made in the sheet opened by
 * openTakeDrivePictureDialog comes back through onItemClick.
 */
public class MainActivity extends FragmentActivity implements ActionSheet.MenuItemClickListener {

    private ViewPager vpHome;
    private RadioGroup rgNavigationBar;
    private RadioButton rbValuation, rbMarket, rbMe;

    private ImageView ivVin;

    private SlidingMenu menu;
    // sliding menu items
    private TextView tvUserPhone;
    private RelativeLayout rlCarSrcRecord, rlCarMyFav, rlCarFeedback, rlCarSetting;

    /**
     * Backs HomePagerAdapter: pager position N shows fragmentList.get(N), so list order is page
     * order, and the list must be filled before the adapter is set in initData.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press is always more than 2000 ms after it.
     */
    private long exitTime = 0;

    /**
     * Copied from the update dialog's isForce just before the install dialog opens, so that
     * dialog's cancel button knows whether to close the activity.
     */
    private boolean isForceUpdate;

    /**
     * Finishes the calling activity after starting this one, so the caller is not left beneath the
     * main screen.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView finds the views setListener attaches to, and initFragment fills
        // the list whose size the adapter reports once initData sets it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AppContext.getContext().addActivity(this);

        initView();

        setListener();

        initFragment();

        initData();

    }


    private void checkLocationPermission() {

        // Delegates the location check to PermissionManager, passing the alert text shown when
        // location permission is denied.
        PermissionManager.newInstance(this).checkLocationPermissionWithAlert("定位权限被禁止，已自动切换到广州，请打开定位权限");
    }

    /**
     * Opens the system details page for this package. A null activity returns without doing
     * anything. The flags start it as a new task and keep it out of history and recents.
     */
    public static void startInstalledAppDetailsActivity(Activity context) {
        if (context == null) {
            return;
        }

        Intent i = new Intent();
        i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        i.addCategory("android.intent.category.DEFAULT");
        i.setData(Uri.parse("package:" + context.getPackageName()));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(i);
    }

    private void initView() {
        vpHome = (ViewPager) findViewById(R.id.vp_home);
        rgNavigationBar = (RadioGroup) findViewById(R.id.rg_navigation_bar);

        rbValuation = (RadioButton) findViewById(R.id.rb_valuation);
        rbMarket = (RadioButton) findViewById(R.id.rb_market);
        rbMe = (RadioButton) findViewById(R.id.rb_me);

        ivVin = (ImageView) findViewById(R.id.iv_vin);

        // Keeps up to three pages alive on each side of the current one, so all pages of this
        // three-page pager stay in memory when tabs are switched.
        vpHome.setOffscreenPageLimit(3);

        // configure the slidingMenu
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        // SLIDING_CONTENT makes the activity content view slide. It is attached after
        // setContentView has set that content.
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        menu.setMenu(R.layout.menu);

        // Each time the menu finishes closing or opening, a matching EventBus event is posted so
        // subscribers elsewhere can react.
        menu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                SlidingMenuClosedEvent closedEvent = new SlidingMenuClosedEvent();
                EventBus.getDefault().post(closedEvent);
            }
        });

        menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                SlidingMenuOpenedEvent openedEvent = new SlidingMenuOpenedEvent();
                EventBus.getDefault().post(openedEvent);
            }
        });

        // find view in menu.xml
        tvUserPhone = (TextView) menu.findViewById(R.id.tv_user_phone);
        rlCarSrcRecord = (RelativeLayout) menu.findViewById(R.id.rl_car_src_record);
        rlCarMyFav = (RelativeLayout) menu.findViewById(R.id.rl_car_my_fav);
        rlCarFeedback = (RelativeLayout) menu.findViewById(R.id.rl_car_feed_back);
        rlCarSetting = (RelativeLayout) menu.findViewById(R.id.rl_car_setting);

        // The header prefers the stored user name, then the stored phone, then a not-logged-in
        // label; with no name and a saved phone, the phone is shown.
        String userAccount = GlobalField.restoreFieldString(AppContext.getContext(), "mPhone", null);
        String userName = GlobalField.restoreFieldString(AppContext.getContext(), "mUserName", null);
        if(!TextUtils.isEmpty(userName)){
            tvUserPhone.setText(userName);
        }else if(!TextUtils.isEmpty(userAccount)){
            tvUserPhone.setText(userAccount);
        }else{
            tvUserPhone.setText("未登录");
        }
    }

    /**
     * this function do the sliding menu show or close
     */
    public void toggle() {
        menu.toggle();
    }

    /**
     * this function check sliding menu is open or not
     * @return
     */
    public boolean isSlidingMenuOpen(){
        return menu.isMenuShowing();
    }

    private void registerTouchListener() {
        // Posts the same closed event that the menu's onClosed callback posts.
        SlidingMenuClosedEvent closedEvent = new SlidingMenuClosedEvent();
        EventBus.getDefault().post(closedEvent);
    }

    private void unRegisterTouchListener() {
        // Posts the same opened event that the menu's onOpened callback posts; every tab change
        // below calls this.
        SlidingMenuOpenedEvent openedEvent = new SlidingMenuOpenedEvent();
        EventBus.getDefault().post(openedEvent);
    }

    private void setListener() {
        rgNavigationBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // Each radio id maps to a pager index: valuation 0, market 1, me 2. Passing false
                // to setCurrentItem jumps to the page without the scroll animation; other ids
                // change nothing.
                switch (checkedId) {
                    case R.id.rb_valuation:
                        unRegisterTouchListener();
                        vpHome.setCurrentItem(0, false);
                        break;
                    case R.id.rb_market:
                        unRegisterTouchListener();
                        vpHome.setCurrentItem(1, false);
                        break;
                    case R.id.rb_me:
                        unRegisterTouchListener();
                        vpHome.setCurrentItem(2, false);
                        break;
                    default:
                        //do nothing
                        break;
                }
            }
        });

        ivVin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The VIN icon opens the capture screen directly.
                CaptureVinActivity.launch(MainActivity.this);
            }
        });

        /**
         * click the "车源记录" to open the "CarRecordActivity"
         */
        rlCarSrcRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu row first toggles the menu, which closes it while it is showing, then
                // opens its screen, so the menu is closed when the user returns.
                toggle();
                CarRecordActivity.launch(MainActivity.this);
            }
        });

        /**
         * click the "我的收藏" to open the "MyCollectActivity"
         */
        rlCarMyFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
                MyCollectActivity.launch(MainActivity.this);
            }
        });

        /**
         * click the "意见反馈" to open the "FeedbackActivity"
         */
        rlCarFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
                FeedbackActivity.launch(MainActivity.this);
            }
        });

        /**
         * click the "设置" to open the "SettingActivity"
         */
        rlCarSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
                SettingActivity.launch(MainActivity.this);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Code 2 is the request made by startCaptureVinActivity for CAMERA alone, so only the
        // first result is read; an empty result array is ignored.
        if (requestCode == 2 && grantResults.length >= 1) {
            int cameraResult = grantResults[0];

            boolean cameraGranted = cameraResult == PackageManager.PERMISSION_GRANTED;
            if (cameraGranted) {
                CaptureVinActivity.launch(this);
            } else {
                Toast.makeText(this, "请到系统设置打开权限，否则应该无法正常使用", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // The empty check stops a second call from adding the pages again. The list holds
        // valuation at 0, VIN at 1 and market at 2, the indexes the radio buttons select.
        if (fragmentList.isEmpty()) {
            HomeCarSrcFragment homeCarSrcFragment = new HomeCarSrcFragment();
            ValuationFragment valuationFragment = new ValuationFragment();
            VINFragment vinFragment = new VINFragment();
            MarketFragment marketFragment = new MarketFragment();
            fragmentList.add(valuationFragment);
            fragmentList.add(vinFragment);
            fragmentList.add(marketFragment);
        }
    }

    private void initData() {
        AppContext.getContext().addActivity(this);

        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        vpHome.setAdapter(adapter);
        // Checking the valuation button after the adapter is set fires the change listener, which
        // moves the pager to page 0.
        rgNavigationBar.check(R.id.rb_valuation);

        MyUtils.cleanMyImageCache();

        String versionName = MyUtils.getAppVersionName(AppContext.getContext());

        // The request sends a fixed appSystem of "android" and the version name under the key
        // versionCode.
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        data.put("appSystem", "android");
        data.put("versionCode", versionName);
        // subscribeOn(io) runs the network call off the main thread and observeOn(mainThread)
        // delivers the result there, since the handler opens dialogs; a failure is logged and
        // shown as a toast.
        UC202Service.createUCService().checkVersion(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VersionCheckVo>() {
                    @Override
                    public void call(VersionCheckVo vo) {
                        handleVersionCheckResults(vo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("version check error >>> " + throwable.getMessage());
                        MyUtils.showToast("版本检查失败，请检查网络", MainActivity.this);
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        //check the car record generate successful or not ?
        boolean generateNewRecord = GlobalField.restoreFieldBoolean(AppContext.getContext(), "generateCarRecord", false);
        // if the car record generate successful, then change the bottom selector to "我的车源"
        if(generateNewRecord){
            rgNavigationBar.check(R.id.rb_market);
        }
        //change the saved status to false
        GlobalField.saveField(AppContext.getContext(), "generateCarRecord", false);

        // Paired with the onPause call, so the analytics agent sees when this screen is in the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * show this app version information
     */
    private void handleVersionCheckResults(VersionCheckVo vo) {
        // A null result is ignored and an rCode other than "1" is only logged. When rCode is "1",
        // data and upStatus are expected to be present: "0" shows nothing, "1" an optional update,
        // "2" a forced one; any other value does nothing.
        if (vo != null) {
            if ("1".equals(vo.rCode)) {
                String upStatus = vo.data.upStatus;
                String upTitle = vo.data.versionCode;
                String upInfo = vo.data.versionDesc;
                String upUrl = vo.data.downloadLink;

                if (upStatus.equals("0")) {

                } else if (upStatus.equals("1")) {
                    showVersionUpdateDialog(upTitle, upInfo, upUrl, false);
                } else if (upStatus.equals("2")) {
                    showVersionUpdateDialog(upTitle, upInfo, upUrl, true);
                }

            } else {
                MyLog.d("version check error >>> rcode:" + vo.rCode + " ,rinfo:" + vo.rinfo);
            }
        }
    }

    /**
     * show the update dialog
     *
     * @param updataTitle update title
     * @param updateInfo  update information
     * @param isForce     is force to update or not ?
     */
    private void showVersionUpdateDialog(String updataTitle, String updateInfo, final String updateUrl, final boolean isForce) {
        // Back and outside taps are disabled, so only the two buttons can close the dialog.
        final CommonMessageDialog commonDialog = new CommonMessageDialog(this, R.style.common_dialog);
        commonDialog.show();
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        TextView title = (TextView) commonDialog.findViewById(R.id.tv_dialog_title);
        TextView content = (TextView) commonDialog.findViewById(R.id.tv_dialog_message);
        Button btnOk = (Button) commonDialog.findViewById(R.id.btn_dialog_ok);
        Button btnCancel = (Button) commonDialog.findViewById(R.id.btn_dialog_cancel);
        content.setGravity(Gravity.LEFT);
        btnOk.setText("立即更新");
        btnCancel.setText("下次再说");

        // An empty title or description falls back to a default title or message text.
        if (!TextUtils.isEmpty(updataTitle)) {
            title.setText(updataTitle);
        } else {
            title.setText("版本更新");
        }

        if (!TextUtils.isEmpty(updateInfo)) {
            content.setText(updateInfo);
        } else {
            content.setText("亲，新版本上线了！快来下载试试看最新的功能吧！");
        }

        // If the APK is already in the downloads folder, isForce is saved to isForceUpdate and the
        // install prompt opens; otherwise DownloadUtils is started with the URL and the same file
        // name that checkUpdateVersionApkDownloaded looks for.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();

                //check the download directory exists the apk file ?
                boolean isExists = checkUpdateVersionApkDownloaded();

                if (isExists) {
                    isForceUpdate = isForce;
                    showWillInstallDownloadedApk();
                } else {
                    new DownloadUtils(MainActivity.this, updateUrl, "piston-usedcar.apk");
                }

            }
        });

        // For a forced update, cancel finishes the activity and shows the toast through the
        // application context; for an optional one it only dismisses the dialog.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForce) {
                    MainActivity.this.finish();
                    MyUtils.showToast("示例二手车APP已做重大升级，升级到最新版本继续使用", AppContext.getContext());
                } else {
                    commonDialog.dismiss();
                }
            }
        });
    }

    /**
     * show the dialog of tip install apk
     */
    private void showWillInstallDownloadedApk() {
        // Built like the update dialog, with fixed install texts and no outside or back cancel.
        final CommonMessageDialog commonDialog = new CommonMessageDialog(this, R.style.common_dialog);
        commonDialog.show();
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        TextView title = (TextView) commonDialog.findViewById(R.id.tv_dialog_title);
        TextView content = (TextView) commonDialog.findViewById(R.id.tv_dialog_message);
        Button btnOk = (Button) commonDialog.findViewById(R.id.btn_dialog_ok);
        Button btnCancel = (Button) commonDialog.findViewById(R.id.btn_dialog_cancel);
        content.setGravity(Gravity.LEFT);
        btnOk.setText("立即安装");
        btnCancel.setText("下次再说");

        title.setText("安装新版本");
        content.setText("亲，新版本下载好了，请点击立即安装即刻体验哦！");

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();

                //install the apk
                File file = new File(MainActivity.this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "piston-usedcar.apk");
                DownloadUtils utils = new DownloadUtils(MainActivity.this);
                utils.installAPK(file.getAbsolutePath(), "piston-usedcar.apk");
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field set before this dialog opened, not a parameter, since this
                // method has none.
                if (isForceUpdate) {
                    MainActivity.this.finish();
                    MyUtils.showToast("示例二手车APP已做重大升级，升级到最新版本继续使用", AppContext.getContext());
                } else {
                    commonDialog.dismiss();
                }
            }
        });
    }

    /**
     * check the update version apk file is downloaded or not ?
     *
     * @return
     */
    private boolean checkUpdateVersionApkDownloaded() {
        // True only when a file with that name exists in the app's external downloads folder.
        File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "piston-usedcar.apk");

        if (file.exists()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the menu open only closes the menu. Otherwise a second press within 2000 ms
        // exits: with exitTime 0, a press at 10000 shows the hint and stores 10000; one at 11500
        // (gap 1500) finishes; one at 12500 instead (gap 2500) shows the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (isSlidingMenuOpen()) {
                menu.toggle();
            } else {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    MyUtils.showToast(AppContext.getContext().getResources().getString(R.string.app_exit_notice),
                            Toast.LENGTH_SHORT, this);
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            // Returning true consumes the back key, so the default finish does not also run; other
            // keys go to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /* Registers an event for screen touch. */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>(10);

    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.add(myOnTouchListener);
    }

    public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.remove(myOnTouchListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every listener sees each touch before normal dispatch; their return values are ignored,
        // so none can consume the event. Registering or unregistering from inside onTouch would
        // break this loop with ConcurrentModificationException.
        for (MyOnTouchListener listener : onTouchListeners) {
            listener.onTouch(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    public interface MyOnTouchListener {
        public boolean onTouch(MotionEvent ev);
    }


    public void openTakeDrivePictureDialog() {
        // The theme is set before the ActionSheet is created from this activity. Item 0 is the
        // camera and item 1 the album, matching onItemClick.
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet menuView = new ActionSheet(this);
        menuView.setCancelButtonTitle("取消");
        menuView.addItems("通过相机识别", "从相册选取");
        menuView.setItemClickListener(this);
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Position 0 starts camera capture and 1 opens the album; any other position does nothing.
        switch (itemPosition) {
            case 0:
                startCaptureVinActivity();
                break;
            case 1:
                openAlbum();
                break;
            default:
                break;
        }
    }

    /**
     * Start the activity to capture the vin and identify it
     */
    public void startCaptureVinActivity() {
        // Runtime permissions exist only from API 23; below that the camera is granted at install
        // and the capture screen starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                CaptureVinActivity.launch(MainActivity.this);
            } else {
                // Request code 2 is what onRequestPermissionsResult checks before launching the
                // capture screen.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
            }

        } else {
            CaptureVinActivity.launch(MainActivity.this);
        }

    }

    /**
     * selected the picture from the album
     */
    private void openAlbum() {
        Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 is what onActivityResult checks for the picked image.
        startActivityForResult(picture, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //find the picture from the album
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();

                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, filePathColumns, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
                    String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    // The cursor is closed before the upload starts, since only the path string is
                    // needed.
                    cursor.close();
                    //upload the picture to server
                    if (picturePath != null) {
                        uploadDriveCardToServer(picturePath);
                    }
                }
            }
        }

    }

    /**
     * upload the drive license picture to server
     *
     * @param picturePath
     */
    private void uploadDriveCardToServer(String picturePath) {
        //open the dialog
        final SVProgressHUD dialog = new SVProgressHUD(MainActivity.this);
        // The progress HUD is dismissed in both the success and the error callback.
        dialog.showWithStatus("正在识别VIN码");

        final File file = new File(picturePath);
        Map<String, RequestBody> map = new HashMap<>();
        String fileName = file.getName();
        // The MIME type comes from the text after the last dot, lowercased: "car.JPG" gives "jpg"
        // and "image/jpeg". With no dot, lastIndexOf returns -1, so the whole name is looked up;
        // an unknown extension gives null and the body has no media type.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase());
        MyLog.d("Image mimetype : " + mimeType);
        RequestBody requestBody = RequestBody.create(mimeType == null ? null : MediaType.parse(mimeType), file);
        // The key closes the part name and appends a filename attribute, so used as a multipart
        // part name the header becomes name="file"; filename="car.jpg".
        map.put("file\"; filename=\"" + file.getName(), requestBody);

        MyLog.d("Image Path : " + file.getAbsolutePath());

        UCService.createUCService().upload(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DrivingLicenseVo>() {
                    @Override
                    public void call(DrivingLicenseVo obj) {
                        dialog.dismiss();
                        handleVinAnalysisResults(obj);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // dismiss the dialog
                        dialog.dismiss();

                        MyLog.d("read the vin error >>>> " + throwable.getMessage());
                        MyUtils.showToast("VIN码识别错误", MainActivity.this);
                    }
                });
    }

    /**
     * handle the results
     *
     * @param obj
     */
    private void handleVinAnalysisResults(DrivingLicenseVo obj) {
        // A null result posts nothing. readSuccess is true only when rcode is "1", and the VIN is
        // copied from data in both branches, so data is expected to be present either way.
        if (obj != null) {
            VinIdentifyEvent vinIdentifyEvent = new VinIdentifyEvent();
            if ("1".equals(obj.rcode)) {
                vinIdentifyEvent.readSuccess = true;
                vinIdentifyEvent.vin = obj.data.vin;
            } else {
                vinIdentifyEvent.readSuccess = false;
                vinIdentifyEvent.vin = obj.data.vin;
            }

            EventBus.getDefault().post(vinIdentifyEvent);
        }
    }


    /**
     * Inner class so it can read fragmentList. getItem returns the list entry at the same index
     * and getCount its size, so the list must not shrink while the adapter is attached;
     * FragmentStatePagerAdapter may save and drop the state of pages beyond the offscreen limit.
     */
    public class HomePagerAdapter extends FragmentStatePagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }


    }
}
