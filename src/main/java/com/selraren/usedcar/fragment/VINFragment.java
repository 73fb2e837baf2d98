/*
 * Lets the user enter a vehicle VIN, either by typing on an in-app keyboard or through camera
 * capture, and sends each 17-character entry to the vinAnalysis service. Typed input reaches
 * discernVIN through the text watcher. A capture result arrives as a VinIdentifyEvent in onEvent,
 * which either submits the VIN directly or puts it in the field for correction. The request runs
 * on an IO thread and its result is handled on the main thread, where handleParseVinResults opens
 * ParseVinActivity and records the outcome in GlobalField. The readSuccess flag is shared between
 * onEvent and discernVIN and holds the outcome of the latest capture.
 */
package com.selraren.usedcar.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.CaptureVinActivity;
import com.selraren.usedcar.activity.MainActivity;
import com.selraren.usedcar.activity.ParseVinActivity;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.event.VINEvent;
import com.selraren.usedcar.event.VinIdentifyEvent;
import com.selraren.usedcar.utils.AutoUpperCase;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.KeyboardUtil;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.VinUtil;
import com.selraren.usedcar.vo.v202.VinAnalysisResult;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 输入vin页面
 *
 */

public class VINFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_capture)
    RelativeLayout btnCapture;

    @BindView(R.id.et_input_vin)
    EditText etInputVin;

    @BindView(R.id.btn_take_picture)
    ImageButton btnTakePicture;

    @BindView(R.id.tv_vin_err_notice)
    TextView tvVinErrNotice;

    @BindView(R.id.rl_vin_area)
    RelativeLayout rlVinArea;

    @BindView(R.id.tv_vin_count)
    TextView tvVinCount;

    @BindView(R.id.fragment_vin_intro_1)
    TextView tvVinIntro1;

    @BindView(R.id.rl_vin_fragment_bg)
    RelativeLayout rlVinFragmentBg;

    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;

    @BindView(R.id.iv_vin_sign)
    RelativeLayout mVinSign;

    /**
     * Built in afterInitView; the touch listener and the hide-keyboard paths call it, so they need
     * afterInitView to have run first.
     */
    private KeyboardUtil keyboardUtil;

    /**
     * Set once the custom keyboard has been shown by a touch on the input field; until then, a tap
     * on the background does not try to hide it.
     */
    private boolean isKeyboard = false;

    /**
     * Starts true so typed input counts as a normal read; a VinIdentifyEvent overwrites it with
     * that capture's outcome, and it keeps that value until the next event.
     */
    private boolean readSuccess = true;

    @Override
    public View initView() {
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_vin, null);
        return view;
    }

    @OnClick(R.id.btn_capture)
    public void startCapture() {
        // Runtime camera permission exists only from Android 6.0 (API 23); older versions grant it
        // at install, so capture starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                CaptureVinActivity.launch(context);
            } else {
                // Request code 2 must match the check in onRequestPermissionsResult, which
                // launches capture once the user grants access.
                ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.CAMERA}, 2);
            }
        } else {
            CaptureVinActivity.launch(context);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // An empty grantResults means the request was cancelled and is treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CaptureVinActivity.launch(context);
            } else {
                Toast.makeText(context, "请到系统设置打开拍照权限，否则应用无法正常使用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void initData() {
        afterInitView();
        // The transformation only changes how text is displayed; the stored text keeps the case it
        // was typed in, which is why discernVIN upper-cases the value it sends.
        etInputVin.setTransformationMethod(new AutoUpperCase());
    }

    private void afterInitView() {
        keyboardUtil = new KeyboardUtil(context, etInputVin, keyboardView);
        // Hiding the system input method here keeps it from covering the custom keyboard when the
        // screen opens.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etInputVin.getWindowToken(), 0);
        }
        ivBack.setImageResource(R.drawable.icon_v120_menu);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("VIN码估值");
    }

    @Override
    public void setListener() {
        etInputVin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                keyboardUtil.showKeyboard();
                isKeyboard = true;
                // Returning true consumes the touch, so the EditText's default handling, which
                // would bring up the system input method, does not run and only the custom
                // keyboard appears.
                return true;
            }
        });
        etInputVin.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String vin = s.toString().trim();
                // A VIN has exactly 17 characters. Any other trimmed length, including 0 and 18,
                // resets the background and hides the notice, so the 16th keystroke clears an
                // earlier failure message and the 17th sends the request.
                if (vin.length() == 17) {
                    // A VIN that passes VinUtil.isLegal shows the progress notice before the
                    // request; one that fails is still sent, with no notice until the response or
                    // error updates it.
                    if (VinUtil.isLegal(vin)) {
                        tvVinErrNotice.setVisibility(View.VISIBLE);
                        etInputVin.setBackgroundResource(R.drawable.et_vin_input_bg);
                        tvVinErrNotice.setText("正在解析VIN码，请稍后......");
                        discernVIN(etInputVin.getText().toString().trim().toUpperCase());
                    } else {
                        discernVIN(etInputVin.getText().toString().trim().toUpperCase());
                    }
                } else {
                    etInputVin.setBackgroundResource(R.drawable.et_vin_input_bg);
                    tvVinErrNotice.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void discernVIN(String vincode) {
        final String vin = vincode.toUpperCase();
        final Map<String, String> vinMap = new HashMap<>();
        if (readSuccess) {
            vinMap.put("VIN", vin);
        } else {
            vinMap.put("VIN", vin);
            vinMap.put("errorManualFlag", "true");
        }

        // subscribeOn moves the network call to an IO thread and observeOn delivers both callbacks
        // on the main thread, which they need because they change views.
        UC202Service.createUCService().vinAnalysis(vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VinAnalysisResult>() {
                    @Override
                    public void call(VinAnalysisResult vinAnalysisVo) {
                        tvVinErrNotice.setVisibility(View.INVISIBLE);
                        // The submitted VIN is written into the result, so ParseVinActivity
                        // receives the code that was sent whatever the response carried in that
                        // field.
                        vinAnalysisVo.vin = vinMap.get("VIN");
                        handleParseVinResults(vinAnalysisVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // After a failed request the field keeps the error background and the
                        // notice stays visible until the text length moves away from 17.
                        tvVinErrNotice.setVisibility(View.VISIBLE);
                        etInputVin.setBackgroundResource(R.drawable.et_vin_input_err_bg);
                        tvVinErrNotice.setText("VIN码解析失败");
                        MyLog.d("vin analysis error >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleParseVinResults(VinAnalysisResult vinAnalysisVo) {
        // A null result leaves the screen as it is, with the notice already hidden by the caller.
        if (vinAnalysisVo != null) {
            // rCode "1" marks a successful analysis: the result is passed on and the saved field
            // is set to an empty string; any other code opens ParseVinActivity with null and saves
            // the field's text instead.
            if ("1".equals(vinAnalysisVo.rCode)) {
                ParseVinActivity.launch(context, vinAnalysisVo);
                GlobalField.saveField(AppContext.getContext(), "vinAnalysisSuccess", "");
            } else {
                ParseVinActivity.launch(context, null);
                GlobalField.saveField(AppContext.getContext(), "vinAnalysisSuccess", etInputVin.getText().toString().trim());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the text fires onTextChanged with length 0, which restores the normal
        // background and hides the notice left from the previous visit.
        etInputVin.setText("");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * This handler and takeDrivePicture cast the context, so the fragment must be hosted by
     * MainActivity.
     */
    @OnClick(R.id.iv_back_layout)
    public void toggle() {
        ((MainActivity) context).toggle();
    }


    @OnClick(R.id.btn_take_picture)
    public void takeDrivePicture() {
        ((MainActivity) context).startCaptureVinActivity();
    }

    @Override
    public void onEvent(Object obj) {
        // A capture that read the VIN well is analysed straight away. A failed read fills the
        // field with what was recognised and marks it as an error; if that text is 17 characters,
        // setText triggers the text watcher, which sends it with readSuccess now false.
        if (obj instanceof VinIdentifyEvent) {
            String vin = ((VinIdentifyEvent) obj).vin;
            readSuccess = ((VinIdentifyEvent) obj).readSuccess;
            if (readSuccess) {
                tvVinErrNotice.setVisibility(View.VISIBLE);
                etInputVin.setBackgroundResource(R.drawable.et_vin_input_bg);
                tvVinErrNotice.setText("正在解析VIN码，请稍后......");
                discernVIN(vin);
            } else {
                etInputVin.setText(vin);
                etInputVin.setBackgroundResource(R.drawable.et_vin_input_err_bg);
                tvVinErrNotice.setText("VIN码识别失败，请检查并手动输入");
            }
        } else if (obj instanceof VINEvent) {
            Boolean isShowKeyboard = ((VINEvent) obj).isShowKeyboard;
            // Only a false flag acts, hiding the custom keyboard; a true flag does nothing here.
            if (!isShowKeyboard) {
                keyboardUtil.hideKeyboard();
            }
        }
    }

    @OnClick(R.id.rl_vin_fragment_bg)
    public void touchOutsideHideKeyboard() {
        // Skips the hide call when the keyboard has never been shown from the input field.
        if (isKeyboard) {
            keyboardUtil.hideKeyboard();
        }
    }
}
