/*
 * Collects a used car's condition for a VIN-decoded trim: registration month, mileage,
 * registration city, body colour and an optional grade. Each choice is written to GlobalField
 * storage and tracked by a boolean flag, and those flags decide whether the submit button is
 * enabled. City and colour are chosen on another screen and in a drawer fragment, and they come
 * back through onEvent. On submit, the stored values are read back and checked in a fixed order,
 * then posted with addCarReportVin. The returned car id is used for valuationByUserCarSrc, and a
 * successful valuation opens SynthesisInfoActivity with the collected values.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.conf.Constant;
import com.selraren.usedcar.dialog.CarClassDialog;
import com.selraren.usedcar.dialog.CarKiloDialog;
import com.selraren.usedcar.event.CarColorEvent;
import com.selraren.usedcar.event.CityEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.fragment.CarColorFragment;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.NewValResultVo;
import com.selraren.usedcar.vo.v202.VinCarRecAddRst;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.feezu.liuli.timeselector.TimeSelector;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CarConditionActivity extends BaseActivity {
    private static final String[] yearArray = {"2000", "2001", "2002", "2003"};

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.title_bar)
    FrameLayout titlebar;

    @BindView(R.id.tv_condition_detail)
    TextView tvCondDetail;

    @BindView(R.id.dl_drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.rl_cond_right)
    RelativeLayout rlCondRight;

    @BindView(R.id.btn_car_cond_ok)
    Button btnCarCondOk;

    @BindView(R.id.tv_condition_name)
    TextView tvCondName;

    @BindView(R.id.tv_vin_car_cond_kilo)
    EditText tvVinCarCondKilo;

    @BindView(R.id.tv_vin_car_cond_time)
    EditText tvVinCarCondTime;

    @BindView(R.id.tv_vin_car_cond_color)
    EditText tvVinCarCondColor;

    @BindView(R.id.tv_vin_car_cond_addr)
    EditText tvVinCarCondAddr;

    @BindView(R.id.tv_vin_car_cond_grade)
    EditText tvVinCarCondGrade;

    @BindView(R.id.iv_cc_grade_why)
    ImageView ivCCGradWhy;

    @BindView(R.id.rl_car_kilo)
    RelativeLayout rlCarKilo;

    @BindView(R.id.rl_car_time)
    RelativeLayout rlCarTime;

    @BindView(R.id.rl_car_color)
    RelativeLayout rlCarColor;

    @BindView(R.id.rl_car_address)
    RelativeLayout rlCarAddress;

    @BindView(R.id.rl_car_class)
    RelativeLayout rlCarClass;

    @BindArray(R.array.car_color_id)
    String[] carColorIds;

    @BindArray(R.array.car_color)
    String[] carColors;

    private String vin;
    /**
     * Model id from the launch intent; submit copies it into valRepMap under modelId.
     */
    private String vinModelId;
    private String vinRecId;
    private String vinTrimId;
    /**
     * Year taken from the trim name in initData; selectCarPlateTime uses it to bound the date
     * picker, so it must be set before that dialog opens.
     */
    private int year = 0;
    /**
     * Selection flags. The address, time, mileage and colour flags drive isAllSelected, and
     * onResume clears the stored value of any field whose flag is still false. isGradSelected is
     * set but does not affect the button.
     */
    private boolean isTimeSelected = false;
    private boolean isKiloSelected = false;
    private boolean isAddrSelected = false;
    private boolean isGradSelected = false;
    private boolean isColorSelected = false;
    /**
     * Registration month as yyyyMM01, for example 20150601; it is also stored after the & in
     * vinRegTime.
     */
    private String valTime;
    /**
     * Id returned by addCarReportVin. It stays null until a report succeeds, and
     * getNewValuationFromServer skips the valuation call while it is null.
     */
    private Integer userCarId;
    /**
     * Rebuilt on every submit. handleValuationResults reads mileage, regTime, regCityName and
     * cityId back from it and passes the whole map to SynthesisInfoActivity.
     */
    private Map<String,String> valRepMap;

    /**
     * Entry point. initData reads these five extras by the same keys. The trim name is run through
     * MyUtils.getYearFromString and Integer.parseInt, which throws NumberFormatException if the
     * result is not an integer.
     */
    public static void launch(Activity activity, String vin, String trimName, String abbrName, String modelId, String trimId) {
        Intent intent = new Intent(activity, CarConditionActivity.class);
        intent.putExtra("vin", vin);
        intent.putExtra("vinTrimName", trimName);
        intent.putExtra("vinAbbrName", abbrName);
        intent.putExtra("vinModelId", modelId);
        intent.putExtra("vinTrimId", trimId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_car_condition;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }


    @Override
    protected void initAfterSetContentView() {
        // Order matters: initData writes to views and calls isAllSelected on the bound button, so
        // the views must already be set up.
        initView();
        initData();
        setListener();
    }

    private void initView() {
        titlebar.setBackgroundResource(android.R.color.transparent);
        ivBack.setImageResource(R.drawable.icon_dealer_quote_up_gaitubao);

        // Locking the drawer closed stops the user from swiping it open. selectCarColor still
        // opens it in code, and a SlidingCloseEvent closes it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        String mModelName = GlobalField.restoreFieldString(AppContext.getContext(), "parseVinToCarConditionModelName", null);
        String mBrandName = GlobalField.restoreFieldString(AppContext.getContext(), "parseVinToCarConditionBrandName", null);
        // Shows "brand model" when a brand is stored and only the model otherwise. String
        // concatenation turns a null model name into the text null.
        tvCondName.setText(((!TextUtils.isEmpty(mBrandName))?mBrandName + " ":"") + mModelName);
    }

    private void initData() {
        vin = getIntent().getStringExtra("vin");
        vinModelId = getIntent().getStringExtra("vinModelId");
        vinTrimId = getIntent().getStringExtra("vinTrimId");

        String vinAbbrName = getIntent().getStringExtra("vinAbbrName");
        String trimname = getIntent().getStringExtra("vinTrimName");
        tvCondDetail.setText(vinAbbrName);
        // Parses the year from the trim name; a result that is not an integer throws here and the
        // screen fails to start.
        year = Integer.parseInt(MyUtils.getYearFromString(trimname));

        // Clears answers left from an earlier visit so that startSynthesisInfoActivity only sees
        // values picked on this screen. The city keys are written just below instead.
        GlobalField.saveField(AppContext.getContext(), "vinCondGrade", null);
        GlobalField.saveField(AppContext.getContext(), "vinRegTime", null);
        GlobalField.saveField(AppContext.getContext(), "vinMileage", null);
        GlobalField.saveField(AppContext.getContext(), "vinColorId", null);

        // 上牌地址
        String locCityId = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityId", null);
        // Pre-fills the registration city with the stored location and marks the address as
        // chosen. If no location is stored, vinRegCityId is saved as null and submit later asks
        // for a city.
        String locCityName = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityName", null);
        tvVinCarCondAddr.setText(locCityName);
        tvVinCarCondAddr.setTextColor(getResources().getColor(R.color.main_text_color));
        GlobalField.saveField(AppContext.getContext(), "vinRegCityId", locCityId);
        GlobalField.saveField(AppContext.getContext(), "vinRegCityName", locCityName);
        isAddrSelected = true;
        isAllSelected();

    }

    private void setListener() {

    }

    /**
     * Enables submit only when address, time, mileage and colour are all flagged; the grade is not
     * required.
     */
    private void isAllSelected() {
        if (isAddrSelected && isTimeSelected && isKiloSelected && isColorSelected) {
            btnCarCondOk.setEnabled(true);
        } else {
            btnCarCondOk.setEnabled(false);
        }
    }

    @OnClick(R.id.iv_cc_grade_why)
    public void showCarGradExplainDialog() {
        // Help dialog for the grade. Its back area dismisses it.
        Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_left_car_grad_explain);
        Window window = dialog.getWindow();
        dialog.show();

        LinearLayout dialog_back = (LinearLayout) dialog.findViewById(R.id.dialog_back);
        dialog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Removes the decor padding and sets both dimensions to MATCH_PARENT so the dialog covers
        // the whole window instead of the style's default size.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof SlidingCloseEvent) {
            drawerLayout.closeDrawer(rlCondRight);

        } else if (event instanceof CityEvent) {
            String ctName = ((CityEvent) event).cityName;
            String ctId = ((CityEvent) event).cityId;
            tvVinCarCondAddr.setText(ctName);
            tvVinCarCondAddr.setTextColor(getResources().getColor(R.color.main_text_color));
            // Choosing the nationwide entry stores a null city id and keeps the previous city
            // name. Submit then finds the id empty and shows the registration-place prompt, even
            // though the address flag is true.
            if ("全国".equals(ctName)) {
                GlobalField.saveField(AppContext.getContext(), "vinRegCityId", null);
            } else {
                GlobalField.saveField(AppContext.getContext(), "vinRegCityId", ctId);
                GlobalField.saveField(AppContext.getContext(), "vinRegCityName", ctName);
            }

            isAddrSelected = true;
            isAllSelected();
        } else if (event instanceof CarColorEvent) {
            String colorName = ((CarColorEvent) event).colorName;
            String colorId = ((CarColorEvent) event).colorId;
            tvVinCarCondColor.setText(colorName);
            // The no-limit colour stores an empty id. Submit treats an empty id as no colour and
            // rejects the request, even though isColorSelected is true.
            if ("不限".equals(colorName)) {
                GlobalField.saveField(AppContext.getContext(), "vinColorId", "");
            } else {
                GlobalField.saveField(AppContext.getContext(), "vinColorId", colorId);
            }

            isColorSelected = true;
            isAllSelected();
        }
    }


    @OnClick(R.id.btn_car_cond_ok)
    public void startSynthesisInfoActivity() {
        SVProgressHUD errorDialog = new SVProgressHUD(this);
        StringBuilder valuationPara = new StringBuilder();
        Map<String, Object> reqMap = new HashMap<>();
        valRepMap = new HashMap<>();
        reqMap.put("basicTrimId", vinTrimId);
        valRepMap.put("is4SMaint", "false");
        valRepMap.put("modelId", vinModelId);
        valRepMap.put("trimId", vinTrimId);

        // The located city is only a fallback; a stored registration city id overwrites cityId
        // below.
        String currCityId = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityId", null); // 首页定位
        if (!TextUtils.isEmpty(currCityId)) {
            reqMap.put("cityId", currCityId);
        }

        String regTime = GlobalField.restoreFieldString(AppContext.getContext(), "vinRegTime", null);
        String regMileage;
        String regCityId;
        String regColorId;
        if (!TextUtils.isEmpty(regTime)) {
            String[] split = regTime.split("&");
            // vinRegTime has the form "yyyy-MM&yyyyMM01". For "2015-06&20150601", reqMap gets
            // regTime "20150601" (dashes removed, "01" appended), valRepMap gets split[1], and the
            // summary starts "2015-06|".
            reqMap.put("regTime", split[0].replace("-", "") + "01");
            valRepMap.put("regTime", split[1]);
            valuationPara.append(split[0]).append("|");

            regMileage = GlobalField.restoreFieldString(AppContext.getContext(), "vinMileage", null);
            if (!TextUtils.isEmpty(regMileage)) {
                // Mileage is sent as a Double and kept as text for the next screen. The summary
                // grows to, for example, "2015-06|3.5万公里|".
                reqMap.put("mileage", Double.valueOf(regMileage));
                valRepMap.put("mileage", regMileage);
                valuationPara.append(regMileage).append("万公里").append("|");

                regCityId = GlobalField.restoreFieldString(AppContext.getContext(), "vinRegCityId", null);
                String regCityName = GlobalField.restoreFieldString(AppContext.getContext(), "vinRegCityName", null);
                if (!TextUtils.isEmpty(regCityId)) {
                    reqMap.put("cityId", regCityId);
                    valRepMap.put("cityId", regCityId);
                    valRepMap.put("regCityName", regCityName);
                    // Appends the city name. After the colour name is added, the summary reads
                    // like "2015-06|3.5万公里|<city>|<colour>".
                    valuationPara.append(regCityName).append("|");

                    regColorId = GlobalField.restoreFieldString(AppContext.getContext(), "vinColorId", null);
                    if (!TextUtils.isEmpty(regColorId)) {
                        reqMap.put("colorId", regColorId);
                        valRepMap.put("colorId", regColorId);
                        // The summary uses the colour label shown on screen, while the request
                        // carries the stored colour id.
                        String colName = tvVinCarCondColor.getText().toString().trim();
                        valuationPara.append(colName);
                    } else {
                        errorDialog.showErrorWithStatus("请选择车身颜色");
                        return;
                    }
                } else {
                    errorDialog.showErrorWithStatus("请选择上牌地点");
                    return;
                }
            } else {
                errorDialog.showErrorWithStatus("请输入行驶里程");
                return;
            }

        } else {
            errorDialog.showErrorWithStatus("请选择上牌时间");
            return;
        }
        // The VIN is added only after every check has passed, so rejected submits send nothing.
        reqMap.put("vin", vin);
        valRepMap.put("valuationPara",valuationPara.toString());

        HashMap<String, String> recordValMap = new HashMap<>();
        recordValMap.put("is4SMaint", "false");
        recordValMap.put("colorId", regColorId); //车身颜色Id
        recordValMap.put("cityId", regCityId); //上牌城市Id
        recordValMap.put("trimId", vinTrimId); //款型Id
        recordValMap.put("regTime", regTime.split("&")[0]); //上牌日期
        recordValMap.put("mileage", String.valueOf(regMileage)); //行驶里程
        HashMap<String, String> valuationMap = new HashMap<>();
        valuationMap.putAll(recordValMap);

        // Disabled to stop repeat submits while the requests run. Every failure path, and
        // handleValuationResults, turns it back on.
        btnCarCondOk.setEnabled(false);

        SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后...");
        // 请求服务器
        UC202Service.createUCService().addCarReportVin(reqMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VinCarRecAddRst>() {
                    @Override
                    public void call(VinCarRecAddRst result) {
                        Map<String,String> map = new HashMap<String,String>();
                        map.put("carConditionActivity","1");
                        MobclickAgent.onEvent(CarConditionActivity.this,"20181121",map);
                        handleAddCarRepResults(result,loading);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        btnCarCondOk.setEnabled(true);
                        MyLog.d("update vin car report error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * Second step after a successful report. With no car id it just hides the spinner; otherwise
     * it requests a valuation by that id and hands the response to handleValuationResults on the
     * main thread.
     */
    private void getNewValuationFromServer(SVProgressHUD loading) {
        if(userCarId == null) {
            MyLog.d("估值");
            loading.dismiss();
            btnCarCondOk.setEnabled(true);
        } else {
            UC202Service.createUCService().valuationByUserCarSrc(String.valueOf(userCarId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewValResultVo>() {
                    @Override
                    public void call(NewValResultVo newValResultVo) {
                        loading.dismiss();
                        handleValuationResults(newValResultVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        btnCarCondOk.setEnabled(true);
                        MyLog.d("vin new valuation error >>> " + throwable.getMessage());
                    }
                });
        }
    }

    /**
     * rCode "1" means success. A null response or any other code leaves the user on this screen
     * with the button enabled again, and only the non-null failure shows a toast.
     */
    private void handleValuationResults(NewValResultVo newValResultVo) {
        if (newValResultVo == null) {
            MyLog.d("NewValResultVo is null");

            btnCarCondOk.setEnabled(true);
        } else if ("1".equals(newValResultVo.rCode)) {
            String mMileage = valRepMap.get("mileage");
            String mRegDate = valRepMap.get("regTime");
            String mRegCityName = valRepMap.get("regCityName");
            String mRegCityId = valRepMap.get("cityId");

            btnCarCondOk.setEnabled(true);

            // Passes the values saved in valRepMap at submit time, the car id as text, and the id
            // from the valuation data. A success response whose data is null would throw here.
            SynthesisInfoActivity.launch(CarConditionActivity.this, newValResultVo, mMileage
                    , mRegDate, mRegCityName, mRegCityId, String.valueOf(userCarId), null, null, vinTrimId, valRepMap,newValResultVo.data.id);
        } else {
            MyUtils.showToast("估值失败", AppContext.getContext());

            btnCarCondOk.setEnabled(true);
        }
    }

    /**
     * On success the spinner is not dismissed here. It is handed to getNewValuationFromServer,
     * whose callbacks hide it once the second request finishes. A null result or non-"1" code
     * hides it and re-enables the button.
     */
    private void handleAddCarRepResults(VinCarRecAddRst result,SVProgressHUD loading) {
        if(result == null){
            btnCarCondOk.setEnabled(true);
            loading.dismiss();

        } else if ("1".equals(result.rCode)) {
            // The report's id becomes userCarId, which the valuation request needs.
            userCarId =  result.data.id;
            getNewValuationFromServer(loading);
        } else {
            btnCarCondOk.setEnabled(true);
            MyUtils.showToast("新增车源档案失败", Toast.LENGTH_SHORT, AppContext.getContext());

            loading.dismiss();
        }
    }

    @OnClick(R.id.tv_vin_car_cond_grade)
    public void selectCarClass() {
        final CarClassDialog gradeDialog = new CarClassDialog(this, R.style.MyDialogStyle);
        gradeDialog.show();
        TextView tvCarClsA = (TextView) gradeDialog.findViewById(R.id.tv_car_class_a);
        TextView tvCarClsB = (TextView) gradeDialog.findViewById(R.id.tv_car_class_b);
        TextView tvCarClsC = (TextView) gradeDialog.findViewById(R.id.tv_car_class_c);
        TextView tvCarClsD = (TextView) gradeDialog.findViewById(R.id.tv_car_class_d);

        tvCarClsA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalField.saveField(AppContext.getContext(), "vinCondGrade", "优秀");
                tvVinCarCondGrade.setText("优秀");
                gradeDialog.dismiss();

                isGradSelected = true;
                isAllSelected();
            }
        });

        tvCarClsB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalField.saveField(AppContext.getContext(), "vinCondGrade", "良好");
                tvVinCarCondGrade.setText("良好");
                gradeDialog.dismiss();

                isGradSelected = true;
                isAllSelected();
            }
        });

        tvCarClsC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalField.saveField(AppContext.getContext(), "vinCondGrade", "中等");
                tvVinCarCondGrade.setText("中等");
                gradeDialog.dismiss();

                isGradSelected = true;
            }
        });

        tvCarClsD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalField.saveField(AppContext.getContext(), "vinCondGrade", "偏差");
                tvVinCarCondGrade.setText("偏差");
                gradeDialog.dismiss();

                isGradSelected = true;
            }
        });
    }

    @OnClick(R.id.rl_car_time)
    public void selectCarPlateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String minDate = null;
        String maxDate = null;
        try {
            minDate = (year - 1) + "-01-01 00:00";
            int valYear = year + 5;
            int currentYear = MyUtils.getCurrentYear();
            if (valYear > currentYear) {
                maxDate = sdf.format(new Date());
            } else {
                maxDate = valYear + "-12-01 00:00";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TimeSelector timeSelector = new TimeSelector(CarConditionActivity.this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Uses only the year and month from the picked "yyyy-MM-dd ..." string; the day is
                // always replaced with 01. The result is stored as "yyyy-MM&yyyyMM01", the format
                // startSynthesisInfoActivity splits on &.
                String[] timeSplit = time.split("-");
                valTime = timeSplit[0] + timeSplit[1] + "01";
                String paraTime = timeSplit[0] + "-" + timeSplit[1];
                GlobalField.saveField(AppContext.getContext(), "vinRegTime", paraTime + "&" + valTime);
                tvVinCarCondTime.setText(paraTime);

                isTimeSelected = true;
                isAllSelected();
            }
        }, minDate, maxDate);
        // Hides the hour and minute wheels so only year, month and day can be picked.
        timeSelector.disScrollUnit(TimeSelector.SCROLLTYPE.HOUR, TimeSelector.SCROLLTYPE.MINUTE);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setIsLoop(true);

        timeSelector.show();
    }

    @OnClick(R.id.rl_car_address)
    public void selectCarAddress() {
        Bundle data = new Bundle();
        data.putInt("addressKey", Constant.ADDRESS_FILTER_FLAG);
        String cityId = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityId", "");
        String cityName = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityName", "");
        data.putString("addressNameKey", cityName);
        data.putString("addressId", cityId);
        Intent intent = new Intent();
        intent.setClass(this, LocationActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    @OnClick(R.id.rl_car_kilo)
    public void selectCarKilo() {
        final CarKiloDialog kiloDialog = new CarKiloDialog(this, R.style.MyDialogStyle);
        kiloDialog.show();
        Button btnKiloOk = (Button) kiloDialog.findViewById(R.id.btn_kilo_ok);
        Button btnKiloCancel = (Button) kiloDialog.findViewById(R.id.btn_kilo_cancel);
        final EditText etKilo = (EditText) kiloDialog.findViewById(R.id.et_dialog_kilo);

        // Focus is requested first so that the delayed keyboard request below lands on this field.
        etKilo.setFocusable(true);
        etKilo.setFocusableInTouchMode(true);
        etKilo.requestFocus();

        // 显示键盘
        new Timer().schedule(new TimerTask() {
            // Runs 500 ms later on the Timer's background thread and asks the input method to show
            // the keyboard for the field.
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etKilo, 0);
            }
        }, 500);

        btnKiloOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kiloDialog.dismiss();
                // An empty entry is saved as "" and still sets the mileage flag. Submit then
                // rejects it as missing mileage.
                String kilo = etKilo.getText().toString().trim();
                tvVinCarCondKilo.setText(kilo + "万公里");
                GlobalField.saveField(AppContext.getContext(), "vinMileage", kilo);

                isKiloSelected = true;
                isAllSelected();
            }
        });

        btnKiloCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kiloDialog.dismiss();
            }
        });

        etKilo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyLog.d("onTextChanged >>> 11111111111111111");
                if (s.toString().contains(".")) {
                    // Limits the text to two decimals. For "3.456" the dot is at index 1 and 5-1-1
                    // = 3 > 2, so the text becomes "3.45".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etKilo.setText(s);
                        etKilo.setSelection(s.length());
                    }
                }

                // substring(0) is the whole string, so this only matches a text that is exactly
                // "."; it becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etKilo.setText(s);
                    etKilo.setSelection(2);
                }

                // A leading zero must be followed by a dot: "05" is cut back to "0", while "0.5"
                // is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etKilo.setText(s.subSequence(0, 1));
                        etKilo.setSelection(1);
                        return;
                    }
                } else {

                    if (!TextUtils.isEmpty(s.toString())) {
                        Double val = Double.valueOf(s.toString());
                        // Values over 50 are shortened. "51" has no dot and length 2, so it
                        // becomes "5". "123" becomes "12". "50.5" has a dot and length 4, so it
                        // becomes "50.", which is not over 50.
                        if (val > 50) {
                            if (s.toString().contains(".") && s.toString().length() > 3) {
                                etKilo.setText(s.subSequence(0, 3));
                                etKilo.setSelection(3);
                            } else if (s.toString().length() > 2) {
                                etKilo.setText(s.subSequence(0, 2));
                                etKilo.setSelection(2);
                            } else if (s.toString().length() > 1) {
                                etKilo.setText(s.subSequence(0, 1));
                                etKilo.setSelection(1);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.rl_car_color)
    public void selectCarColor() {
        drawerLayout.openDrawer(rlCondRight);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_container, new CarColorFragment()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAllSelected();
        MyLog.d("--- onResume ---");
        MyLog.d("isAddrSelected >>> " + isAddrSelected);
        MyLog.d("isTimeSelected >>> " + isTimeSelected);
        MyLog.d("isKiloSelected >>> " + isKiloSelected);
        MyLog.d("isGradSelected >>> " + isGradSelected);
        MyLog.d("isColorSelected >>> " + isColorSelected);


        if (!isTimeSelected) {
            GlobalField.saveField(AppContext.getContext(), "vinRegTime", null);
            tvVinCarCondTime.setText("");
        }

        if (!isKiloSelected) {
            GlobalField.saveField(AppContext.getContext(), "vinMileage", null);
            tvVinCarCondKilo.setText("");
        }

        if (!isGradSelected) {
            GlobalField.saveField(AppContext.getContext(), "vinCondGrade", null);
            tvVinCarCondGrade.setText("");
        }

        if (!isColorSelected) {
            // On the first resume the colour defaults to a preset id, stored under both colour
            // keys, with its label shown. It is then marked chosen so that it is not reset on
            // later resumes.
            GlobalField.saveField(AppContext.getContext(), "vinColorId", "Col09");
            GlobalField.saveField(AppContext.getContext(), "valColorId", "Col09");
            tvVinCarCondColor.setText("黑色");

            isColorSelected = true;
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
