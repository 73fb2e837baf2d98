/*
 * Lets the user pick and manage body photos for one car in a grid, then passes the chosen file
 * paths on when the screen closes. Paths are restored from a '|'-joined string stored in
 * GlobalField under "vinCarPicsBody" and shown through a SimpleAdapter over picList. The photo
 * picker adds rows to that list, and a delete action sheet removes them. A stored flag selects a
 * read-only record mode with no add tile and no click handling. In edit mode onDestroy writes the
 * remaining paths back, posts a CarPicBodyEvent and starts UploadCarImgService, so leaving the
 * screen is what commits the selection.
 */
package com.selraren.usedcar.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.event.CarPicBodyEvent;
import com.selraren.usedcar.service.UploadCarImgService;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.widget.ActionSheet;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own grid click listener and as the listener for the delete action sheet; the two
 * meet through the row index held in delPos.
 */
public class CarBodyPicActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        ActionSheet.MenuItemClickListener {

    @BindView(R.id.gv_car_images)
    GridView gvCarImages;

    @BindView(R.id.btn_upload_car_photo)
    Button btnUploadCarPhoto;

    @BindView(R.id.tv_photo_count)
    TextView tvPhotoCount;

    /**
     * Grid rows, each holding one "imagePath" entry: either an Integer drawable id for the add
     * tile or a String file path. In edit mode the add tile is the single Integer row and stays
     * last, which onDestroy relies on when it drops the last row and casts the rest to String.
     */
    private List<Map<String, Object>> picList;
    private SimpleAdapter adapter;
    /**
     * Scratch reference reused while building picList; every new row gets a fresh HashMap.
     */
    private Map<String, Object> map;
    /**
     * Car record id from the launch intent, forwarded to UploadCarImgService in onDestroy.
     */
    private String carId;
    private boolean isFromRecord;  //是否是查看车辆检测记录进入
    /**
     * Row chosen for deletion, set before the action sheet opens and reset to -1 after the row is
     * removed.
     */
    private int delPos = -1;
    /**
     * Holds the paths restored from storage at start, then is replaced by each picker result.
     */
    private ArrayList<String> photos = new ArrayList<>();
    /**
     * Set only once camera permission is known to be granted; grid taps do nothing while it is
     * false.
     */
    private boolean cameraEnable = false;

    /**
     * Starts this screen with the car id under the extra key that initView reads back.
     */
    public static void launch(Activity activity, String carId) {
        Intent intent = new Intent(activity, CarBodyPicActivity.class);
        intent.putExtra("pushCarIdToAddPic", carId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_car_body_pic;
    }

    @Override
    protected String getActivityTitle() {
        return "上传照片";
    }

    /**
     * initData must run before setListener, because setListener reads isFromRecord, which initData
     * loads.
     */
    @Override
    protected void initAfterSetContentView() {
        initView();
        initData();
        setListener();
    }

    private void initView() {
        carId = getIntent().getStringExtra("pushCarIdToAddPic");
    }

    private void initData() {
        // Defaults to edit mode when the flag was never stored.
        isFromRecord = GlobalField.restoreFieldBoolean(AppContext.getContext(), "vinCarPicsFromRecord", false);
        if(isFromRecord) {
            //查看记录『机身照片』
            btnUploadCarPhoto.setText("返回");
            tvPhotoCount.setVisibility(View.GONE);

            // Stored paths are joined by '|', and split takes a regex, so the bar is escaped; a
            // bare '|' would match the empty string at every position.
            String savePaths = GlobalField.restoreFieldString(AppContext.getContext(), "vinCarPicsBody", null);
            picList = new ArrayList<>();
            // With no stored paths no adapter is attached, so the grid stays empty in record mode.
            if(!TextUtils.isEmpty(savePaths)) {
                String[] split = savePaths.split("\\|");
                for (int i = 0; i < split.length; i++) {
                    MyLog.d("保存的图片路径 >>> " + split[i]);
                    photos.add(split[i]);
                }

                if (photos != null && photos.size() > 0) {
                    for (int i = 0; i < photos.size(); i++) {
                        map = new HashMap<String, Object>();
                        map.put("imagePath", photos.get(i));
                        picList.add(map);
                    }
                }

                // Maps each row's "imagePath" value onto the ImageView inside item_gv_car_image.
                adapter = new SimpleAdapter(AppContext.getContext(), picList, R.layout.item_gv_car_image,
                        new String[]{"imagePath"},
                        new int[]{R.id.iv_add_body_pic});

                // Loads every path from disk through Picasso, skipping the memory cache and using
                // RGB_565 to cut bitmap memory; returning true tells SimpleAdapter the view is
                // handled, so its own binding is skipped.
                adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                    @Override
                    public boolean setViewValue(View view, Object data, String textRepresentation) {
                        Picasso.with(AppContext.getContext())
                                .load(new File((String) data))
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)//不使用内存缓存
                                .config(Bitmap.Config.RGB_565)
                                .placeholder(R.drawable.vin_brand_default)
                                .error(R.drawable.vin_brand_default)
                                .fit()
                                .centerCrop()
                                .into((ImageView) view);

                        return true;
                    }
                });

                gvCarImages.setAdapter(adapter);
            }

        } else {
            //非查看记录『机身照片』
            picList = new ArrayList<>();
            // The add tile is the first row created and holds a drawable id rather than a path,
            // which is how onItemClick and the binder tell it apart.
            map = new HashMap<String, Object>();
            map.put("imagePath", R.drawable.icon_add_car_pic);
            picList.add(map);

            String savePaths = GlobalField.restoreFieldString(AppContext.getContext(), "vinCarPicsBody", null);
            if(!TextUtils.isEmpty(savePaths)) {
                String[] split = savePaths.split("\\|");
                for (int i = 0; i < split.length; i++) {
                    MyLog.d("保存的图片路径 >>> " + split[i]);
                    photos.add(split[i]);
                }

                if (photos != null && photos.size() > 0) {
                    for (int i = 0; i < photos.size(); i++) {
                        map = new HashMap<String, Object>();
                        map.put("imagePath", photos.get(i));
                        // Inserting before the add tile keeps it last and keeps the saved
                        // order: "a|b|c" shows as a, b, c, add.
                        picList.add(picList.size() - 1, map);
                    }
                }
            }

            adapter = new SimpleAdapter(AppContext.getContext(), picList, R.layout.item_gv_car_image,
                    new String[]{"imagePath"},
                    new int[]{R.id.iv_add_body_pic});

            adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                @Override
                public boolean setViewValue(View view, Object data, String textRepresentation) {
                    // Integer rows are the add tile drawn from a resource; String rows are photo
                    // files.
                    if(data instanceof Integer) {
                        Picasso.with(AppContext.getContext())
                                .load((int)data)
                                .into((ImageView) view);
                    } else {
                        //判断是否为我们要处理的对象 >>> String
                        Picasso.with(AppContext.getContext())
                                .load(new File((String)data))
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)//不使用内存缓存
                                .config(Bitmap.Config.RGB_565)
                                .fit()
                                .centerCrop()
                                .into((ImageView) view);
                    }

                    return true;
                }
            });

            gvCarImages.setAdapter(adapter);
        }
    }

    private void setListener() {
        // Record mode leaves the grid without a click listener, so photos can be neither added nor
        // deleted there.
        if(!isFromRecord) {
            gvCarImages.setOnItemClickListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 99 is the request code used when the picker is started in onItemClick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 99) {
                if (data != null) {
                    // The picker result replaces photos; rows already in picList are kept.
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                    if (photos != null && photos.size() > 0) {
                        MyLog.d("select cat pics count >>> " + photos.size() + " >>> " + photos.get(0));
                        for (int i = 0; i < photos.size(); i++) {
                            map = new HashMap<String, Object>();
                            map.put("imagePath", photos.get(i));
                            // Inserting at index 0 keeps the add tile last but puts picks ahead of
                            // existing rows in reverse pick order: picking a then b over row x
                            // gives b, a, x, add.
                            picList.add(0, map);
                        }
                    }

                    // Setting the same adapter again and notifying redraws the grid with the new
                    // rows.
                    gvCarImages.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    //计算缩放比
    private int calculateInSampleSize(BitmapFactory.Options options,
                                      int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Reads outHeight and outWidth from options. Example: height 4000, width 3000, target
        // 1000x1000: the halves are 2000 and 1500; 1 passes both checks and doubles to 2, then
        // 1500/2=750 is below 1000, so 2 is returned. A source no larger than the target keeps 1.
        if (height > reqHeight || width > reqWidth) {
            // 取实际宽高的一半
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;

            // 取使缩小后的宽高仍不小于目标宽高的最大2的幂作为inSampleSize的值

            while (heightRatio / inSampleSize >= reqHeight
                    && widthRatio / inSampleSize >= reqWidth) {
                // Doubling means only powers of two are returned.
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Record mode only viewed the stored paths, so it leaves them alone and posts nothing.
        if(!isFromRecord) {
            //清除保存的图片路径
            GlobalField.saveField(AppContext.getContext(), "vinCarPicsBody", null);

            // 机身 car_body
            CarPicBodyEvent bodyEvent = new CarPicBodyEvent();
            // A single row means only the add tile is left, so the event reports zero photos and
            // no upload is started.
            if (picList.size() == 1) {
                bodyEvent.count = 0;

                EventBus.getDefault().post(bodyEvent);

            } else {
                StringBuilder sb = new StringBuilder();
                int len = picList.size();
                // Dropping the last row removes the add tile, so every remaining value is a String
                // path for the cast below.
                picList.remove(len - 1);

                for (int i = 0; i < picList.size(); i++) {
                    String imagePath = (String) picList.get(i).get("imagePath");
                    sb.append(imagePath).append("|");
                }

                String paths = sb.toString();
                // Joining a and b gives "a|b|"; trimString cuts the trailing separator to "a|b",
                // the format initData splits.
                paths = trimString(paths);

                MyLog.d("image paths  >>> " + paths);

                GlobalField.saveField(AppContext.getContext(), "vinCarPicsBody", paths);

                bodyEvent.count = picList.size();
                bodyEvent.localImagePath = paths;

                EventBus.getDefault().post(bodyEvent);

                /**=========启动车辆照片上传服务==========**/
                Intent intent = new Intent(this, UploadCarImgService.class);
                intent.putExtra("carRecordId", carId);
                startService(intent);
            }
        }
    }

    /**
     * Returns the text before the last '|'. The caller passes a string ending in '|'; with no '|'
     * at all lastIndexOf gives -1 and substring throws.
     */
    private String trimString(String str) {
        int index = str.lastIndexOf("|");
        return str.substring(0, index);
    }

    /**
     * Requests camera permission on Android 6.0 and later when it is not yet granted, using
     * request code 2, which onRequestPermissionsResult handles; it does not set cameraEnable
     * itself.
     */
    public void startCapture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
            }
        }
    }

    /**
     * Sets cameraEnable at once when permission is already held or the platform predates runtime
     * permissions; otherwise it only starts the asynchronous request, so the current tap still
     * sees cameraEnable as false.
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED){
                cameraEnable = true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
            }
        } else {
            //不需要检测
            cameraEnable = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 2 is shared by startCapture and checkCameraPermission.
        if(requestCode == 2) {
            // 通过权限
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraEnable = true;
            } else {
                // Denial closes the screen; onDestroy then still saves and posts whatever rows
                // remain.
                finish();
                Toast.makeText(CarBodyPicActivity.this, "请到系统设置打开拍照权限，否则应用无法正常使用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Permission is checked on every tap; when a request has to be shown, this tap does
        // nothing and the user taps again after granting.
        checkCameraPermission();

        if(cameraEnable) {
            // The Integer row is the add tile; any other row is a saved photo offered for
            // deletion.
            if (picList.get(position).get("imagePath") instanceof Integer) {
                PhotoPickerIntent intent = new PhotoPickerIntent(this);

                // picList counts the add tile, so the picker limit is 10 minus its size: size 1
                // (no photos) allows 9, size 4 (three photos) allows 6, and size 10 means nine
                // photos are already present.
                if(picList.size() == 0) {
                    intent.setPhotoCount(9);
                } else if(picList.size() == 1) {
                    intent.setPhotoCount(9);
                } else if(picList.size() == 2) {
                    intent.setPhotoCount(8);
                } else if(picList.size() == 3) {
                    intent.setPhotoCount(7);
                }  else if(picList.size() == 4) {
                    intent.setPhotoCount(6);
                } else if(picList.size() == 5) {
                    intent.setPhotoCount(5);
                }  else if(picList.size() == 6) {
                    intent.setPhotoCount(4);
                } else if(picList.size() == 7) {
                    intent.setPhotoCount(3);
                }  else if(picList.size() == 8) {
                    intent.setPhotoCount(2);
                } else if(picList.size() == 9) {
                    intent.setPhotoCount(1);
                } else if(picList.size() == 10) {
                    MyUtils.showToast("图片数量已达9张上限", Toast.LENGTH_SHORT, AppContext.getContext());
                    return;
                }

                intent.setShowCamera(true);
                intent.setShowGif(true);
                // The result arrives in onActivityResult under request code 99.
                startActivityForResult(intent, 99);
            } else {
                //删除
                delPos = position;

                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet menuView = new ActionSheet(CarBodyPicActivity.this);
                menuView.setCancelButtonTitle("取消");// before add items
                menuView.addItems("删除");
                menuView.setItemClickListener(this);
                menuView.setCancelableOnTouchMenuOutside(true);
                menuView.showMenu();
            }
        }
    }

    @Override
    public void onItemClick(int itemPosition) {
        // The sheet offers a single item, so itemPosition is not consulted and the row saved in
        // delPos is removed.
        picList.remove(delPos);
        adapter.notifyDataSetChanged();

        delPos = -1;
    }

    /**
     * Only closes the screen; saving, the event and the upload all happen in onDestroy.
     */
    @OnClick({R.id.btn_upload_car_photo})
    public void uploadPic() {

        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume call so the analytics library can time this page.
        MobclickAgent.onPause(this);
    }
}
