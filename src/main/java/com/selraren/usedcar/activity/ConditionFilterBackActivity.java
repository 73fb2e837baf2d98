/*
 * Runs a drawer-based used-car filter screen: a caller opens it for a result, the user edits
 * conditions one at a time, and the screen hands them back as a parameter map. Selections arrive
 * as bus events from chooser fragments swapped into the right-hand drawer. Each selection branch
 * updates its row label, writes or clears its condition under the mcond preference keys, and calls
 * addCondFilter. addCondFilter reads those keys back, rebuilds the request map and asks the server
 * for matching sources so the bottom button can show a count. On start and on cancel,
 * resetDefaultConfig clears the stored conditions and starts a lookup of the located city, whose
 * reply stores the city and triggers the first count.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.conf.Constant;
import com.selraren.usedcar.event.BrandModelEvent;
import com.selraren.usedcar.event.CarAgeEvent;
import com.selraren.usedcar.event.CarBodyTypeEvent;
import com.selraren.usedcar.event.CarCCEvent;
import com.selraren.usedcar.event.CarDriveEvent;
import com.selraren.usedcar.event.CarEuroEvent;
import com.selraren.usedcar.event.CarKiloEvent;
import com.selraren.usedcar.event.CarTradeTypeEvent;
import com.selraren.usedcar.event.CarTransmissionEvent;
import com.selraren.usedcar.event.CarYearTypeEvent;
import com.selraren.usedcar.event.CityEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.fragment.BrandFragment;
import com.selraren.usedcar.fragment.CarBodyTypeFragment;
import com.selraren.usedcar.fragment.CarCCFragment;
import com.selraren.usedcar.fragment.CarDriveFragment;
import com.selraren.usedcar.fragment.CarEuroFragment;
import com.selraren.usedcar.fragment.CarKiloFragment;
import com.selraren.usedcar.fragment.CarStyleFragment;
import com.selraren.usedcar.fragment.CarTransmissionFragment;
import com.selraren.usedcar.fragment.CarYearFragment;
import com.selraren.usedcar.fragment.CarYearTypeFragment;
import com.selraren.usedcar.fragment.ProvinceFragment;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.serialize.SerializableMap;
import com.selraren.usedcar.vo.v202.LetterCityVo;
import com.selraren.usedcar.vo.v202.UsedCarSrcListVo;
import com.selraren.usedcar.widget.SubcribeItemLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class ConditionFilterBackActivity extends BaseActivity {

    /**
     * Location row; its label comes from the server city lookup or from a CityEvent.
     */
    @BindView(R.id.stl_location)
    SubcribeItemLayout stlLocation;

    @BindView(R.id.stl_model)
    SubcribeItemLayout stlModel;

    @BindView(R.id.stl_style)
    SubcribeItemLayout stlStyle;

    @BindView(R.id.stl_year)
    SubcribeItemLayout stlYear;

    @BindView(R.id.stl_kilo)
    SubcribeItemLayout stlKilo;

    @BindView(R.id.stl_body)
    SubcribeItemLayout stlBody;

    @BindView(R.id.stl_euro)
    SubcribeItemLayout stlEuro;

    @BindView(R.id.stl_transmission)
    SubcribeItemLayout stlTransmission;

    @BindView(R.id.stl_cc)
    SubcribeItemLayout stlCC;

    @BindView(R.id.stl_type)
    SubcribeItemLayout stlType;

    @BindView(R.id.stl_drive)
    SubcribeItemLayout stlDrive;


    /**
     * Drawer panel that every select method opens before swapping a chooser into
     * fl_fragment_container; a SlidingCloseEvent closes it again.
     */
    @BindView(R.id.rl_cond_right)
    RelativeLayout rlCondRight;

    @BindView(R.id.dl_drawer_layout)
    DrawerLayout dlDrawerLayout;

    @BindView(R.id.btn_filter_ok)
    Button btnFilterOk;

    @BindView(R.id.btn_filter_cancel)
    Button btnFilterCancel;

    /**
     * Shows the result of the latest count request; it is blanked while a request is running.
     */
    @BindView(R.id.btn_searched_car)
    Button btnSearchedCar;

    /**
     * Model label passed in by launch; the model row shows it again after every reset.
     */
    private String oldModelName;

    /**
     * Model id passed in by launch. It is the default modelId of every request map and the gate
     * that the style, body, euro, transmission, CC and drive choosers check before opening.
     */
    private String oldModelId;
    /**
     * Label of the most recent CarCCEvent, kept after the handler returns.
     */
    private String ccDetail;

    /**
     * Request parameters built by the most recent addCondFilter call; filterOk hands this same map
     * back to the caller.
     */
    private Map<String, String> map;

    /**
     * Handle of the count request in flight, kept so that a newer request can cancel it.
     */
    private Subscription countSubscription;

    /**
     * Starts the screen with request code 99, so the caller receives result code 100 and the sMap
     * extra from filterOk in its activity-result callback.
     */
    public static void launch(Activity activity, String modelName, String modelId) {
        Intent intent = new Intent(activity, ConditionFilterBackActivity.class);
        intent.putExtra("oldModelName", modelName);
        intent.putExtra("oldModelId", modelId);
        activity.startActivityForResult(intent, 99);
    }

    @Override
    protected void initAfterSetContentView() {
        // Order matters: initData reads the intent extras before resetDefaultConfig, called inside
        // it, puts oldModelName on the model row.
        initView();
        initData();
        setListener();
    }

    private void initView() {

    }

    private void initData() {
        oldModelName = getIntent().getStringExtra("oldModelName");
        oldModelId = getIntent().getStringExtra("oldModelId");
        // Seeds the shared modelId key with the caller's model, so a BrandModelEvent handled
        // before anything else rewrites that key copies this id into mcondModelId.
        GlobalField.saveField(AppContext.getContext(), "modelId", oldModelId);
        // set default
        resetDefaultConfig();
    }

    private void restoreFilterConfig() {

        // location
        String cityId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondSellCityId", null);
        String cityName = GlobalField.restoreFieldString(AppContext.getContext(),"mcondSellCityName", null);
        if(!TextUtils.isEmpty(cityId)) {
            stlLocation.setContent(cityName);
        }
        // model
        String modelName = GlobalField.restoreFieldString(AppContext.getContext(), "mcondModelName", null);
        String modelId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondModelId", null);
        MyLog.d("就那啥空间都按时是奇偶下坡 >>> " + modelName);
        if(TextUtils.isEmpty(modelId)) {
            stlModel.setContent(modelName);
        }
        // style
        String yearId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondYearTypeId", null);
        String yearName = GlobalField.restoreFieldString(AppContext.getContext(), "mcondYearTypeName", null);
        if(!TextUtils.isEmpty(yearId)) {
            stlStyle.setContent(yearName);
        }
        // year
        int maxAge = GlobalField.restoreFieldInt(AppContext.getContext(), "mcondMaxUCAge", -1);
        int minAge = GlobalField.restoreFieldInt(AppContext.getContext(), "mcondMinUCAge", -1);
        if(maxAge != -1 && minAge != -1) {
            if(maxAge == 30) {
                stlYear.setContent("大于5年");
            } else if(minAge == 0) {
                stlYear.setContent("小于1年");
            } else {
                String age = minAge + "~" + maxAge + "年";
                stlYear.setContent(age);
            }
        }
        // kilo
        int maxMile = GlobalField.restoreFieldInt(AppContext.getContext(), "mcondMaxMileage", -1);
        int minMile = GlobalField.restoreFieldInt(AppContext.getContext(), "mcondMinMileage", -1);
        if(maxMile != -1 && minMile != -1) {
            if(maxMile == 30) {
                stlKilo.setContent("大于5万公里");
            } else if(minMile == 0) {
                stlKilo.setContent("小于1万公里");
            } else {
                String kilo = minMile + "~" + maxMile + "万公里";
                stlKilo.setContent(kilo);
            }
        }
        // body type
        String bodyTypeId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondBodyTypeId", null);
        String bodyTypeName = GlobalField.restoreFieldString(AppContext.getContext(), "mcondBodyTypeName", null);
        if(TextUtils.isEmpty(bodyTypeId)) {
            stlBody.setContent(bodyTypeName);
        }
        // sub category
        String transactionType = GlobalField.restoreFieldString(AppContext.getContext(), "mcondB2C2P", null);
        if(!TextUtils.isEmpty(transactionType)) {
            stlType.setContent(transactionType);
        }
        // euro
        String subEuroName = GlobalField.restoreFieldString(AppContext.getContext(), "mcondEmissName", null);
        String subEuroId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondEmissId", null);
        if(!TextUtils.isEmpty(subEuroId)) {
            stlEuro.setContent(subEuroName);
        }
        // transmission
        String subTransId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondTransTypeID", null);
        String subTransName = GlobalField.restoreFieldString(AppContext.getContext(), "mcondTransTypeName", null);
        if(!TextUtils.isEmpty(subTransId)) {
            stlTransmission.setContent(subTransName);
        }
        // drive
        String driveId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondDriveId", null);
        String driveName = GlobalField.restoreFieldString(AppContext.getContext(), "mcondDriveName", null);
        if(!TextUtils.isEmpty(driveId)) {
            stlDrive.setContent(driveName);
        }
    }

    private void setListener() {
    }

    /**
     * Returns the screen to its unrestricted state. The model row gets the caller's model, the
     * other rows get the 不限 placeholder, and every mcond key except the two city keys is cleared.
     * The city comes from the asynchronous lookup instead. Its success path saves the city and
     * calls addCondFilter, and because that reply is delivered on the main thread after this
     * method returns, it reads the keys already cleared here.
     */
    private void resetDefaultConfig() {
        // Located city name from the saved bdLocCity key, sent as the lookup's only field.
        String cdCityName = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCity", null);
        getCurrLocCityInfo(cdCityName);
        stlModel.setContent(oldModelName);
        stlStyle.setContent("");
        stlYear.setContent("不限");
        stlKilo.setContent("不限");
        stlBody.setContent("不限");
        stlType.setContent("不限");
        stlEuro.setContent("不限");
        stlTransmission.setContent("不限");
        stlCC.setContent("不限");
        stlDrive.setContent("不限");
        stlStyle.setContent("不限");
        // 这里重置全部二手车筛选条件
        GlobalField.saveField(AppContext.getContext(), "mcondBrandId", "");
        GlobalField.saveField(AppContext.getContext(), "mcondModelId", "");
        GlobalField.saveField(AppContext.getContext(), "mcondModelName", "");
        GlobalField.saveField(AppContext.getContext(), "mcondYear", "");
        GlobalField.saveField(AppContext.getContext(), "mcondMaxMileage", -1);
        GlobalField.saveField(AppContext.getContext(), "mcondMinMileage", -1);
        GlobalField.saveField(AppContext.getContext(), "mcondMaxUCAge", -1);
        GlobalField.saveField(AppContext.getContext(), "mcondMinUCAge", -1);
        GlobalField.saveField(AppContext.getContext(), "mcondBodyTypeId", "");
        GlobalField.saveField(AppContext.getContext(), "mcondBodyTypeName", "");
        GlobalField.saveField(AppContext.getContext(), "mcondB2C2P", "");
        GlobalField.saveField(AppContext.getContext(), "mcondEmissName", "");
        GlobalField.saveField(AppContext.getContext(), "mcondEmissId", "");
        GlobalField.saveField(AppContext.getContext(), "mcondTransTypeID", "");
        GlobalField.saveField(AppContext.getContext(), "mcondTransTypeName", "");
        GlobalField.saveField(AppContext.getContext(), "mcondCCId", "");
        GlobalField.saveField(AppContext.getContext(), "mcondCCName", "");
        GlobalField.saveField(AppContext.getContext(), "mcondDriveId", "");
        GlobalField.saveField(AppContext.getContext(), "mcondDriveName", "");
        GlobalField.saveField(AppContext.getContext(), "mcondYearTypeName", null);
        GlobalField.saveField(AppContext.getContext(), "mcondYearTypeId", null);
    }

    // Build the query from the saved filter conditions and refresh the car source count
    private void addCondFilter() {

        // A fresh map on every call, so a condition cleared since the last call does not linger in
        // the request.
        map = new HashMap<>();

        // sortCode is fixed at 2, and modelId starts as the caller's model; a model chosen in this
        // screen overwrites it below.
        map.put("sortCode", "2");
        map.put("modelId", oldModelId);

        StringBuilder subCondition = new StringBuilder();
        StringBuilder otherPro = new StringBuilder();
        GlobalField.restoreFieldString(AppContext.getContext(), "mcondSellCityName", null);
        String modelName = GlobalField.restoreFieldString(AppContext.getContext(), "mcondModelName", null);
        String cityId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondSellCityId", null);
        // The city applies only with a non-empty id, so a 全国 selection, saved with an empty id,
        // adds no sellCityId.
        if(!TextUtils.isEmpty(cityId)) {
            subCondition.append("SellCityId=").append(cityId).append("|");
            map.put("sellCityId", cityId);
        }
        // A saved model name means a model was chosen here, and its mcondModelId replaces the
        // caller's modelId. After a reset the name is empty, so the caller's id stays.
        if(!TextUtils.isEmpty(modelName)) {
            String bId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondBrandId", null);
            String mId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondModelId", null);
            subCondition.append("BrandId=").append(bId).append("|")
                        .append("ModelId=").append(mId).append("|");
            map.put("modelId", mId);
        }
        int maxAge = GlobalField.restoreFieldInt(AppContext.getContext(), "mcondMaxUCAge", -1);
        int minAge = GlobalField.restoreFieldInt(AppContext.getContext(), "mcondMinUCAge", -1);
        // Both bounds must be set; -1 in either means no age condition. The max check runs first,
        // so max 30 always gives 大于5年 even when min is 0, then min 0 gives 小于1年, else a range: min
        // 1, max 3 gives 1~3年 and sends startAge 1, endAge 3.
        if(maxAge != -1 && minAge != -1) {
            subCondition.append("MaxUCAge=").append(maxAge).append("|")
                        .append("MinUCAge=").append(minAge).append("|");
            if(maxAge == 30) {
                otherPro.append("大于5年").append("|");
            } else if(minAge == 0) {
                otherPro.append("小于1年").append("|");
            } else {
                otherPro.append(minAge).append("~").append(maxAge).append("年").append("|");
            }
            map.put("startAge", String.valueOf(minAge));
            map.put("endAge", String.valueOf(maxAge));
        }
        int maxMile = GlobalField.restoreFieldInt(AppContext.getContext(), "mcondMaxMileage", -1);
        int minMile = GlobalField.restoreFieldInt(AppContext.getContext(), "mcondMinMileage", -1);
        // Same rule for mileage, whose labels use the 万公里 unit. Min 1 and max 3 send startMileage
        // 1 and endMileage 3, max 30 gives 大于5万公里, and otherwise min 0 gives 小于1万公里.
        if(maxMile != -1 && minMile != -1) {
            subCondition.append("MaxMileage=").append(maxMile).append("|")
                        .append("MinMileage=").append(minMile).append("|");
            if(maxMile == 30) {
                otherPro.append("大于5万公里").append("|");
            } else if(minMile == 0) {
                otherPro.append("小于1万公里").append("|");
            } else {
                otherPro.append(minMile).append("~").append(maxMile).append("万公里").append("|");
            }
            map.put("startMileage", String.valueOf(minMile));
            map.put("endMileage", String.valueOf(maxMile));
        }

        // The map sent here is the same object that filterOk later returns, so the caller gets
        // exactly the conditions behind the last count shown.
        getUCSourceListFromServer(map);
    }

    /**
     * Runs the source-list request on an IO thread and delivers both the reply and any error on
     * the main thread, where the button and toasts may be touched.
     */
    private void getUCSourceListFromServer(Map<String, String> map) {
        // Cleared while the request runs. On an error it stays blank, and a toast is shown.
        btnSearchedCar.setText("");
        // The subscription is kept, and an earlier request still running is cancelled, so only the
        // latest response sets the button text.
        if(countSubscription != null && !countSubscription.isUnsubscribed()) {
            countSubscription.unsubscribe();
        }
        // The subscription returned here is stored so that the cancel check above can reach it on
        // the next call.
        countSubscription = UC202Service
                .createUCService()
                .getUCSourceList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UsedCarSrcListVo>() {
                    @Override
                    public void call(UsedCarSrcListVo result) {
                        handleGetUsedCarSrcListResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get used car source list error >>> " + throwable.getMessage());
                        MyUtils.showToast("车源数据获取失败", Toast.LENGTH_SHORT, AppContext.getContext());
                    }
                });
    }

    /**
     * Turns the reply into button text. rCode 1 shows the size of data.content, so 12 entries give
     * 找到12个车源, and rCode 2 shows the no-sources text. Any other code shows a failure toast. A null
     * reply changes nothing, leaving the button blank from the request start.
     */
    private void handleGetUsedCarSrcListResults(UsedCarSrcListVo result) {
        if(result != null) {
            if("1".equals(result.rCode)) {
                List<UsedCarSrcListVo.Data.UsedCarSrc> data =  result.data.content;
                btnSearchedCar.setText("找到" + data.size() + "个车源");
            } else if("2".equals(result.rCode)){
                btnSearchedCar.setText("暂无车源");
            } else {
                MyUtils.showToast("车源数据获取失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }


    // Remove the last symbol |
    private String trimParams(String params) {
        String s = "";
        if(!TextUtils.isEmpty(params)) {
            int i = params.lastIndexOf("|");
            s = params.substring(0, i);
        }
        return s;
    }

    // Get the position city information
    private void getCurrLocCityInfo(String cityName) {
        // The city name is wrapped in a JSON object with the single field cityName.
        JSONObject data = new JSONObject();
        data.put("cityName", cityName);
        // Unlike the count request, this subscription is not stored. An error is only logged, so
        // the location row and the saved city keep whatever they held before.
        UC202Service
                .createUCService()
                .getLocCityInfo(data)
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

    /**
     * Only rCode 1 with a non-empty abbrName shows the city, saves its id and name as the sell
     * city and refreshes the count; this is the path by which a reset gets its first count. Any
     * other rCode shows a toast, and a null reply does nothing.
     */
    private void handleGetCurrLocCityResults(LetterCityVo letterCityVo) {
        if(letterCityVo != null) {
            if("1".equals(letterCityVo.rCode)) {
                String cName = letterCityVo.data.abbrName;
                String cId = letterCityVo.data.id;
                // only apply a non-empty city name
                if(!TextUtils.isEmpty(cName)) {
                    stlLocation.setContent(cName);
                    GlobalField.saveField(AppContext.getContext(), "mcondSellCityId", cId);
                    GlobalField.saveField(AppContext.getContext(), "mcondSellCityName", cName);
                    addCondFilter();
                }
            } else {
                MyUtils.showToast("城市读取失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_condition_filter;
    }

    @Override
    protected String getActivityTitle() {
        return AppContext.getContext().getResources().getString(R.string.title_activity_condition_filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onEvent(Object event) {
        if(event instanceof SlidingCloseEvent) {
            // It close the fragment sliding
            dlDrawerLayout.closeDrawer(rlCondRight);
            // Returns before the type checks below, so closing the drawer sends no request.
            return;
        }

        if(event instanceof CityEvent) {
            // Get the city information of selected
            String cityId = ((CityEvent) event).cityId;
            String cityName = ((CityEvent) event).cityName;
            stlLocation.setContent(cityName);
            // 全国 means no city restriction, so no city id is saved
            if("全国".equals(cityName)) {
                GlobalField.saveField(AppContext.getContext(), "mcondSellCityId", "");
                GlobalField.saveField(AppContext.getContext(), "mcondSellCityName", cityName);
            } else {
                GlobalField.saveField(AppContext.getContext(), "mcondSellCityId", cityId);
                GlobalField.saveField(AppContext.getContext(), "mcondSellCityName", cityName);
            }
            // add new filter
            addCondFilter();
        }

        if(event instanceof BrandModelEvent) {
            // Get the model information of selected
            String modelName = ((BrandModelEvent) event).modelName;
            stlModel.setContent(modelName);
            String bid = GlobalField.restoreFieldString(AppContext.getContext(), "brandId", null);
            String mid = GlobalField.restoreFieldString(AppContext.getContext(), "modelId", null);
            GlobalField.saveField(AppContext.getContext(), "mcondModelName", modelName);
            GlobalField.saveField(AppContext.getContext(), "mcondBrandId", bid);
            GlobalField.saveField(AppContext.getContext(), "mcondModelId", mid);
            // add new filter
            addCondFilter();
        }

        if(event instanceof CarAgeEvent) {
            // Get the age of selected
            String ageDetail = ((CarAgeEvent) event).ageDetail;
            int maxUCAge = ((CarAgeEvent) event).maxUCAge;
            int minUCAge = ((CarAgeEvent) event).minUCAge;
            stlYear.setContent(ageDetail);
            // 不限 stores -1 for both bounds, which addCondFilter reads as no age condition; any
            // other label stores the event's bounds unchanged.
            if("不限".equals(ageDetail)) {
                GlobalField.saveField(AppContext.getContext(), "mcondMaxUCAge", -1);
                GlobalField.saveField(AppContext.getContext(), "mcondMinUCAge", -1);
            } else {
                GlobalField.saveField(AppContext.getContext(), "mcondMaxUCAge", maxUCAge);
                GlobalField.saveField(AppContext.getContext(), "mcondMinUCAge", minUCAge);
            }

            addCondFilter();
        }

        if(event instanceof CarKiloEvent) {
            // get the km of selected
            String kiloDetail = ((CarKiloEvent) event).kiloDetail;
            int maxMileage = ((CarKiloEvent) event).maxMileage;
            int minMileage = ((CarKiloEvent) event).minMileage;
            stlKilo.setContent(kiloDetail);
            // Same rule as age: 不限 stores -1 for both mileage bounds, so no mileage range is sent.
            if("不限".equals(kiloDetail)) {
                GlobalField.saveField(AppContext.getContext(), "mcondMaxMileage", -1);
                GlobalField.saveField(AppContext.getContext(), "mcondMinMileage", -1);
            } else {
                GlobalField.saveField(AppContext.getContext(), "mcondMaxMileage", maxMileage);
                GlobalField.saveField(AppContext.getContext(), "mcondMinMileage", minMileage);
            }
            addCondFilter();
        }

        if(event instanceof CarBodyTypeEvent) {
            // get the body type of the car
            String bodyTypeName = ((CarBodyTypeEvent) event).bodyTypeName;
            String bodyTypeCode = ((CarBodyTypeEvent) event).bodyTypeCode;
            stlBody.setContent(bodyTypeName);
            // The 不限 label clears both keys with empty strings instead of saving it as a body
            // type.
            if("不限".equals(bodyTypeName)) {
                GlobalField.saveField(AppContext.getContext(), "mcondBodyTypeId", "");
                GlobalField.saveField(AppContext.getContext(), "mcondBodyTypeName", "");
            } else {
                GlobalField.saveField(AppContext.getContext(), "mcondBodyTypeId", bodyTypeCode);
                GlobalField.saveField(AppContext.getContext(), "mcondBodyTypeName", bodyTypeName);
            }

            addCondFilter();
        }

        if(event instanceof CarTradeTypeEvent) {
            // get the trade type of the car
            String tradeName = ((CarTradeTypeEvent) event).tradeName;
            stlType.setContent(tradeName);
            // Only the name is stored for the trade type; this branch saves no id key.
            if("不限".equals(tradeName)) {
                GlobalField.saveField(AppContext.getContext(), "mcondB2C2P", "");
            } else {
                GlobalField.saveField(AppContext.getContext(), "mcondB2C2P", tradeName);
            }

            addCondFilter();
        }

        if(event instanceof CarEuroEvent) {
            // get the Euro emiss of car
            String euroName = ((CarEuroEvent) event).euroName;
            String euroId = ((CarEuroEvent) event).euroId;
            stlEuro.setContent(euroName);
            // Emission id and name are saved together or cleared together, so the id and the label
            // never disagree.
            if("不限".equals(euroName)) {
                GlobalField.saveField(AppContext.getContext(), "mcondEmissName", "");
                GlobalField.saveField(AppContext.getContext(), "mcondEmissId", "");
            } else {
                GlobalField.saveField(AppContext.getContext(), "mcondEmissName", euroName);
                GlobalField.saveField(AppContext.getContext(), "mcondEmissId", euroId);
            }

            addCondFilter();
        }

        if(event instanceof CarTransmissionEvent) {
            // get the transmission type of car
            String tName = ((CarTransmissionEvent) event).transmissionName;
            String tid = ((CarTransmissionEvent) event).transmissionId;
            stlTransmission.setContent(tName);
            // Transmission keys follow the same save-or-clear pair rule.
            if("不限".equals(tName)) {
                GlobalField.saveField(AppContext.getContext(), "mcondTransTypeID", "");
                GlobalField.saveField(AppContext.getContext(), "mcondTransTypeName", "");
            } else {
                GlobalField.saveField(AppContext.getContext(), "mcondTransTypeID", tid);
                GlobalField.saveField(AppContext.getContext(), "mcondTransTypeName", tName);
            }

            addCondFilter();
        }

        if(event instanceof CarCCEvent) {
            // get the CC
            ccDetail = ((CarCCEvent) event).ccDetail;
            String ccId =  ((CarCCEvent) event).ccId;
            stlCC.setContent(ccDetail);
            // This branch and the drive and year-type branches clear with null, which
            // TextUtils.isEmpty treats the same as the empty strings used elsewhere.
            if("不限".equals(ccDetail)) {
                GlobalField.saveField(AppContext.getContext(), "mcondCCId", null);
                GlobalField.saveField(AppContext.getContext(), "mcondCCName", null);
            } else {
                GlobalField.saveField(AppContext.getContext(), "mcondCCName", ccDetail);
                GlobalField.saveField(AppContext.getContext(), "mcondCCId", ccId);
            }

            addCondFilter();
        }

        if(event instanceof CarDriveEvent) {
            // get the drive type of a car
            String driveId = ((CarDriveEvent) event).driveId;
            String driveName = ((CarDriveEvent) event).driveName;
            stlDrive.setContent(driveName);
            if("不限".equals(driveName)) {
                GlobalField.saveField(AppContext.getContext(), "mcondDriveId", null);
                GlobalField.saveField(AppContext.getContext(), "mcondDriveName", null);
            } else {
                GlobalField.saveField(AppContext.getContext(), "mcondDriveId", driveId);
                GlobalField.saveField(AppContext.getContext(), "mcondDriveName", driveName);
            }

            addCondFilter();
        }

        if(event instanceof CarYearTypeEvent) {
            // get the year type of a car
            String name = ((CarYearTypeEvent) event).name;
            String id = ((CarYearTypeEvent) event).id;
            stlStyle.setContent(name);
            // Year type is the style row's condition; clearing it with null matches what
            // resetDefaultConfig writes for these keys.
            if("不限".equals(name)) {
                GlobalField.saveField(AppContext.getContext(), "mcondYearTypeName", null);
                GlobalField.saveField(AppContext.getContext(), "mcondYearTypeId", null);
            } else {
                GlobalField.saveField(AppContext.getContext(), "mcondYearTypeName", name);
                GlobalField.saveField(AppContext.getContext(), "mcondYearTypeId", id);
            }

            addCondFilter();
        }
    }


    @OnClick(R.id.btn_filter_cancel)
    public void resetCondFilter() {
        resetDefaultConfig();
    }

    @OnClick(R.id.btn_filter_ok)
    public void filterOk() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        bundle.putSerializable("sMap", serializableMap);
        intent.putExtras(bundle);
        setResult(100, intent);
        finish();
    }

    @OnClick(R.id.stl_location)
    public void selectLocation() {
        // open right sliding menu
        dlDrawerLayout.openDrawer(rlCondRight);
        // replace fragment as location
        ProvinceFragment pf = new ProvinceFragment();
        Bundle data = new Bundle();
        data.putInt("addressKey", Constant.ADDRESS_FILTER_FLAG);
        pf.setArguments(data);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, pf).commit();
    }

    @OnClick(R.id.stl_model)
    public void selectModel() {
        // open right sliding menu
        dlDrawerLayout.openDrawer(rlCondRight);
        // replace fragment as brand
        GlobalField.saveField(AppContext.getContext(), "isBrandModelFromSub", true);
        BrandFragment brandFragment = new BrandFragment();
        Bundle flag = new Bundle();
        flag.putBoolean("isSingle", false);
        brandFragment.setArguments(flag);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container,brandFragment).commit();
    }

    @OnClick(R.id.stl_style)
    public void selectYearType() {
        GlobalField.restoreFieldString(AppContext.getContext(), "mcondModelId", null);
        // a model is required
        if(TextUtils.isEmpty(oldModelId)) {
            MyUtils.showToast("请选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
        } else {
            // open right sliding menu
            dlDrawerLayout.openDrawer(rlCondRight);
            // replace fragment as YearType
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarYearTypeFragment()).commit();
        }
    }

    @OnClick(R.id.stl_year)
    public void selectYear() {
        // open right sliding menu
        dlDrawerLayout.openDrawer(rlCondRight);
        // replace fragment as year
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarYearFragment()).commit();
    }

    @OnClick(R.id.stl_kilo)
    public void selectKilo() {
        // open right sliding menu
        dlDrawerLayout.openDrawer(rlCondRight);
        // replace fragment as kilo
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarKiloFragment()).commit();
    }

    @OnClick(R.id.stl_body)
    public void selectBodyType() {
        GlobalField.restoreFieldString(AppContext.getContext(), "mcondModelId", null);
        // a model is required
        if(TextUtils.isEmpty(oldModelId)) {
            MyUtils.showToast("请选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
        } else {
            // open right sliding menu
            dlDrawerLayout.openDrawer(rlCondRight);
            // replace fragment as body type
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarBodyTypeFragment()).commit();
        }
    }

    @OnClick(R.id.stl_euro)
    public void selectEuro() {
        GlobalField.restoreFieldString(AppContext.getContext(), "mcondModelId", null);
        // a model is required
        if(TextUtils.isEmpty(oldModelId)) {
            MyUtils.showToast("请选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
        } else {
            // open right sliding menu
            dlDrawerLayout.openDrawer(rlCondRight);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarEuroFragment()).commit();
        }
    }

    @OnClick(R.id.stl_type)
    public void selectStyle() {
        // open right sliding menu
        dlDrawerLayout.openDrawer(rlCondRight);
        // replace fragment as style
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarStyleFragment()).commit();
    }


    @OnClick(R.id.stl_transmission)
    public void selectTransmission() {
        GlobalField.restoreFieldString(AppContext.getContext(), "mcondModelId", null);
        // a model is required
        if(TextUtils.isEmpty(oldModelId)) {
            MyUtils.showToast("请选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
        } else {
            // open right sliding menu
            dlDrawerLayout.openDrawer(rlCondRight);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarTransmissionFragment()).commit();
        }
    }

    @OnClick(R.id.stl_cc)
    public void selectCC() {
        GlobalField.restoreFieldString(AppContext.getContext(), "mcondModelId", null);
        // a model is required
        if(TextUtils.isEmpty(oldModelId)) {
            MyUtils.showToast("请选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
        } else {
            // open right sliding menu
            dlDrawerLayout.openDrawer(rlCondRight);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarCCFragment()).commit();
        }
    }

    @OnClick(R.id.stl_drive)
    public void selectDrive() {
        GlobalField.restoreFieldString(AppContext.getContext(), "mcondModelId", null);
        // a model is required
        if(TextUtils.isEmpty(oldModelId)) {
            MyUtils.showToast("请选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
        } else {
            // open right sliding menu
            dlDrawerLayout.openDrawer(rlCondRight);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarDriveFragment()).commit();
        }
    }


}
