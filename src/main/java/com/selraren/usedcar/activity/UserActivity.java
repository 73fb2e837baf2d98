/*
 * Shows the signed-in user's profile (avatar, name, phone, city) and lets the user change it or
 * log out. On each onResume it loads the profile from the server through an RxJava call that runs
 * on the io scheduler and delivers on the main thread, unless the avatar flow is in progress. The
 * avatar flow goes from camera or gallery to the system crop screen. It then writes the cropped
 * bitmap to one file in the app's DCIM directory, uploads it and redraws the avatar from that
 * file. City changes go through a drawer that hosts ProvinceFragment and come back as events to
 * onEvent; logout clears stored fields and ends at the login screen.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.conf.Constant;
import com.selraren.usedcar.dialog.CommonMessageDialog;
import com.selraren.usedcar.event.CityEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.fragment.ProvinceFragment;
import com.selraren.usedcar.utils.CircleTransform;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.UserInfoUpdateVo;
import com.selraren.usedcar.vo.UserInfoVo;
import com.selraren.usedcar.vo.v202.ResponseVo;
import com.selraren.usedcar.widget.ActionSheet;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Registered as the ActionSheet's item listener in uploadUserHead, so taps in the avatar menu
 * arrive in onItemClick.
 */
public class UserActivity extends BaseActivity implements ActionSheet.MenuItemClickListener {
    @BindView(R.id.rl_user_head)
    RelativeLayout rlUserHead;
    @BindView(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @BindView(R.id.rl_user_name)
    RelativeLayout rlUserName;
    @BindView(R.id.tv_my_nick_name)
    TextView tvMyNickName;
    @BindView(R.id.rl_user_phone)
    RelativeLayout rlUserPhone;
    @BindView(R.id.tv_binding_phone)
    TextView tvBindingPhone;
    @BindView(R.id.rl_user_address)
    RelativeLayout rlUserAddress;
    @BindView(R.id.tv_my_address)
    TextView tvMyAddress;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.dl_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rl_cond_right)
    RelativeLayout rlCondRight;

    private Object userInfoFromServerNoCache;
    /**
     * The three request codes let onActivityResult tell gallery, camera and crop results apart, so
     * they must stay distinct.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int CROP_REQUEST_CODE = 2;
    /**
     * The camera output, the crop result and the displayed avatar all use this one file name
     * inside getExternalFilesDir(DCIM), and the crop result overwrites the camera picture.
     */
    private static final String US_HEAD_PIC_FILE_NAME = "us_head.jpg";
    private static final String US_HEAD_CROP_PIC_FILE_NAME = "us_head_crop.jpg";
    /**
     * Set when the avatar menu opens, so that returning from the camera, gallery or crop screen
     * does not trigger a server reload in onResume. Only modifyNickName and modifyBindPhone clear
     * it again.
     */
    private boolean isViaPhoto = false;

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, UserActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user;
    }

    @Override
    protected String getActivityTitle() {
        return AppContext.getContext().getString(R.string.title_activity_user);
    }

    @Override
    protected void initAfterSetContentView() {
        initView();
        initData();
        setListener();
    }

    private void initView() {
        // Locking it closed stops the user from swiping the city drawer open or shut;
        // modifyUserAddress opens it in code and a SlidingCloseEvent closes it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void initData() {

    }

    private void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume is what shows edits made in the nickname and phone screens once
        // the user comes back.
        if (!isViaPhoto) {
            getUserInfoFormServer();
        }
        MobclickAgent.onResume(this);
    }

    private void getUserInfoFormServer() {
        // Network work runs on the io scheduler and results are delivered on the main thread, so
        // the handlers may touch views; errors are only logged.
        UCService.createUCService().getUserInfo()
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

    private void handleGetUserInfoResults(UserInfoVo userInfoVo) {
        // A null response is ignored without feedback; only rcode "1" counts as success, and then
        // only the first entry of data is shown.
        if (userInfoVo != null) {
            if ("1".equals(userInfoVo.rcode)) {
                UserInfoVo.UserInfo userInfo = userInfoVo.data.get(0);
                refreshUserInfo(userInfo);
            } else {
                MyUtils.showToast("用户信息获取失败", AppContext.getContext());
            }
        }
    }

    private void refreshUserInfo(UserInfoVo.UserInfo userInfo) {
        if (userInfo == null) {
            MyUtils.showToast("没有用户信息", AppContext.getContext());
        } else {
            // Once the crop step has written a local avatar file, that file takes precedence over
            // the server's ProfilePhoto URL.
            File path = getExternalFilesDir(Environment.DIRECTORY_DCIM);
            File tempFile = new File(path, US_HEAD_PIC_FILE_NAME);
            if (tempFile.exists()) {
                // Memory and network caching are off because the file keeps the same name when it
                // is replaced, and a cached copy would show the previous picture.
                Picasso.with(AppContext.getContext())
                        .load(tempFile)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                        .transform(new CircleTransform())
                        .noPlaceholder()
                        .error(R.drawable.icon_fragment_me_portrait)
                        .into(ivHeadIcon);
            } else if (!TextUtils.isEmpty(userInfo.ProfilePhoto)) {
                Picasso.with(AppContext.getContext())
                        .load(userInfo.ProfilePhoto)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                        .transform(new CircleTransform())
                        .noPlaceholder()
                        .error(R.drawable.icon_fragment_me_portrait)
                        .into(ivHeadIcon);
            } else {
                // With neither a local file nor a photo URL, the default portrait is shown without
                // the circle transform.
                Picasso.with(AppContext.getContext())
                        .load(R.drawable.icon_fragment_me_portrait)
                        .into(ivHeadIcon);
            }
            tvMyNickName.setText(userInfo.UserName);
            tvBindingPhone.setText(userInfo.Mobile);
            // The address label is set from the CityId field, so a reload after updateAddress
            // succeeds replaces the city name that onEvent showed.
            tvMyAddress.setText(userInfo.CityId);
        }
    }

    @OnClick({R.id.btn_logout})
    public void appLogout() {
        // The dialog is shown before its title, message and listeners are set; logout runs only
        // from the OK button, and both buttons dismiss the dialog.
        final CommonMessageDialog commonDialog = new CommonMessageDialog(this, com.selraren.usedcar.R.style.MyDialogStyle);
        commonDialog.show();
        commonDialog.setTitle("退出登录");
        commonDialog.setMessage("确定要退出登录吗？");
        commonDialog.setOnOkListener(new CommonMessageDialog.OnCommonDialogOkClickListener() {
            @Override
            public void onOkClick() {
                logout();
                commonDialog.dismiss();
            }
        });
        commonDialog.setOnCancelListener(new CommonMessageDialog.OnCommonDialogCancelClickListener() {
            @Override
            public void onCancelClick() {
                commonDialog.dismiss();
            }
        });
    }

    private void logout() {
        UC202Service.createUCService().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseVo>() {
                    @Override
                    public void call(ResponseVo responseVo) {
                        handleUserLogoutResults(responseVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("user log out error >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleUserLogoutResults(ResponseVo result) {
        if (result != null) {
            // On success the stored phone, phone code and user name are cleared, this screen
            // finishes, AppContext.finishAllActivity runs and then the login screen starts; any
            // other code shows a toast and the user stays logged in.
            if ("1".equals(result.rCode)) {
                GlobalField.saveField(AppContext.getContext(), "mPhone", null);
                GlobalField.saveField(AppContext.getContext(), "mPhoneCode", null);
                GlobalField.saveField(AppContext.getContext(), "mUserName", null);
                finish();
                AppContext.getContext().finishAllActivity();
                LoginActivity.launch(this);
            } else {
                MyUtils.showToast("退出登录失败", Toast.LENGTH_SHORT, this);
            }
        }
    }

    @OnClick({R.id.rl_user_head})
    public void uploadUserHead() {
        isViaPhoto = true;
        // setTheme affects only views created after the call, so it has to come before the
        // ActionSheet is constructed.
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet menuView = new ActionSheet(this);
        menuView.setCancelButtonTitle("取消");
        // The order of these items fixes the positions that onItemClick handles: 0 is the camera
        // and 1 is the album.
        menuView.addItems("拍照", "相册");
        menuView.setItemClickListener(this);
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
    }

    @OnClick({R.id.rl_user_name})
    public void modifyNickName() {
        // Clearing the flag turns the reload in onResume back on, so the new nickname is fetched
        // when this screen returns.
        isViaPhoto = false;
        ModifyNickNameActivity.launch(this);
    }

    @OnClick({R.id.rl_user_phone})
    public void modifyBindPhone() {
        isViaPhoto = false;
        ModifyBindPhoneActivity.launch(this);
    }

    @OnClick({R.id.rl_user_address})
    public void modifyUserAddress() {
        // Each tap replaces the drawer content with a new ProvinceFragment instance; the chosen
        // city comes back to onEvent as a CityEvent.
        drawerLayout.openDrawer(rlCondRight);
        ProvinceFragment pf = new ProvinceFragment();
        Bundle data = new Bundle();
        data.putInt("addressKey", Constant.ADDRESS_FILTER_FLAG);
        pf.setArguments(data);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, pf).commit();
    }

    @Override
    public void onEvent(Object o) {
        // A SlidingCloseEvent only closes the drawer. A CityEvent shows the city name at once and
        // then sends it to the server, so the label changes even if the update later fails.
        if (o instanceof SlidingCloseEvent) {
            drawerLayout.closeDrawer(rlCondRight);
        } else if (o instanceof CityEvent) {
            String cityId = ((CityEvent) o).cityId;
            String cityName = ((CityEvent) o).cityName;
            tvMyAddress.setText(cityName);

            updateAddress(cityName);
        }
    }

    /**
     * Sends the city name as "address" with type "3". On success the profile is reloaded from the
     * server. A failure code or an error shows a toast.
     */
    private void updateAddress(String cityName) {
        Map<String, String> addrMap = new HashMap<>();
        addrMap.put("address", cityName);
        addrMap.put("type", "3");
        UCService.createTestUCService().updateUserInfo(addrMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfoUpdateVo>() {
                    @Override
                    public void call(UserInfoUpdateVo userInfoUpdateVo) {
                        handleUpdateAddressResults(userInfoUpdateVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("update user address error >>> " + throwable.getMessage());
                        MyUtils.showToast("地址更新失败", AppContext.getContext());
                    }
                });
    }

    private void handleUpdateAddressResults(UserInfoUpdateVo userInfoUpdateVo) {
        if (userInfoUpdateVo != null) {
            // A successful update triggers a full profile reload instead of keeping the local
            // label.
            if ("1".equals(userInfoUpdateVo.rcode)) {
                getUserInfoFormServer();
            } else {
                MyUtils.showToast("地址更新失败", AppContext.getContext());
            }
        }
    }

    private void takePic() {
        // EXTRA_OUTPUT makes the camera write straight to the avatar file, so onActivityResult
        // reads the picture from that path; without mounted storage no camera starts and the tap
        // does nothing.
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = getExternalFilesDir(Environment.DIRECTORY_DCIM);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path, US_HEAD_PIC_FILE_NAME)));
            startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
        }
    }

    private void openAlbum() {
        Intent intentFromGallery = new Intent();
        // 设置文件类型
        intentFromGallery.setType("image/*");
        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled step ends the chain there; for the camera this leaves the avatar file with
        // whatever it held before.
        if (resultCode == RESULT_CANCELED)
            return;

        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                // The gallery returns the chosen image's Uri in the result intent.
                startCropPicture(data.getData());
                break;
            case CAMERA_REQUEST_CODE:
                // Storage is checked again because takePic wrote the picture only when storage was
                // mounted.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File path = getExternalFilesDir(Environment.DIRECTORY_DCIM);
                    File tempFile = new File(path, US_HEAD_PIC_FILE_NAME);
                    startCropPicture(Uri.fromFile(tempFile));
                }
                break;
            case CROP_REQUEST_CODE:
                // The cropped bitmap arrives in the result extras, as the return-data extra
                // requested.
                if (data != null) {
                    displayAndUploadImage(data);
                }
                break;
        }
    }

    private void startCropPicture(Uri uri) {
        // The extras ask for a square 1:1 crop, scaled to 340 by 340 pixels and returned as a
        // bitmap in the result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 340);
        intent.putExtra("outputY", 340);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    private void displayAndUploadImage(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // return-data puts the cropped bitmap under the key data; a missing bundle or bitmap
            // ends the flow silently.
            Bitmap photo = extras.getParcelable("data");
            if (photo != null) {
                File path = getExternalFilesDir(Environment.DIRECTORY_DCIM);
                File tempFile = new File(path, US_HEAD_PIC_FILE_NAME);

                try {
                    // Writes the bitmap as JPEG at quality 100 over the avatar file. The stream
                    // closes in finally even if compress or flush throws, and the upload starts
                    // only after a complete write.
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
                    try {
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                    uploadHeadImage(tempFile);
                } catch (Exception e) {
                    // Any failure, from opening the file through starting the upload, is only
                    // printed.
                    e.printStackTrace();
                }
            }
        }
    }

    private void uploadHeadImage(File file) {
        Map<String, RequestBody> headMap = new HashMap<>();
        // The MIME type comes from the file extension: us_head.jpg gives jpg, which maps to
        // image/jpeg.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath()));
        MyLog.d("Image mimetype : " + mimeType);
        RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
        // The key closes the part name and adds a filename attribute, so a form-data header
        // written as name="key" reads name="photo"; filename="us_head.jpg".
        headMap.put("photo\"; filename=\"" + file.getName(), requestBody);

        UCService.createTestUCService().uploadUserHead("0", headMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    // Success ignores the response body and redraws the avatar from the local
                    // file; errors are dropped with no log or toast.
                    @Override
                    public void call(Object o) {
                        loadLocalHeadPic();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void loadLocalHeadPic() {
        File path = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        File tempFile = new File(path, US_HEAD_PIC_FILE_NAME);
        // If the file no longer exists, the profile and its server photo are loaded instead.
        if (tempFile.exists()) {
            Picasso.with(AppContext.getContext())
                    .load(tempFile)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                    .transform(new CircleTransform())
                    .noPlaceholder()
                    .error(R.drawable.icon_fragment_me_portrait)
                    .into(ivHeadIcon);
        } else {
            getUserInfoFormServer();
        }
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Positions follow the addItems order in uploadUserHead; any other position does nothing.
        switch (itemPosition) {
            case 0:
                takePic();
                break;
            case 1:
                openAlbum();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the analytics onResume call so that each visible session is closed.
        MobclickAgent.onPause(this);
    }
}
