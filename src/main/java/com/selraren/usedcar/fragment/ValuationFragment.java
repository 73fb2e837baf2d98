/*
 * Collects a car's model, registration month, mileage, registration city and colour on one screen,
 * then requests a valuation and opens the result screen. Most choices arrive through onEvent,
 * dialogs or the date picker, and each is written to the GlobalField store under val* keys, while
 * four boolean flags decide through isAllSelected whether the valuation button is enabled. next()
 * reads the stored values back, stops with a toast at the first missing one, and newValuation
 * builds the request map that getValuationFromServer sends on an io thread; the reply is handled
 * on the main thread. At start a locating spinner is shown, and a location event triggers a city
 * lookup and then a supported-city check, which store the default city under bdLoc* keys. A
 * separate buy-then-sell request pair shares valMap, isBuy and the two result fields.
 */
package com.selraren.usedcar.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.LocationActivity;
import com.selraren.usedcar.activity.MainActivity;
import com.selraren.usedcar.activity.NewCarMarketActivity;
import com.selraren.usedcar.activity.ValuationActivity;
import com.selraren.usedcar.activity.ValuationHistoryActivity;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.conf.Constant;
import com.selraren.usedcar.dialog.CarClassDialog;
import com.selraren.usedcar.dialog.CarKiloDialog;
import com.selraren.usedcar.dialog.CommonMessageDialog;
import com.selraren.usedcar.event.BrandModelTypeEvent;
import com.selraren.usedcar.event.LBSEvent;
import com.selraren.usedcar.event.LoginLBSErrorEvent;
import com.selraren.usedcar.event.LoginLBSEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.event.ValCarColorEvent;
import com.selraren.usedcar.event.ValuationCityEvent;
import com.selraren.usedcar.manager.PermissionManager;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.SupportCityVo;
import com.selraren.usedcar.vo.ValuationResultVo;
import com.selraren.usedcar.vo.v202.LetterCityVo;
import com.selraren.usedcar.vo.v202.NewValResultVo;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Overrides BaseFragment's initView, initData, setListener and onEvent hooks; the inherited
 * context field is used for dialogs and launches, and toggle() casts it to MainActivity.
 */
public class ValuationFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_car_category)
    RelativeLayout rlCarCategory;
    @BindView(R.id.rl_car_time)
    RelativeLayout rlCarTime;
    @BindView(R.id.rl_car_kilo)
    RelativeLayout rlCarKilo;
    @BindView(R.id.rl_car_address)
    RelativeLayout rlCarAddress;
    @BindView(R.id.btn_valuation)
    Button btnValuation;
    @BindView(R.id.rl_car_color)
    RelativeLayout rlCarColor;
    /**
     * Right-hand drawer panel that holds the colour picker; selectCarColor opens it and a
     * SlidingCloseEvent closes it.
     */
    @BindView(R.id.rl_cond_right)
    RelativeLayout rlRight;
    @BindView(R.id.dl_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rl_car_cond_class)
    RelativeLayout rlCarCondClass;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_val_car_type)
    EditText tvValCarType;

    @BindView(R.id.tv_val_car_date)
    EditText tvValCarDate;

    @BindView(R.id.tv_val_car_kilo)
    EditText tvValCarKilo;

    @BindView(R.id.tv_val_car_addr)
    EditText tvValCarAddr;

    @BindView(R.id.tv_val_car_color)
    EditText tvValCarColor;

    /**
     * Display only: selectCarClass writes a grade label here, but the grade is neither stored nor
     * sent with the valuation.
     */
    @BindView(R.id.tv_val_car_class)
    TextView tvValCarClass;

    @BindArray(R.array.car_color)
    String[] carColors;

    @BindArray(R.array.car_color_id)
    String[] carColorIds;

    /**
     * Locating spinner, shown in initData and dismissed when a LoginLBSEvent or LoginLBSErrorEvent
     * arrives.
     */
    SVProgressHUD mLoading;

    /**
     * Four gates for the valuation button, combined in isAllSelected; colour and class are not
     * part of the gate.
     */
    private boolean isTimeSelected = false;
    private boolean isKiloSelected = false;
    private boolean isAddrSelected = false;
    private boolean isModelSelected = false;

    /**
     * Filled only by handleGetCurrLocCityResults; the onEvent branches declare locals with the
     * same names, so they leave these fields unchanged.
     */
    private String cityId = "";
    private String cityName = "";
    private String provinceId = "";
    /**
     * Model year from the last BrandModelTypeEvent; zero means no model is chosen, and
     * selectCarTime refuses to open while it is zero.
     */
    private int year = 0;

    /**
     * Spinner for a valuation request, created anew per request and dismissed in its success or
     * error callback.
     */
    private SVProgressHUD valLoading;
    private String valuationId;
    private String subCondition;
    private String shareUrl;
    private String valParams;
    /**
     * True while the buy valuation is pending in the two-request flow; handleGetUCValResults sets
     * it false after the buy reply so the next reply counts as the sell result.
     */
    private boolean isBuy = true;
    private ValuationResultVo buyValResult;
    private ValuationResultVo sellValResult;

    /**
     * Request parameters of the latest valuation, kept as a field so the buy-then-sell flow can
     * add its sell flags before the second request.
     */
    private Map<String, Object> valMap;

    @Override
    public View initView() {
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_valuation, null);
        return view;
    }

    @Override
    public void initData() {
        mLoading = new SVProgressHUD(getActivity());
        //开始定位
        mLoading.showWithStatus("定位中，请稍后...");

        PermissionManager.newInstance(getActivity()).checkLocationPermission("定位权限被禁止，请打开定位权限");

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.icon_v120_menu);
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.drawable.icon_val_history);
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ValuationHistoryActivity.launch(context);
            }
        });
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setText(AppContext.getContext().getResources().getText(R.string.fragmeng_valuation_title));
        // Locked closed so a swipe can't open it; it opens only through openDrawer in
        // selectCarColor.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Clears any model, date and mileage left in GlobalField from an earlier session, so
        // next() never sends stale values.
        resetValuationConfig();

    }

    /**
     * Resets the form: year back to zero, the stored model, trim, date and mileage cleared, colour
     * set to its default, and the three text fields emptied. The four selection flags and the
     * stored city are left as they are.
     */
    private void resetValuationConfig() {
        year = 0;
        GlobalField.saveField(AppContext.getContext(), "valModelId", null);
        GlobalField.saveField(AppContext.getContext(), "valTrimId", null);
        GlobalField.saveField(AppContext.getContext(), "valRegTime", null);
        GlobalField.saveField(AppContext.getContext(), "valMileage", null);

        //设置默认值
        GlobalField.saveField(AppContext.getContext(), "valColorId", null);
        // Colour defaults to this id with the black label, so next() sends a ColorId unless the
        // user later picks 不限.
        GlobalField.saveField(AppContext.getContext(), "valColorId", "Col09");
        GlobalField.saveField(AppContext.getContext(), "valColorName", "黑色");
        tvValCarType.setText("");
        tvValCarDate.setText("");
        tvValCarKilo.setText("");
        tvValCarColor.setText("黑色");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onEvent(Object eventData) {
        // Sent when the colour panel should close; the colour itself comes in a separate
        // ValCarColorEvent.
        if (eventData instanceof SlidingCloseEvent) {
            drawerLayout.closeDrawer(rlRight);

        } else if (eventData instanceof BrandModelTypeEvent) {
            String brandModelTypeName = ((BrandModelTypeEvent) eventData).brandModelTypeName;
            String trimId = ((BrandModelTypeEvent) eventData).trimId;
            String modelId = ((BrandModelTypeEvent) eventData).modelId;
            // The year sets the allowed registration range in selectCarTime.
            year = ((BrandModelTypeEvent) eventData).year;
            tvValCarType.setText(brandModelTypeName);

            GlobalField.saveField(AppContext.getContext(), "valModelId", modelId);
            GlobalField.saveField(AppContext.getContext(), "valTrimId", trimId);

            // A date picked for the previous model may fall outside the new model's range, so the
            // date text and both stored date values are cleared; isTimeSelected stays as it was,
            // but next() still rejects the empty date.
            tvValCarDate.setText("");
            GlobalField.saveField(AppContext.getContext(), "valRegTime", null);
            GlobalField.saveField(AppContext.getContext(), "valRegTimePara", null);

            isModelSelected = true;
            isAllSelected();

        } else if (eventData instanceof com.selraren.usedcar.event.ValuationCityEvent) {
            // These locals shadow the fields of the same name; only GlobalField and the address
            // text are updated.
            String cityId = ((com.selraren.usedcar.event.ValuationCityEvent) eventData).cityId;
            String cityName = ((com.selraren.usedcar.event.ValuationCityEvent) eventData).cityName;
            tvValCarAddr.setText(cityName);
            tvValCarAddr.setTextColor(getResources().getColor(R.color.main_text_color));
            GlobalField.saveField(AppContext.getContext(), "valRegCityId", cityId);
            GlobalField.saveField(AppContext.getContext(), "valRegCityName", cityName);
            isAddrSelected = true;
            isAllSelected();

        } else if (eventData instanceof ValCarColorEvent) {
            String colorName = ((ValCarColorEvent) eventData).colorName;
            String colorId = ((ValCarColorEvent) eventData).colorId;
            tvValCarColor.setText(colorName);
            // 不限 removes the stored colour id, so next() omits ColorId and labels the colour 不限;
            // the previous colour name stays in the store.
            if ("不限".equals(colorName)) {
                GlobalField.saveField(AppContext.getContext(), "valColorId", null);
            } else {
                GlobalField.saveField(AppContext.getContext(), "valColorId", colorId);
                GlobalField.saveField(AppContext.getContext(), "valColorName", colorName);
            }
        } else if (eventData instanceof LBSEvent) {
            // Same effect as the city-picker event: shows the name and stores id and name as the
            // registration city.
            String cityName = ((LBSEvent) eventData).cityName;
            String cityId = ((LBSEvent) eventData).cityId;
            tvValCarAddr.setText(cityName);

            GlobalField.saveField(AppContext.getContext(), "valRegCityId", cityId);
            GlobalField.saveField(AppContext.getContext(), "valRegCityName", cityName);
            isAddrSelected = true;
            isAllSelected();
        } else if (eventData instanceof LoginLBSEvent) {
            // mLoading is set in initData, so this guard only skips events that arrive before
            // that.
            if (mLoading != null) {
                mLoading.dismiss();

                // Uses the city name stored under bdLocCity and falls back to the fixed city name
                // when it is empty; either way the name goes to the lookup that resolves the city
                // id.
                String cityName = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCity", null);
                MyLog.d("get bd location city123 >>> " + cityName);
                if (!TextUtils.isEmpty(cityName)) {
                    getCurrLocCityInfo(cityName);
                } else {
                    getCurrLocCityInfo("广州市");
                }
                // Stores the raw located name, which may be null when the fallback was used;
                // handleGetCurrLocCityResults does not overwrite this key.
                GlobalField.saveField(AppContext.getContext(), "valRegCityName", cityName);

            }
        } else if (eventData instanceof LoginLBSErrorEvent) {
            if (mLoading != null) {
                mLoading.dismiss();

                // Location failed, so LocationActivity is opened with the login flag for the user
                // to choose a city by hand.
                Bundle bundle = new Bundle();
                bundle.putInt("addressKey", Constant.ADDRESS_LBS_LOGIN_FLAG);

                Intent intent = new Intent();
                intent.setClass(getActivity(), LocationActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The address flag is set on every resume, before any city may have arrived; next() still
        // rejects an empty valRegCityId.
        isAddrSelected = true;
        isAllSelected();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.btn_valuation)
    public void next() {

        // subCondition collects key=value pairs for the server, valuationPara collects display
        // labels; both are pipe-separated and lose their last pipe in getRealParams.
        StringBuilder subCondition = new StringBuilder();
        StringBuilder valuationPara = new StringBuilder();

        // Each value is read back from GlobalField rather than from the text fields, so only
        // values the pickers stored count.
        String modelId = GlobalField.restoreFieldString(AppContext.getContext(), "valModelId", null);
        String trimId = GlobalField.restoreFieldString(AppContext.getContext(), "valTrimId", null);

        if (TextUtils.isEmpty(modelId) || TextUtils.isEmpty(trimId)) {
            MyUtils.showToast("型号不能为空", AppContext.getContext());
            return;
        }

        // Example: model 12 and trim 34 give "ModelId=12|TrimId=34|".
        subCondition.append("ModelId=").append(modelId).append("|").append("TrimId=").append(trimId).append("|");

        String regTime = GlobalField.restoreFieldString(AppContext.getContext(), "valRegTime", null);
        String regTimePara = GlobalField.restoreFieldString(AppContext.getContext(), "valRegTimePara", null);
        if (TextUtils.isEmpty(regTime)) {
            MyUtils.showToast("上牌时间不能为空", AppContext.getContext());
            return;
        }

        subCondition.append("RegTime=").append(regTime).append("|");
        // Uses the year-month form kept for display, not the compact form sent as RegTime.
        valuationPara.append(regTimePara).append("|");

        String valKilo = GlobalField.restoreFieldString(AppContext.getContext(), "valMileage", null);

        if (TextUtils.isEmpty(valKilo)) {
            MyUtils.showToast("里程不能为空", AppContext.getContext());
            return;
        }
        subCondition.append("Mileage=").append(valKilo).append("|");
        // The mileage is labelled in units of 万公里, which is also the unit the kilo dialog caps at
        // 50.
        valuationPara.append(valKilo).append("万公里").append("|");

        String regCityId = GlobalField.restoreFieldString(AppContext.getContext(), "valRegCityId", null);
        String regCityName = GlobalField.restoreFieldString(AppContext.getContext(), "valRegCityName", null);

        if (TextUtils.isEmpty(regCityId)) {
            MyUtils.showToast("上牌地点不能为空", AppContext.getContext());
            return;
        }

        subCondition.append("CityId=").append(regCityId).append("|");
        valuationPara.append(regCityName).append("|");

        String valColor = GlobalField.restoreFieldString(AppContext.getContext(), "valColorId", null);
        String valColorName = GlobalField.restoreFieldString(AppContext.getContext(), "valColorName", null);

        // Colour is optional: with an id it adds ColorId and the stored name, otherwise only the
        // label 不限.
        if (!TextUtils.isEmpty(valColor)) {
            subCondition.append("ColorId=").append(valColor).append("|");
            valuationPara.append(valColorName).append("|");
        } else {
            valuationPara.append("不限").append("|");
        }

        // Example: "ModelId=12|TrimId=34|" becomes "ModelId=12|TrimId=34".
        String realSubCondition = getRealParams(subCondition.toString());
        String realValuationPara = getRealParams(valuationPara.toString());

        MyLog.d("subCondition >>> " + realSubCondition);
        MyLog.d("valuationPara >>> " + realValuationPara);

        newValuation(realSubCondition, realValuationPara, modelId, trimId, regCityId, regTime, valKilo, valColor);
    }

    @OnClick(R.id.btn_valuation_clear)
    public void clear() {
        resetValuationConfig();
    }

    /**
     * Builds the request only from trimId, regCityId, regTime, valKilo and valColor; each is added
     * only when non-empty. The other arguments do not reach the map.
     */
    private void newValuation(String realSubCondition, String realValuationPara, String modelId,
                              String trimId, String regCityId, String regTime, String valKilo, String valColor) {

        valMap = new HashMap<>();
        // Always sent as false.
        valMap.put("is4SMaint", false);

        if (!TextUtils.isEmpty(trimId)) {
            valMap.put("trimId", trimId);
        }

        if (!TextUtils.isEmpty(regCityId)) {
            valMap.put("cityId", regCityId);
        }

        if (!TextUtils.isEmpty(regTime)) {
            valMap.put("regTime", regTime);
        }

        if (!TextUtils.isEmpty(valKilo)) {
            // Mileage goes out as a number; the kilo dialog stores it as text, so it is parsed
            // here, and text that is not a number makes Double.valueOf throw.
            valMap.put("mileage", Double.valueOf(valKilo));
        }

        if (!TextUtils.isEmpty(valColor)) {
            valMap.put("colorId", valColor);
        }

        // A new spinner per call; both callbacks in getValuationFromServer dismiss it.
        valLoading = new SVProgressHUD(context);
        valLoading.showWithStatus("请稍后...");
        getValuationFromServer(valMap);
    }

    private void getValuationFromServer(Map<String, Object> valMap) {
        if (valMap == null) {
            MyLog.d("估值");
            return;
        }

        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // may touch views and dialogs.
        UC202Service.createUCService()
                .valuation(valMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewValResultVo>() {
                    @Override
                    public void call(NewValResultVo newValResultVo) {
                        valLoading.dismiss();

                        Map<String, String> map = new HashMap<>();
                        map.put("valuationFragment", "1");
                        // Logs an analytics event for a successful reply before the result is
                        // handled.
                        MobclickAgent.onEvent(getActivity(), "20181120", map);

                        handleValuationResults(newValResultVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        valLoading.dismiss();
                        MyLog.d("new valuation error >>> " + throwable.getMessage());
                        MyUtils.showToast("估值失败", AppContext.getContext());
                    }
                });
    }

    private void handleValuationResults(NewValResultVo newValResultVo) {
        if (newValResultVo == null) {
            MyLog.d("NewValResultVo is null");
            return;
        }
        // Only the result code "1" counts as success; any other code shows the failure toast.
        if ("1".equals(newValResultVo.rCode)) {

            // The first value of the first buy valuation decides support: zero or negative shows
            // the "not supported" dialog instead of the result screen.
            int valVal0 = newValResultVo.data.valuateResp.buyValuates.get(0).values.get(0).intValue();
            if (valVal0 <= 0) {
                final CommonMessageDialog commonDialog = new CommonMessageDialog(context, R.style.MyDialogStyle);
                commonDialog.show();
                commonDialog.setTitle("温馨提示");
                commonDialog.setMessage("暂不支持该车估值");
                commonDialog.setCancelVisable(false);
                commonDialog.setOnOkListener(new CommonMessageDialog.OnCommonDialogOkClickListener() {
                    @Override
                    public void onOkClick() {
                        commonDialog.dismiss();
                    }
                });
            } else {

                // The single result id is saved under both the buy and the sell key.
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_id", newValResultVo.data.id);
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_id", newValResultVo.data.id);
                ValuationActivity.launch(context, newValResultVo);
            }

        } else {
            MyUtils.showToast("估值失败", AppContext.getContext());
        }
    }

    /**
     * Runs one request of the buy-then-sell pair; success goes to handleGetUCValResults, and an
     * error only dismisses valLoading and logs.
     */
    private void getUCValuationByBuyFromServer(Map<String, String> valMap) {
        UCService.createUCService()
                .getUCValuation(valMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ValuationResultVo>() {
                    @Override
                    public void call(ValuationResultVo valResultVo) {
                        handleGetUCValResults(valResultVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        valLoading.dismiss();
                        MyLog.d("get valuation result err >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * Handles the two replies in order. While isBuy is true the reply is the buy result: it is
     * saved, isBuy is flipped, sell flags are added to valMap and the next request is sent. The
     * following reply is stored as the sell result and ends the flow in valuationComplete.
     */
    private void handleGetUCValResults(ValuationResultVo valResultVo) {
        if (valResultVo == null) {
            return;
        }
        if ("1".equals(valResultVo.rcode)) {
            valuationId = valResultVo.valueId;
            shareUrl = valResultVo.ShareUrl;
            // the buy valuation comes first, then the sell valuation is requested
            if (isBuy) {
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_id", valuationId);
                buyValResult = valResultVo;
                isBuy = false;
                // Appends the sell marker to the subCondition field and adds IsBuy as text.
                valMap.put("subCondition", subCondition + "IsBuy=false");
                valMap.put("IsBuy", "false");
                getUCValuationByBuyFromServer(null);
            } else {
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_id", valuationId);
                sellValResult = valResultVo;
                valLoading.dismiss();
                valuationComplete();
            }
        } else {
            valLoading.dismiss();
            MyUtils.showToast("估值失败", AppContext.getContext());
        }
    }

    /**
     * Needs both buyValResult and sellValResult to be set; a zero or negative first buy value
     * shows the "not supported" dialog, otherwise both results go to ValuationActivity.
     */
    private void valuationComplete() {
        if (buyValResult.data.get(0).Val0 <= 0.0) {
            final CommonMessageDialog commonDialog = new CommonMessageDialog(context, R.style.MyDialogStyle);
            commonDialog.show();
            commonDialog.setTitle("温馨提示");
            commonDialog.setMessage("暂不支持该车估值");
            commonDialog.setCancelVisable(false);
            commonDialog.setOnOkListener(new CommonMessageDialog.OnCommonDialogOkClickListener() {
                @Override
                public void onOkClick() {
                    commonDialog.dismiss();
                }
            });
        } else {
            ValuationActivity.launch(context, buyValResult, sellValResult);
            // The form is cleared only after a successful launch, so a declined car keeps its
            // inputs for another try.
            resetValuationConfig();
        }
    }


    /**
     * Drops everything from the last pipe on; for example "a|b|" gives "a|b". Empty or null input
     * gives "". Non-empty input must contain a pipe, since lastIndexOf would return -1 and
     * substring would throw; next() always adds one.
     */
    private String getRealParams(String subCondition) {
        String result = "";
        if (!TextUtils.isEmpty(subCondition)) {
            int index = subCondition.lastIndexOf("|");
            result = subCondition.substring(0, index);
        }
        return result;
    }


    @OnClick(R.id.rl_car_category)
    public void selectCarCategory() {
        Intent categoryIntent = new Intent(context, NewCarMarketActivity.class);

        categoryIntent.putExtra("fromValuationFragment", true);
        // The flag tells NewCarMarketActivity it was opened for a valuation; request code 100
        // identifies the result.
        startActivityForResult(categoryIntent, 100);
    }

    @OnClick(R.id.rl_car_time)
    public void selectCarTime() {

        // The date range depends on the model year, so a model must be chosen first.
        if (year == 0) {
            MyUtils.showToast("请选择型号", Toast.LENGTH_SHORT, context);
            return;
        }

        // The pattern matches the min and max strings built below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        String minDate = null;
        String maxDate = null;
        try {
            // Earliest registration: 1 January of the year before the model year.
            minDate = String.valueOf(year - 1) + "-01" + "-01" + " " + "00:00";


            // Latest registration: 1 December of model year plus five, or the current moment when
            // that year is still in the future.
            int valYear = year + 5;
            int currentYear = MyUtils.getCurrentYear();

            if (valYear > currentYear) {
                Date currDate = new Date();
                maxDate = sdf.format(currDate);
            } else {
                maxDate = String.valueOf(valYear) + "-12" + "-01" + " " + "00:00";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TimeSelector timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Only the first two dash-separated pieces, year and month, are used; the day is
                // forced to 01, so year Y and month MM give "YMM01" for the server and "Y-MM" for
                // display.
                String[] timeSplit = time.split("-");
                String rtime = timeSplit[0] + timeSplit[1] + "01";
                String paraTime = timeSplit[0] + "-" + timeSplit[1];
                GlobalField.saveField(AppContext.getContext(), "valRegTime", rtime);
                GlobalField.saveField(AppContext.getContext(), "valRegTimePara", paraTime);
                tvValCarDate.setText(paraTime);
                isTimeSelected = true;
                isAllSelected();
            }
        }, minDate, maxDate);
        // Hours and minutes are disabled and the mode is year-month-day, so only a date is picked.
        timeSelector.disScrollUnit(TimeSelector.SCROLLTYPE.HOUR, TimeSelector.SCROLLTYPE.MINUTE);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setIsLoop(true);
        timeSelector.show();
    }

    @OnClick(R.id.rl_car_address)
    public void selectCarAddress() {
        // Opens the city picker with the valuation flag, pre-filled with the located city and
        // province that handleGetCurrLocCityResults and HandleGetSupportCityResult stored; empty
        // strings when none exist yet.
        Bundle bundle = new Bundle();

        bundle.putInt("addressKey", Constant.ADDRESS_VALUATION_FLAG);
        String cityId = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityId", "");
        String cityName = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityName", "");
        String provinceId = GlobalField.restoreFieldString(AppContext.getContext(), "provinceId", "");
        bundle.putString("addressNameKey", cityName);
        bundle.putString("addressId", cityId);
        bundle.putString("provinceId", provinceId);
        Intent intent = new Intent();
        intent.setClass(getContext(), LocationActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.rl_car_kilo)
    public void selectCarKilo() {

        // Mileage dialog: a watcher limits the typed value, and OK stores it under valMileage.
        final CarKiloDialog kiloDialog = new CarKiloDialog(getActivity(), R.style.MyDialogStyle);
        kiloDialog.show();

        final String kiloFormat = AppContext.getContext().getResources().getString(R.string.fragment_valuation_dialog_kilo);

        final Button btnKiloOk = (Button) kiloDialog.findViewById(R.id.btn_kilo_ok);
        final Button btnKiloCancel = (Button) kiloDialog.findViewById(R.id.btn_kilo_cancel);

        final EditText etDialogKilo = (EditText) kiloDialog.findViewById(R.id.et_dialog_kilo);
        //限制字符输入
        etDialogKilo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyLog.d("onTextChanged >>> " + "11111111111111111, ", s.toString());

                // At most two decimals: "12.345" becomes "12.34". setText fires this watcher again
                // with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etDialogKilo.setText(s);
                        etDialogKilo.setSelection(s.length());
                    }
                }

                // A lone dot becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etDialogKilo.setText(s);
                    etDialogKilo.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" becomes "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etDialogKilo.setText(s.subSequence(0, 1));
                        etDialogKilo.setSelection(1);
                        return;
                    }
                }

                // Nothing to parse in empty text, and Double.valueOf would throw on it.
                if (TextUtils.isEmpty(s.toString())) return;

                Double val = Double.valueOf(s.toString());

                // Values above 50 are cut to fewer characters; each setText fires this watcher
                // again, so cuts repeat until the value is at most 50. Example: "123" becomes
                // "12"; "60.1" becomes "60.", then "60", then "6".
                if (val > 50) {
                    if (s.toString().contains(".") && s.toString().length() > 3) {
                        etDialogKilo.setText(s.subSequence(0, 3));
                        etDialogKilo.setSelection(3);
                    } else if (s.toString().length() > 2) {
                        etDialogKilo.setText(s.subSequence(0, 2));
                        etDialogKilo.setSelection(2);
                    } else if (s.toString().length() > 1) {
                        etDialogKilo.setText(s.subSequence(0, 1));
                        etDialogKilo.setSelection(1);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        MyUtils.showSoftKeyboard(100L);

        btnKiloOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String kilo = etDialogKilo.getText().toString().trim();
                // Empty input leaves the stored mileage and its label unchanged.
                if (!TextUtils.isEmpty(kilo)) {
                    tvValCarKilo.setText(String.format(kiloFormat, kilo));
                    GlobalField.saveField(AppContext.getContext(), "valMileage", kilo);
                }

                // The flag is set even when the input was empty; next() still rejects an empty
                // stored mileage.
                isKiloSelected = true;
                isAllSelected();
                MyUtils.showSoftKeyboard(0L);
                kiloDialog.dismiss();
            }
        });
        btnKiloCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUtils.showSoftKeyboard(0L);
                kiloDialog.dismiss();
            }
        });

    }

    @OnClick(R.id.rl_car_color)
    public void selectCarColor() {

        // The colour list is shown in the right drawer; its choice comes back as a
        // ValCarColorEvent, and a SlidingCloseEvent closes the drawer.
        drawerLayout.openDrawer(rlRight);
        CarColorFragment colorFragment = new CarColorFragment();
        Bundle bundle = new Bundle();
        // Tells CarColorFragment it was opened from the valuation form.
        bundle.putBoolean("colorViaVal", true);
        colorFragment.setArguments(bundle);
        FragmentManager fragmentManager = context.getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fl_fragment_container, colorFragment).commit();
    }

    @OnClick(R.id.rl_car_cond_class)
    public void selectCarClass() {
        // Each of the four options sets the grade label and closes the dialog; nothing else is
        // stored.
        final CarClassDialog classDialog = new CarClassDialog(getActivity(), R.style.MyDialogStyle);
        classDialog.show();

        final TextView tvCarClassA = (TextView) classDialog.findViewById(R.id.tv_car_class_a);
        final TextView tvCarClassB = (TextView) classDialog.findViewById(R.id.tv_car_class_b);
        final TextView tvCarClassC = (TextView) classDialog.findViewById(R.id.tv_car_class_c);
        final TextView tvCarClassD = (TextView) classDialog.findViewById(R.id.tv_car_class_d);

        tvCarClassA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvValCarClass.setText("A级车况");
                classDialog.dismiss();
            }
        });
        tvCarClassB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvValCarClass.setText("B级车况");
                classDialog.dismiss();
            }
        });
        tvCarClassC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvValCarClass.setText("C级车况");
                classDialog.dismiss();
            }
        });
        tvCarClassD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvValCarClass.setText("D级车况");
                classDialog.dismiss();
            }
        });

    }

    /**
     * The button is enabled only when all four flags are true and disabled otherwise; it runs
     * after every change to a flag.
     */
    private void isAllSelected() {
        if (isAddrSelected && isTimeSelected && isKiloSelected && isModelSelected) {
            btnValuation.setEnabled(true);
        } else {
            btnValuation.setEnabled(false);
        }
    }

    @OnClick(R.id.iv_back)
    public void toggle() {
        ((MainActivity) context).toggle();
    }

    /**
     * Resolves a city name to its id and province on the io scheduler; errors are only logged, so
     * the address stays as it was.
     */
    private void getCurrLocCityInfo(String cityName) {
        JSONObject params = new JSONObject();
        params.put("cityName", cityName);
        UC202Service.createUCService()
                .getLocCityInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LetterCityVo>() {
                    @Override
                    public void call(LetterCityVo letterCityVo) {
                        handleGetCurrLocCityResults(letterCityVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get current city info error >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleGetCurrLocCityResults(LetterCityVo letterCityVo) {
        if (letterCityVo == null) {
            return;
        }
        // Only "1" is success; any other code shows a toast and stores nothing.
        if ("1".equals(letterCityVo.rCode)) {

            cityName = letterCityVo.data.abbrName;
            String cid = letterCityVo.data.id;
            cityId = cid;
            provinceId = letterCityVo.data.provId;

            MyLog.d("get bd location city234 >>> " + cityId);


            tvValCarAddr.setText(cityName);

            // The resolved city becomes the registration city and is also kept under the bdLoc*
            // keys that selectCarAddress passes to the city picker.
            GlobalField.saveField(AppContext.getContext(), "valRegCityId", cityId);
            GlobalField.saveField(AppContext.getContext(), "bdLocCityId", cityId);
            GlobalField.saveField(AppContext.getContext(), "bdLocCityName", cityName);
            GlobalField.saveField(AppContext.getContext(), "provinceId", provinceId);

            // Checks whether the resolved city has vehicle data; that result only updates the
            // bdLoc* keys.
            isSupportCity(cid);
        } else {
            MyUtils.showToast("城市获取失败", Toast.LENGTH_SHORT, AppContext.getContext());
        }
    }

    private void isSupportCity(String cityId) {
        UC202Service.createUCService()
                .getSupportCity(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SupportCityVo>() {
                    @Override
                    public void call(SupportCityVo result) {
                        HandleGetSupportCityResult(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get support city >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * On success the first supported city is stored; on any other code the user is told and the
     * fixed fallback id and name are stored. A null reply changes nothing.
     */
    private void HandleGetSupportCityResult(SupportCityVo result) {
        if (result == null) return;

        String cid;
        String cName;

        if ("1".equals(result.rcode)) {
            // Requires the returned list to have at least one entry.
            SupportCityVo.SupportCity supportCity = result.data.data.get(0);
            cid = supportCity._id;
            cName = supportCity.AbbrCNName;

        } else {
            MyUtils.showToast("您所在的城市没有查询到车源信息，已为您切换到广州市", Toast.LENGTH_LONG, context);
            cid = "cit00450";
            cName = "广州";
        }

        // Only the bdLoc* keys change; valRegCityId and the address text keep the city set in
        // handleGetCurrLocCityResults.
        GlobalField.saveField(AppContext.getContext(), "bdLocCityId", cid);
        GlobalField.saveField(AppContext.getContext(), "bdLocCityName", cName);
    }

}
