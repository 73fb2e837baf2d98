/*
 * Lets the user enter a vehicle VIN in one of three ways: by photographing a driving license
 * through the camera preview, by picking a gallery image, or by typing it on a custom keyboard. A
 * captured or picked photo is saved as a JPEG and uploaded by uploadDriveCardToServer.
 * handleVinAnalysisResults then places the recognized VIN in the manual-entry field and switches
 * to the manual panel. A TextWatcher enables OK only for a 17-character VIN that passes
 * VinUtil.isLegal, and OK sends the VIN for analysis; handleParseVinResults forwards the result to
 * ParseVinActivity and finishes. initAfterSetContentView must run initView before setListener,
 * because the listeners use the views and screen size set up there.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.edmodo.cropper.CropImageView;
import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.dialog.VinPromptDialog;
import com.selraren.usedcar.utils.DisplayUtils;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.KeyboardUtil;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.utils.VinUtil;
import com.selraren.usedcar.vo.DrivingLicenseVo;
import com.selraren.usedcar.vo.v202.VinAnalysisResult;
import com.selraren.usedcar.widget.CameraPreview;
import com.selraren.usedcar.widget.RectOnCamera;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CaptureVinActivity extends BaseActivity implements CameraPreview.OnTakePictureCompleteListener, SensorEventListener {

    /**
     * Shown by the progress HUD while a typed VIN is analysed, as readVinMsg is while an uploaded
     * photo is recognized.
     */
    @BindString(R.string.common_analysis_vin_prompt) String analysisVinMsg;
    @BindString(R.string.common_read_vin_prompt) String readVinMsg;

    /**
     * Flash state kept here and pushed to cameraPreview.switchFlash on every toggle; the flash
     * starts off.
     */
    private boolean flash = false;
    /**
     * Screen size in pixels, filled by getScreenSize; every guide-rectangle margin is a fraction
     * of these two values.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Guide rectangle: 2% of the width in from each side, top at 20% of the height, bottom 40% up
     * from the bottom edge. On a 1080x1920 screen that is left 21, top 384, right 1059, bottom
     * 1152.
     */
    private RectF mRectF;

    /**
     * Keeps crop results apart from the album pick, which uses request code 1 in onActivityResult.
     */
    private static final int CROP_REQUEST_CODE = 2;

    //加速传感器
    private SensorManager mSensorManager;
    /**
     * False until the first sensor event, which seeds the last readings so the first delta is zero
     * rather than a jump from 0.
     */
    private boolean mInitialized = false;
    private float mLastX = 0.0f;
    private float mLastY = 0.0f;
    private float mLastZ = 0.0f;

    private Button btnInputVin;//手动输入VIN码按钮
    private Button btnManualOk;
    private Button btnManualCancel;
    private Button btnTakePicture;
    private Button btnFlash;
    private Button btnAlbum;
    private ImageView ivCropCancel;
    private ImageView ivCropOk;

    /**
     * Four panels: the camera, the capture controls, the manual entry and the crop view; the
     * handlers below switch between them by changing visibility.
     */
    private RelativeLayout rlCameraView;
    private RelativeLayout rlControllerView;
    private RelativeLayout rlManualView;
    private RelativeLayout rlCropView;

    private CameraPreview cameraPreview;
    private RectOnCamera rectOnCamera;
    private EditText etVinCode;
    private KeyboardUtil keyboardUtil;
    private CropImageView civCropPicture;

    /**
     * Starts true; handleVinAnalysisResults sets it from the recognition result.
     */
    private boolean readVinSuccess = true;

    /**
     * Opens with a slide-up animation; closing paths in onClick and onKeyDown use the matching
     * slide-down exit.
     */
    public static void launch (Activity activity) {
        Intent intent = new Intent(activity, CaptureVinActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_enter_up_start, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The accelerometer listener registered in initView is removed here; otherwise events
        // would keep reaching this activity and its camera preview after destruction.
        mSensorManager.unregisterListener(this);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_capture_vin;
    }

    @Override
    protected String getActivityTitle() {
        return AppContext.getContext().getResources().getString(R.string.title_activity_capture_vin);
    }

    @Override
    protected void initAfterSetContentView() {
        // White back icon and title stay readable over the camera image behind the transparent
        // title bar.
        ivBack.setImageResource(R.drawable.icon_back_white);
        tvTitle.setTextColor(Color.WHITE);
        // Views must exist before initData shows the dialog and before setListener attaches
        // handlers to them.
        initView();
        initData();
        setListener();
    }

    private void initView() {
        FrameLayout titleBar = (FrameLayout) findViewById(R.id.title_bar);
        // A transparent title bar lets the preview show through behind it.
        titleBar.setBackgroundResource(android.R.color.transparent);

        //监听加速传感器
        //获取传感器管理器的实例
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        //TYPE_ACCELEROMETER:加速度传感器
        Sensor mAccel = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //注册事件监听器
        mSensorManager.registerListener(this,mAccel,SensorManager.SENSOR_DELAY_UI);

        //获取屏幕大小
        getScreenSize();
        //拍照和手输部分布局
        rlCameraView = (RelativeLayout) findViewById(R.id.rl_camera_view);
        rlControllerView = (RelativeLayout) findViewById(R.id.rl_controller_view);
        rlManualView = (RelativeLayout) findViewById(R.id.rl_manual_view);

        //手动输入部分布局
        etVinCode = (EditText) findViewById(R.id.et_vin_code);
        // The custom keyboard is tied to the VIN field; the system soft input is hidden here and
        // again on each click, so only the custom keyboard appears.
        keyboardUtil = new KeyboardUtil(this, etVinCode);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
           imm.hideSoftInputFromWindow(etVinCode.getWindowToken(), 0);
        }
        btnManualOk = (Button) findViewById(R.id.btn_manual_ok);
        btnManualCancel = (Button) findViewById(R.id.btn_manual_cancel);

        //截取图片布局
        rlCropView = (RelativeLayout) findViewById(R.id.rl_crop_view);
        civCropPicture = (CropImageView) findViewById(R.id.civ_crop_picture);
        //设置截图比例  宽比高
        civCropPicture.setAspectRatio(1, 1);
        civCropPicture.setFixedAspectRatio(true);
        civCropPicture.setGuidelines(1);

        btnTakePicture = (Button) findViewById(R.id.btn_take_Pic);
        btnFlash = (Button) findViewById(R.id.btn_flash);
        btnAlbum = (Button) findViewById(R.id.btn_album);

        cameraPreview = (CameraPreview) findViewById(R.id.cameraPreview);
        rectOnCamera = (RectOnCamera) findViewById(R.id.rectOnCamera);
        ivCropCancel = (ImageView) findViewById(R.id.iv_crop_cancel);
        ivCropOk = (ImageView) findViewById(R.id.iv_crop_ok);

        // Runs last in initView because it needs the screen size and rlCameraView.
        initButton();
    }

    private void initData() {
        toastPromptDialog();
    }

    /**
     *  提示用户选择识别方式
     */
    private void toastPromptDialog() {
        // The prompt is closed by tapping anywhere on its body.
        final VinPromptDialog vinPromptDialog = new VinPromptDialog(this, R.style.MyDialogStyle);
        vinPromptDialog.show();
        RelativeLayout dialogBody = (RelativeLayout) vinPromptDialog.findViewById(R.id.rl_dialog_body);
        dialogBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vinPromptDialog.dismiss();
            }
        });
    }

    private void setListener() {
        etVinCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏系统键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        etVinCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement keep working after the custom keyboard opens.
                keyboardUtil.showKeyboard();
                return false;
            }
        });
        etVinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text must be exactly 17 characters; any other length keeps OK disabled.
                String vin = s.toString().trim();
                if (vin.length() == 17) {
                    btnManualOk.setEnabled(true);
                    // manualInputVin is reused only to update the prompt here, since the manual
                    // panel is already showing while typing.
                    if (VinUtil.isLegal(vin)) {
                        manualInputVin("VIN码校验成功，请点击确定解析VIN码");
                    } else {
                        manualInputVin("VIN码校验失败，请仔细核对VIN码");
                        btnManualOk.setEnabled(false);
                    }
                } else {
                    btnManualOk.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnManualOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed field text is sent as is; the map below only carries it through to
                // the success callback.
                String vincode = etVinCode.getText().toString().trim();
                final Map<String, String> vinMap = new HashMap<>();
                if(readVinSuccess) {
                    vinMap.put("VIN", vincode);
                } else {
                    vinMap.put("VIN", vincode);
                    vinMap.put("errorManualFlag", "true");
                }

                final SVProgressHUD dialog = new SVProgressHUD(CaptureVinActivity.this);
                dialog.showWithStatus(analysisVinMsg);
                // The request runs on the io scheduler and the callbacks run on the main thread,
                // so views and dialogs can be touched in them.
                UC202Service.createUCService().vinAnalysis(vincode).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<VinAnalysisResult>() {
                            @Override
                            public void call(VinAnalysisResult vinAnalysisVo) {
                                dialog.dismiss();
                                // The result's vin is overwritten with the entered VIN, so
                                // ParseVinActivity receives what the user confirmed.
                                vinAnalysisVo.vin = vinMap.get("VIN");
                                handleParseVinResults(vinAnalysisVo);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure the HUD is closed and the user stays on the manual
                                // panel to retry.
                                dialog.dismiss();
                                MyUtils.showToast("识别错误，请重试！", CaptureVinActivity.this);
                                MyLog.d("vin analysis error >>> " + throwable.getMessage());
                            }
                        });
            }
        });
        btnManualCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the capture controls and redraws the guide rectangle with the same
                // margins as initButton.
                rlManualView.setVisibility(View.INVISIBLE);
                rlControllerView.setVisibility(View.VISIBLE);
                keyboardUtil.hideKeyboard();
                //定义绘图位置
                int marginLeft = (int) (screenWidth * 0.02);
                int marginTop = (int) (screenHeight * 0.2);
                int marginBottom = (int) (screenHeight * 0.4);
                rectOnCamera.setPrompt("请将行驶证放入框内拍照");
                rectOnCamera.refreshView(marginLeft, marginTop, screenWidth - marginLeft, screenHeight - marginBottom, true);
            }
        });
        // This activity receives the captured JPEG bytes in onComplete.
        cameraPreview.setOnTakePictureCompleteListener(this);
        btnTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives later in onComplete, not as a return value.
                cameraPreview.takePicture();
            }
        });
        btnFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flash) {
                    flash = true;
                } else {
                    flash = false;
                }
                // The new state is applied at once; tapping twice turns the flash back off.
                cameraPreview.switchFlash(flash);
            }
        });
        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
        ivCropOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cropped bitmap is written as a JPEG at quality 100 to the external storage
                // root as crop plus the current milliseconds; it is recycled only after compress
                // has finished, in the finally block.
                Bitmap cropBitmap = civCropPicture.getCroppedImage();
                BufferedOutputStream bos = null;
                // If external storage is not mounted, the click does nothing.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        String filePath = Environment.getExternalStorageDirectory() + File.separator
                                + "crop" + System.currentTimeMillis() + ".jpg";
                        File file = new File(filePath);
                        bos = new BufferedOutputStream(new FileOutputStream(file));
                        cropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (bos != null) {
                                bos.close();
                            }
                            if (cropBitmap != null) {
                                cropBitmap.recycle();
                            }
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }
                }
            }
        });
        ivCropCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the crop view and shows the camera and controls again.
                rlCameraView.setVisibility(View.VISIBLE);
                rlControllerView.setVisibility(View.VISIBLE);
                rlCropView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化"手动输入VIN码"按钮
     */
    private void initButton() {
        //定义绘图位置
        int marginLeft = (int) (screenWidth * 0.02);
        int marginTop = (int) (screenHeight * 0.2);
        int marginBottom = (int) (screenHeight * 0.4);
        // Same margins as the cancel handler and onComplete, so all three draw the same rectangle.
        mRectF = new RectF(marginLeft, marginTop, screenWidth - marginLeft, screenHeight - marginBottom);

        btnInputVin = new Button(this);
        // Created hidden; this class never makes it visible.
        btnInputVin.setVisibility(View.GONE);
        btnInputVin.setText(AppContext.getContext().getResources().getString(R.string.activity_capture_vin_manual));
        btnInputVin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        btnInputVin.setTextColor(Color.parseColor("#ffffff"));
        int paddingLeftAndRight = DisplayUtils.dip2px(this, 10);
        int paddingTopAndBot = DisplayUtils.dip2px(this, 8);
        btnInputVin.setPadding(paddingLeftAndRight, paddingTopAndBot, paddingLeftAndRight, paddingTopAndBot);
        btnInputVin.setBackgroundResource(R.drawable.button_manual_input_vin_bg);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int margin = DisplayUtils.dip2px(this, 20);
        // Top margin is the rectangle bottom plus 20dp, converted to pixels by
        // DisplayUtils.dip2px, so the button sits just below the guide frame.
        params.setMargins(0, (int) (mRectF.bottom + margin), 0, 0);
        btnInputVin.setLayoutParams(params);
        rlCameraView.addView(btnInputVin);
        btnInputVin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty prompt opens the manual panel with no message.
                manualInputVin("");
            }
        });
    }

    private void manualInputVin(String prompt) {
        rlControllerView.setVisibility(View.GONE);
        rlManualView.setVisibility(View.VISIBLE);
        // Bounds are relative to the field's parent and are all zero before the first layout pass;
        // rectOnCamera moves its highlight onto the VIN field.
        int left = etVinCode.getLeft();
        int right = etVinCode.getRight();
        int top = etVinCode.getTop();
        int bottom = etVinCode.getBottom();
        rectOnCamera.setPrompt(prompt);
        rectOnCamera.refreshView(left, top, right, bottom, true);
    }

    /**
     * 打开系统相册
     */
    private void openAlbum() {
        // Picks from external images; the result comes back with request code 1.
        Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picture, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the album pick started in openAlbum. The file path is read from the
        // MediaStore DATA column and uploaded directly; a row without a path uploads nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = this.getContentResolver().query(uri, filePathColumns, null, null, null);
                if (c != null) {
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    //获取本地拍摄的图片的文件路径
                    String picturePath = c.moveToFirst() && columnIndex >= 0 ? c.getString(columnIndex) : null;
                    c.close();
                    if (picturePath != null) {
                        uploadDriveCardToServer(picturePath);
                    }
                }
            }
        } else if (requestCode == CROP_REQUEST_CODE && data != null) {
            displayAndUploadImage(data);
        }
    }

    private void displayAndUploadImage(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
        }
    }

    /**
     * 启动剪切图片功能
     */
    private void startCropPicture(Uri path) {
        // System crop intent asking for a 1:1 crop scaled to 340x340 and returned as bitmap data;
        // the result returns under CROP_REQUEST_CODE.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(path, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1 );
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪后的图片大小
        intent.putExtra("outputX", 340);
        intent.putExtra("outputY", 340);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    /**
     * 裁切图片宽度  旋转90度
     * @param filePath
     */
    private void startCropPicture(String filePath) {
        // Shows only the crop panel, then loads the file downsampled so a large photo fits in
        // memory.
        rlCameraView.setVisibility(View.GONE);
        rlControllerView.setVisibility(View.GONE);
        rlCropView.setVisibility(View.VISIBLE);
        //旋转动画:将-90度
        RotateAnimation ra = new RotateAnimation(0, -90,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setFillAfter(true);
        ra.setDuration(100);
        ivCropOk.startAnimation(ra);
        //压缩图片
        Bitmap bm = getCompressBitmap(filePath);
        MyLog.d("图片原始宽度：" + bm.getWidth() + ",图片原始高度：" + bm.getHeight());
        // A landscape image is turned 90 degrees so the crop view always gets a portrait bitmap.
        if (bm.getWidth() > bm.getHeight()) {
            bm = MyUtils.rotate(bm, 90);
        }
        //设置要进行裁剪的图片
        civCropPicture.setImageBitmap(bm);
        MyLog.d("图片当前宽度：" + bm.getWidth() + ",图片当前高度：" + bm.getHeight());
    }

    /**
     * 图片压缩处理（压缩到我们想要的大小）
     * @param srcPath
     * @return
     */
    private Bitmap getCompressBitmap(String srcPath) {
        // Two-pass decode: the first pass reads only the header sizes, the second decodes with a
        // sample size chosen from them.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //不去真的解析图片，只是获取图片的头部信息，包含宽高等
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set this returns null and only fills outWidth and outHeight.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        //重新赋值为false
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        MyLog.d("图片原始宽度：" + w + ",图片原始高度：" + h);

        // Target size comes from the camera preview's chosen size.
        float hh = cameraPreview.getOptimizeSize().height;
        float ww = cameraPreview.getOptimizeSize().width;
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;
        // Only the longer side sets the scale; a square image takes neither branch and keeps be =
        // 1. For a 4000x3000 file and ww = 1920, be = (int)(4000 / 1920) = 2.
        if (w > h && w > ww) {
            //如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            //如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        // Integer division gives 0 when the file is smaller than the target; 1 means decode at
        // full size.
        if (be <= 0) {
            be = 1;
        }
        //设置缩放比例
        newOpts.inSampleSize = be;
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        return bitmap;
    }


    @Override
    public void onComplete(byte[] data) {
        MyLog.d("==================================================================================oncomplete >> " + data.length);
        BufferedOutputStream bos = null;
        try {
            // Decodes the JPEG bytes from the camera.
            Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
            int marginLeft = (int) (screenWidth * 0.02);
            int marginTop = (int) (screenHeight * 0.2);
            int marginBottom = (int) (screenHeight * 0.4);
            int width = bm.getWidth();
            int height = bm.getHeight();

            // 竖屏拍照旋转图片
            if (width > height) {
                bm = MyUtils.rotate(bm, 90);
                width = bm.getWidth();
                height = bm.getHeight();
            }
            MyLog.d("图片原始宽度：" + width);
            MyLog.d("图片原始高度：" + height);
            /*** 截取图片部分 ***/
            mRectF = new RectF(marginLeft, marginTop, screenWidth - marginLeft, screenHeight - marginBottom);
            MyLog.d("截取图片左边开始位置X：" + marginLeft);
            MyLog.d("截取图片左边开始位置Y：" + marginTop);
            MyLog.d("截取图片width：" + (int) mRectF.width());
            MyLog.d("截取图片height：" + (int) mRectF.height());
            // 状态检查
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String filePath;
                // Prefers the app's own DCIM folder and falls back to the external storage root.
                // Names have one-second resolution, so two shots in the same second write the same
                // file.
                File externalFile = getExternalFilesDir(Environment.DIRECTORY_DCIM);
                if (externalFile != null) {
                    filePath = externalFile.getAbsolutePath() + File.separator + getCurrentDate(System.currentTimeMillis()) + ".jpg";
                } else {
                    filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + getCurrentDate(System.currentTimeMillis()) + ".jpg";
                }
                File file = new File(filePath);
                bos = new BufferedOutputStream(new FileOutputStream(file));
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                // Closing before upload makes sure the file is fully written; nulling bos keeps
                // finally from closing it again.
                bos.close();
                bos = null;
                uploadDriveCardToServer(filePath);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            // The preview is restarted after every picture, whether saving and uploading worked or
            // not.
            cameraPreview.stop();
            cameraPreview.start();
        }
    }

    /**
     * 上传行驶证照片到UCService服务器
     * @param path 文件路径
     */
    private void uploadDriveCardToServer(String path) {
        final SVProgressHUD dialog = new SVProgressHUD(CaptureVinActivity.this);
        dialog.showWithStatus(readVinMsg);

        File file = new File(path);
        Map<String, RequestBody> map = new HashMap<>();
        // The MIME type comes only from the file extension; a ".jpg" path gives image/jpeg.
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        // The MIME type comes only from the file extension; a ".jpg" path gives image/jpeg. A file
        // from the album with an unknown extension gives null here, and the part is sent untyped.
        String mimeType = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath()));
        MyLog.d("Image mimetype : " + mimeType);
        RequestBody requestBody = RequestBody.create(mimeType != null ? MediaType.parse(mimeType) : null, file);
        // The key closes the quoted part name and appends a filename parameter when placed inside
        // a multipart header's name="..." field, so the server sees the real file name.
        map.put("file\"; filename=\"" + file.getName() , requestBody);
        MyLog.d("Image Path : " + file.getAbsolutePath());
        // Upload runs on the io scheduler and the result is handled on the main thread.
        UCService.createUCService().upload(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DrivingLicenseVo>() {
                    @Override
                    public void call(DrivingLicenseVo drivingLicenseVo) {
                        dialog.dismiss();
                        handleVinAnalysisResults(drivingLicenseVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                        // On failure the user stays on the current panel and can shoot again.
                        MyUtils.showToast("识别错误，请重试!", CaptureVinActivity.this);
                    }
                });
    }

    /**
     * 生成实际存储文件的文件名
     * @param date  时间
     * @return
     */
    private String getCurrentDate(long date) {
        // Locale.CHINA fixes the digit style; the pattern yields names like yyyyMMddHHmmss with no
        // separators.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        return sdf.format(new Date(date));
    }

    private void handleVinAnalysisResults(DrivingLicenseVo drivingLicenseVo) {
        // rcode "1" means recognition succeeded; both branches still put the returned VIN in the
        // field so the user can check or correct it.
        if (drivingLicenseVo != null) {
            if ("1".equals(drivingLicenseVo.rcode)) {
                // setText below fires the TextWatcher at once; for a 17-character result it calls
                // manualInputVin again, so the validity prompt replaces this one.
                manualInputVin("请仔细核对VIN码之后点击确定解析VIN码");
                etVinCode.setText(drivingLicenseVo.data.vin);
                readVinSuccess = true;
            } else {
                manualInputVin("VIN码识别失败，请手动输入正确的VIN码");
                etVinCode.setText(drivingLicenseVo.data.vin);
                readVinSuccess = false;
            }
        }
    }

    private void handleParseVinResults(VinAnalysisResult vinAnalysisVo) {
        if (vinAnalysisVo != null) {
            // On success the result goes to ParseVinActivity and an empty string is stored under
            // vinAnalysisSuccess; on failure ParseVinActivity gets null and the typed VIN is
            // stored instead. Both paths finish this activity.
            if ("1".equals(vinAnalysisVo.rCode)) {
                ParseVinActivity.launch(CaptureVinActivity.this, vinAnalysisVo);
                //解析成功标记，清除提示
                GlobalField.saveField(AppContext.getContext(), "vinAnalysisSuccess", "");
                finish();
            } else {
                MyUtils.showToast("VIN码解析失败", CaptureVinActivity.this);
                ParseVinActivity.launch(CaptureVinActivity.this, null);
                //解析失败标记
                GlobalField.saveField(AppContext.getContext(), "vinAnalysisSuccess", etVinCode.getText().toString().trim());
                finish();
            }
        }
    }

    // 监听加速传感器的变化
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Acceleration on the device x, y and z axes.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        if (!mInitialized) {
            mLastX = x;
            mLastY = y;
            mLastZ = z;
            mInitialized = true;
        }

        float deltaX = Math.abs(mLastX - x);
        float deltaY = Math.abs(mLastY - y);
        float deltaZ = Math.abs(mLastZ - z);

        // A change above 0.8 on any axis between two events counts as movement and triggers
        // refocusing; x going from 9.8 to 8.9 gives a delta of 0.9, so focus runs.
        if (deltaX > 0.8 || deltaY > 0.8 || deltaZ > 0.8) {
            cameraPreview.focus();
        }

        // Stored after every event, so each comparison is against the previous reading, not the
        // first one.
        mLastX = x;
        mLastY = y;
        mLastZ = z;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     *  获取屏幕长宽
     */
    private void getScreenSize() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Pixel size of the default display; these values drive all guide-rectangle and button
        // placement.
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon closes with the slide-down exit that matches launch's entry animation.
            case R.id.iv_back:
                finish();
                overridePendingTransition(0, R.anim.activity_exit_down_finish);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes with the matching exit animation and still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.activity_exit_down_finish);
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onResume() {
        super.onResume();
        // Reports the page resume and pause to the analytics SDK so it can time each visit.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
