/*
 * Lets the user narrow a used-car search. It restores the last confirmed filters from GlobalField,
 * falling back to the city and model passed to launch, and shows each value on its row. After any
 * change it rebuilds a query map and fetches a live match count. Tapping a row opens the
 * right-hand drawer with a picker fragment, and the choice comes back through onEvent, which
 * updates the matching sub* fields and queries again. The sub* fields are the state shared by
 * initData, onEvent, the reset path and filterOk. Confirming writes them back to GlobalField and
 * returns the last query map with result code 100.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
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
import com.selraren.usedcar.event.CarDriveEvent;
import com.selraren.usedcar.event.CarEuroEvent;
import com.selraren.usedcar.event.CarKiloEvent;
import com.selraren.usedcar.event.CarTradeTypeEvent;
import com.selraren.usedcar.event.CarTransmissionEvent;
import com.selraren.usedcar.event.CarYearTypeEvent;
import com.selraren.usedcar.event.LBSEvent;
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

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 二手车车源筛选条件页
 */
public class ConditionFilterActivity extends BaseActivity
{

    @BindView(R.id.stl_location)
    SubcribeItemLayout stlLocation; //所在地
    @BindView(R.id.stl_model)
    SubcribeItemLayout stlModel; //车型
    @BindView(R.id.stl_year)
    SubcribeItemLayout stlYear; //车龄年限
    @BindView(R.id.stl_kilo)
    SubcribeItemLayout stlKilo; //车龄公里
    @BindView(R.id.stl_body)
    SubcribeItemLayout stlBody; //车身型式
    @BindView(R.id.stl_type)
    SubcribeItemLayout stlType; //交易方式
    @BindView(R.id.stl_euro)
    SubcribeItemLayout stlEuro; //环保标准
    @BindView(R.id.stl_transmission)
    SubcribeItemLayout stlTransmission; //变速箱
    @BindView(R.id.stl_drive)
    SubcribeItemLayout stlDrive; //驱动方式
    @BindView(R.id.dl_drawer_layout)
    DrawerLayout dlDrawerLayout; //抽屉布局
    /**
     * The right-hand drawer panel. Every picker row opens it, and a SlidingCloseEvent closes it.
     */
    @BindView(R.id.rl_cond_right)
    RelativeLayout rlCondRight;
    @BindView(R.id.btn_filter_cancel)
    Button btnFilterCancel; //重置筛选
    @BindView(R.id.btn_filter_ok)
    Button btnFilterOk; //确定筛选
    /**
     * Shows the match count from the latest handled reply. It is blanked at the start of each
     * request.
     */
    @BindView(R.id.btn_searched_car)
    Button btnSearchedCar; //筛选车源
    /**
     * Visible from the start of each count request until its success or error callback runs.
     */
    @BindView(R.id.pb_uc_loading)
    ProgressBar pbUCLoading; //车源加载 ProgressBar
    @BindView(R.id.stl_cc)
    SubcribeItemLayout stlCC; //排量CC
    @BindView(R.id.stl_style)
    SubcribeItemLayout stlStyle; //车款

    /**
     * -1 means no age limit. The range is sent and saved only when both bounds differ from -1; for
     * example, min 1 and max 3 sends startAge=1 and endAge=3.
     */
    private int subCarAgeMin = -1; //车龄最小岁数
    private int subCarAgeMax = -1; //车龄最大岁数
    /**
     * The mileage bounds follow the same -1 rule as age. They are labelled in 万公里, so min 1 and
     * max 3 reads "1~3万公里".
     */
    private int subCarKiloMin = -1; //车龄最小公里数
    private int subCarKiloMax = -1; //车龄最大公里数
    //订阅的车型
    private String subCarModelId;
    /**
     * Shown on the model row and returned to the caller as conditionFilterModelName. The model id
     * decides whether the model-dependent pickers open at all.
     */
    private String subCarModelName;
    //订阅的城市
    private String subCarCityId;
    /**
     * Display name of the city. The id goes into the query as sellCityId when it is non-empty.
     */
    private String subCarCityName;
    //订阅的车身
    private String subCarBodyId;
    private String subCarBodyName;
    //订阅的年式
    private String subCarYearId;
    private String subCarYearName;
    //订阅的交易类型
    private String subCarTransactionType;
    //订阅的环保类型
    private String subCarEuroId;
    private String subCarEuroName;
    //订阅的变速箱类型
    private String subCarTransmissionId;
    private String subCarTransmissionName;
    //订阅的驱动方式
    private String subCarDriveId;
    private String subCarDriveName;
    //存放 map 的对象
    private Map<String,String> map;

    /**
     * Handle of the count request in flight, kept so that the next request can cancel it.
     */
    private Subscription countSubscription;

    //是否无车源
    private boolean notFoundUsedCar = false;

    /**
     * Starts the screen for a result with request code 99. initData uses the four extras only when
     * GlobalField holds no saved city or model id. A confirmed result comes back with result code
     * 100.
     */
    public static void launch(Activity activity, String oldModelName, String oldModelId, String oldCityId, String oldCityName)
    {
        Intent intent = new Intent(activity, ConditionFilterActivity.class);
        intent.putExtra("oldModelName", oldModelName);
        intent.putExtra("oldModelId", oldModelId);
        intent.putExtra("oldCityId", oldCityId);
        intent.putExtra("oldCityName", oldCityName);
        activity.startActivityForResult(intent, 99);
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_condition_filter;
    }

    @Override
    protected String getActivityTitle()
    {
        // The title is read through the application context rather than this activity.
        return AppContext.getContext().getResources().getString(R.string.title_activity_condition_filter);
    }

    @Override
    protected void initAfterSetContentView()
    {

        // initData writes to the item rows, so it runs after the content view is set. It ends by
        // firing the first count request.
        initView();
        initData();
        setListener();

    }

    private void initView()
    {

    }

    /**
     * Restores each filter from the GlobalField keys that filterOk writes. A missing or empty id
     * means 不限. Reset stores empty strings and -1, so after a reset these checks fall back exactly
     * as on first use.
     */
    private void initData()
    {
        //恢复所在城市
        subCarCityId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondSellCityId", null);
        subCarCityName = GlobalField.restoreFieldString(AppContext.getContext(), "mcondSellCityName", null);
        // The saved city wins. Only when its id is empty are the launch extras used; for example,
        // the "" left by a reset brings back oldCityId and oldCityName.
        if(!TextUtils.isEmpty(subCarCityId))
            stlLocation.setContent(subCarCityName);
        else
        {
            //恢复用户选择的老城市
            subCarCityId = getIntent().getStringExtra("oldCityId");
            subCarCityName = getIntent().getStringExtra("oldCityName");
            stlLocation.setContent(subCarCityName);
        }

        //恢复车型
        String modelId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondModelId", null);
        String modelName = GlobalField.restoreFieldString(AppContext.getContext(), "mcondModelName", null);
        // The model takes the same precedence as the city: saved id first, launch extras second.
        if(!TextUtils.isEmpty(modelId))
        {
            subCarModelName = modelName;
            subCarModelId = modelId;
        }
        else
        {
            //恢复用户选择的老车型
            subCarModelName = getIntent().getStringExtra("oldModelName");
            subCarModelId = getIntent().getStringExtra("oldModelId");
        }
        // Tests whichever id was picked above, so a model from the extras with an empty id still
        // shows 不限.
        if(!TextUtils.isEmpty(subCarModelId))
            stlModel.setContent(subCarModelName);
        else
            stlModel.setContent("不限");
        
        //恢复车款
        subCarYearId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondYearTypeId", null);
        subCarYearName = GlobalField.restoreFieldString(AppContext.getContext(), "mcondYearTypeName", null);
        if(!TextUtils.isEmpty(subCarYearId))
            stlStyle.setContent(subCarYearName);
        else
            stlStyle.setContent("不限");
        
        //恢复车龄限制
        subCarAgeMax = GlobalField.restoreFieldInt(AppContext.getContext(), "mcondMaxUCAge", -1);
        subCarAgeMin = GlobalField.restoreFieldInt(AppContext.getContext(), "mcondMinUCAge", -1);
        // Both bounds must be set. If either is -1, the row shows 不限.
        if (subCarAgeMax != -1 && subCarAgeMin != -1)
        {
            // A saved max of exactly 30 takes the first label whatever the min is. Otherwise a min
            // of 0 takes the second label, and anything else prints the range; for example, min 1
            // and max 3 gives "1~3年".
            if (subCarAgeMax == 30)
            {
                stlYear.setContent("大于5年");
            }
            else if (subCarAgeMin == 0)
            {
                stlYear.setContent("小于1年");
            }
            else
            {
                String yearD = subCarAgeMin + "~" + subCarAgeMax + "年";
                stlYear.setContent(yearD);
            }
        }
        else
        {
            stlYear.setContent("不限");
        }

        //恢复公里限制
        subCarKiloMax = GlobalField.restoreFieldInt(AppContext.getContext(), "mcondMaxMileage", -1);
        subCarKiloMin = GlobalField.restoreFieldInt(AppContext.getContext(), "mcondMinMileage", -1);
        if (subCarKiloMax != -1 && subCarKiloMin != -1)
        {
            // Same choice as for age: a max of 30 first, then a min of 0, else the range, so min 2
            // and max 4 gives "2~4万公里".
            if (subCarKiloMax == 30)
            {
                stlKilo.setContent("大于5万公里");
            }
            else if (subCarKiloMin == 0)
            {
                stlKilo.setContent("小于1万公里");
            }
            else
            {
                String kiloD = subCarKiloMin + "~" + subCarKiloMax + "万公里";
                stlKilo.setContent(kiloD);
            }
        }
        else
        {
            stlKilo.setContent("不限");
        }

        //恢复车身限制
        subCarBodyId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondBodyTypeId", null);
        subCarBodyName = GlobalField.restoreFieldString(AppContext.getContext(), "mcondBodyTypeName", null);
        if(!TextUtils.isEmpty(subCarBodyId))
            stlBody.setContent(subCarBodyName);
        else
            stlBody.setContent("不限");
        
        //恢复交易类型
        subCarTransactionType = GlobalField.restoreFieldString(AppContext.getContext(), "mcondB2C2P", null);
        // Trade type keeps only a name, and that name is what the row shows.
        if(!TextUtils.isEmpty(subCarTransactionType))
            stlType.setContent(subCarTransactionType);
        else
            stlType.setContent("不限");

        //恢复环保标准
        subCarEuroName = GlobalField.restoreFieldString(AppContext.getContext(), "mcondEmissName", null);
        subCarEuroId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondEmissId", null);
        if(!TextUtils.isEmpty(subCarEuroId))
            stlEuro.setContent(subCarEuroName);
        else
            stlEuro.setContent("不限");

        //恢复变速箱
        subCarTransmissionId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondTransTypeID", null);
        subCarTransmissionName = GlobalField.restoreFieldString(AppContext.getContext(), "mcondTransTypeName", null);
        if(!TextUtils.isEmpty(subCarTransmissionId))
            stlTransmission.setContent(subCarTransmissionName);
        else
            stlTransmission.setContent("不限");

        //恢复驱动方式
        subCarDriveId = GlobalField.restoreFieldString(AppContext.getContext(), "mcondDriveId", null);
        subCarDriveName = GlobalField.restoreFieldString(AppContext.getContext(), "mcondDriveName", null);
        if(!TextUtils.isEmpty(subCarDriveId))
            stlDrive.setContent(subCarDriveName);
        else
            stlDrive.setContent("不限");

        // Runs the first count with the restored city, model, age and mileage.
        addCondFilter();
    }

    private void setListener()
    {

    }

    /*恢复默认设置*/
    private void resetDefaultConfig()
    {
        //清空所有条件筛选配置
        clearFilterConfig();
        //数据重置
        clearFilterCache();
        //重新查询车源
        addCondFilter();
    }
    
    /*清空所有条件筛选配置*/
    private void clearFilterConfig()
    {
        //置空所有配置信息
        stlStyle.setContent("不限");
        // Together with the style row, every row except location and model goes back to 不限. The
        // city and model fields are left as they are, so a reset or a new model keeps them.
        stlYear.setContent("不限");
        stlKilo.setContent("不限");
        stlBody.setContent("不限");
        stlType.setContent("不限");
        stlEuro.setContent("不限");
        stlTransmission.setContent("不限");
        stlDrive.setContent("不限");
        // Strings become "" rather than null, and TextUtils.isEmpty treats both as unset. Age and
        // mileage go back to -1, which addCondFilter reads as no limit.
        subCarYearId = "";
        subCarYearName = "";
        subCarAgeMax = -1;
        subCarAgeMin = -1;
        subCarKiloMax = -1;
        subCarKiloMin = -1;
        subCarBodyId = "";
        subCarBodyName = "";
        subCarTransactionType = "";
        subCarEuroId = "";
        subCarEuroName = "";
        subCarTransmissionId = "";
        subCarTransmissionName = "";
        subCarDriveId = "";
        subCarDriveName = "";
    }

    /*清空所有缓存信息*/
    private void clearFilterCache()
    {
        // Unlike clearFilterConfig, this also blanks the saved city and model, so the next launch
        // falls back to the launch extras. The city and model still held in memory still apply to
        // the query that resetDefaultConfig runs next.
        GlobalField.saveField(AppContext.getContext(), "mcondSellCityId", "");
        GlobalField.saveField(AppContext.getContext(), "mcondSellCityName", "");
        GlobalField.saveField(AppContext.getContext(), "mcondModelId", "");
        GlobalField.saveField(AppContext.getContext(), "mcondModelName", "");
        GlobalField.saveField(AppContext.getContext(), "mcondYearTypeId", "");
        GlobalField.saveField(AppContext.getContext(), "mcondYearTypeName", "");
        // The int keys get -1, the value initData treats as no limit.
        GlobalField.saveField(AppContext.getContext(), "mcondMinUCAge", -1);
        GlobalField.saveField(AppContext.getContext(), "mcondMaxUCAge", -1);
        GlobalField.saveField(AppContext.getContext(), "mcondMinMileage", -1);
        GlobalField.saveField(AppContext.getContext(), "mcondMaxMileage", -1);
        GlobalField.saveField(AppContext.getContext(), "mcondBodyTypeId", "");
        GlobalField.saveField(AppContext.getContext(), "mcondBodyTypeName", "");
        GlobalField.saveField(AppContext.getContext(), "mcondB2C2P", "");
        GlobalField.saveField(AppContext.getContext(), "mcondEmissId", "");
        GlobalField.saveField(AppContext.getContext(), "mcondEmissName", "");
        GlobalField.saveField(AppContext.getContext(), "mcondTransTypeID", "");
        GlobalField.saveField(AppContext.getContext(), "mcondTransTypeName", "");
        GlobalField.saveField(AppContext.getContext(), "mcondDriveId", "");
        GlobalField.saveField(AppContext.getContext(), "mcondDriveName", "");
    }

    /*添加筛选条件并查询车源*/
    private void addCondFilter()
    {
        // A fresh map is built on every call, so filterOk hands back exactly the conditions of the
        // latest request. sortCode is always "0".
        map = new HashMap<>();
        map.put("sortCode","0");
        // Only city, model and the age and mileage ranges are added. Empty ids and -1 bounds are
        // left out instead of being sent blank.
        if(!TextUtils.isEmpty(subCarCityId))
            map.put("sellCityId", subCarCityId);
        if(!TextUtils.isEmpty(subCarModelId))
            map.put("modelId", subCarModelId);
        // Example: age 1 to 3 adds startAge=1 and endAge=3. If either bound is -1, neither key is
        // added.
        if(subCarAgeMax != -1 && subCarAgeMin != -1)
        {
            map.put("startAge", String.valueOf(subCarAgeMin));
            map.put("endAge", String.valueOf(subCarAgeMax));
        }
        if(subCarKiloMin != -1 && subCarKiloMax != -1)
        {
            map.put("startMileage", String.valueOf(subCarKiloMin));
            map.put("endMileage", String.valueOf(subCarKiloMax));
        }
        // The same map object stays in the field, and filterOk returns it.
        getUCSourceListFromServer(map);
    }

    /**
     * 从服务器获取车源数据
     */
    private void getUCSourceListFromServer(Map<String,String> map)
    {

        // Each call cancels the request still running, so after several quick selections the
        // button shows the reply to the last one.
        pbUCLoading.setVisibility(View.VISIBLE);
        // The text stays blank on a network error (a toast is shown) and on an unknown rCode,
        // because only the "1" and "2" branches set it.
        btnSearchedCar.setText("");

        // 获取车源列表
        if (countSubscription != null) {
            countSubscription.unsubscribe();
        }
        // The request runs on the io scheduler. Both callbacks run on the main thread, where they
        // can touch the views.
        countSubscription = UC202Service.createUCService()
                .getUCSourceList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UsedCarSrcListVo>()
                {
                    @Override
                    public void call(UsedCarSrcListVo result)
                    {

                        // The progress bar is hidden before the reply is handled, so it is hidden
                        // even when the reply is null.
                        pbUCLoading.setVisibility(View.GONE);
                        handleGetUsedCarSrcListResults(result);
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {

                        // On failure notFoundUsedCar keeps its earlier value, so the ok button
                        // acts on the last reply that had a known code.
                        pbUCLoading.setVisibility(View.GONE);
                        MyLog.d("get used car source list error >>> " + throwable.getMessage());
                        MyUtils.showToast("车源数据获取失败", Toast.LENGTH_SHORT, AppContext.getContext());
                    }
                });

    }

    /**
     * 处理获取车源列表返回结果
     */
    private void handleGetUsedCarSrcListResults(UsedCarSrcListVo result)
    {

        // A null reply changes nothing else, so the button text stays blank.
        if (result != null)
        {
            if ("1".equals(result.rCode))
            { //返回成功
                notFoundUsedCar = false;
                List<UsedCarSrcListVo.Data.UsedCarSrc> srcList = result.data.content;
                // The count is the size of the returned content list; for example, 12 items shows
                // "找到12个车源".
                String toSearchCar = "找到" + srcList.size() + "个车源";
                btnSearchedCar.setText(toSearchCar);
            }
            else if("2".equals(result.rCode))
            { //无数据
                // While this flag is set, filterOk refuses to return the current conditions.
                notFoundUsedCar = true;
                btnSearchedCar.setText("暂无车源");
            }
            else
            {
                // Any other code shows a toast but leaves notFoundUsedCar unchanged.
                MyUtils.showToast("车源数据获取失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }

        }

    }

    /*根据城市名获取城市信息*/
    private void getCurrLocCityInfo(String cityName)
    {
        JSONObject jsonObject = new JSONObject();
        // The request body carries only the city name.
        jsonObject.put("cityName",cityName);
        // 获取城市信息
        UC202Service.createUCService()
                .getLocCityInfo(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LetterCityVo>()
               {
                   @Override
                   public void call(LetterCityVo letterCityVo)
                   {
                       // Only a successful reply reaches this handler. Errors go to the second
                       // callback.
                       handleGetCurrLocCityResults(letterCityVo);
                   }
               }, new Action1<Throwable>()
               {
                   @Override
                   public void call(Throwable throwable)
                   {
                       // A failure is only logged. The city fields and the row keep their earlier
                       // values.
                       MyLog.d("get current city info error >>> " + throwable.getMessage());
                   }
               });
    }
    
    /*处理获取城市信息返回结果*/
    private void handleGetCurrLocCityResults(LetterCityVo letterCityVo)
    {
        if(letterCityVo != null)
        {
            if("1".equals(letterCityVo.rCode))
            {
                // abbrName becomes the display name, and id becomes the city id used in the query.
                subCarCityName = letterCityVo.data.abbrName;
                subCarCityId = letterCityVo.data.id;
                stlLocation.setContent(subCarCityName);
                //触发查询
                LBSEvent lbsEvent = new LBSEvent();
                lbsEvent.cityName = subCarCityName;
                lbsEvent.cityId = subCarCityId;
                // EventBus delivers the resolved city to every registered subscriber. Then this
                // screen runs its own count query.
                EventBus.getDefault().post(lbsEvent);
                addCondFilter();
            }
            else
            {
                MyUtils.showToast("城市读取失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }

        }
    }

    /*车源筛选条件发生改变或是抽屉关闭事件*/
    @Override
    public void onEvent(Object o)
    {
        // Every branch except SlidingCloseEvent copies the values from the event into the matching
        // fields, updates the row and queries again. SlidingCloseEvent only closes the drawer.
        if(o instanceof SlidingCloseEvent)
        {
            dlDrawerLayout.closeDrawer(rlCondRight);
        }
        else if(o instanceof LBSEvent)
        {
            // A new city clears no other filter.
            subCarCityId = ((LBSEvent)o).cityId;
            subCarCityName = ((LBSEvent)o).cityName;
            stlLocation.setContent(subCarCityName);
            //触发查询
            addCondFilter();
        }
        else if(o instanceof BrandModelEvent)
        {
            // The model id is not taken from the event. It is read from the GlobalField key
            // "modelId", so it has to be saved there before the event is posted. The next steps
            // reset style, age, mileage, body, trade, emission, transmission and drive to 不限,
            // while the city stays.
            subCarModelName = ((BrandModelEvent)o).modelName;
            stlModel.setContent(subCarModelName);
            subCarModelId = GlobalField.restoreFieldString(AppContext.getContext(),"modelId",null);
            //重置配置
            clearFilterConfig();
            //触发查询
            addCondFilter();

        }
        else if(o instanceof CarAgeEvent)
        {
            String detail = ((CarAgeEvent)o).ageDetail;
            // The row shows the event's own ageDetail text. After a relaunch, initData rebuilds
            // the label from the saved bounds, which can read differently.
            subCarAgeMax = ((CarAgeEvent)o).maxUCAge;
            subCarAgeMin = ((CarAgeEvent)o).minUCAge;
            stlYear.setContent(detail);
            //触发查询
            addCondFilter();
        }
        else if(o instanceof CarKiloEvent)
        {
            String detail = ((CarKiloEvent)o).kiloDetail;
            // Same as age: the event supplies both the bounds and the label kiloDetail.
            subCarKiloMax = ((CarKiloEvent)o).maxMileage;
            subCarKiloMin = ((CarKiloEvent)o).minMileage;
            stlKilo.setContent(detail);
            //触发查询
            addCondFilter();
        }
        else if(o instanceof CarBodyTypeEvent)
        {
            subCarBodyName = ((CarBodyTypeEvent)o).bodyTypeName;
            // bodyTypeCode becomes the body id.
            subCarBodyId = ((CarBodyTypeEvent)o).bodyTypeCode;
            stlBody.setContent(subCarBodyName);
            //触发查询
            addCondFilter();
        }
        else if(o instanceof CarTradeTypeEvent)
        {
            // Only the trade name is carried, so one field holds both the value and the label.
            subCarTransactionType = ((CarTradeTypeEvent)o).tradeName;
            stlType.setContent(subCarTransactionType);
            //触发查询
            addCondFilter();
        }
        else if(o instanceof CarEuroEvent)
        {
            subCarEuroName = ((CarEuroEvent)o).euroName;
            subCarEuroId = ((CarEuroEvent)o).euroId;
            stlEuro.setContent(subCarEuroName);
            //触发查询
            addCondFilter();
        }
        else if(o instanceof CarTransmissionEvent)
        {
            subCarTransmissionName = ((CarTransmissionEvent)o).transmissionName;
            subCarTransmissionId = ((CarTransmissionEvent)o).transmissionId;
            stlTransmission.setContent(subCarTransmissionName);
            //触发查询
            addCondFilter();
        }
        else if(o instanceof CarDriveEvent)
        {
            subCarDriveId = ((CarDriveEvent)o).driveId;
            subCarDriveName = ((CarDriveEvent)o).driveName;
            stlDrive.setContent(subCarDriveName);
            //触发查询
            addCondFilter();
        }
        else if(o instanceof CarYearTypeEvent)
        {
            // Fills the style row, the same fields that initData restores from the mcondYearType
            // keys.
            subCarYearName = ((CarYearTypeEvent)o).name;
            subCarYearId = ((CarYearTypeEvent)o).id;
            stlStyle.setContent(subCarYearName);
            //触发查询
            addCondFilter();
        }
        
    }

    @OnClick(R.id.btn_filter_cancel)
    public void resetCondFilter()
    {
        // Clears the rows, blanks the saved copy, then queries again with the city and model still
        // held.
        resetDefaultConfig();
    }

    @OnClick(R.id.btn_filter_ok)
    public void filterOk()
    {
        // Blocked only while the latest reply with a known code was rCode "2". On a success the
        // flag was cleared, so the screen can confirm.
        if(notFoundUsedCar)
        {
            MyUtils.showToast("没有找到符合条件的车源",ConditionFilterActivity.this);
        }
        else
        {
            //存储属性
            GlobalField.saveField(AppContext.getContext(),"mcondSellCityId", subCarCityId);
            // Every field goes to the keys initData reads, so the next launch reopens with this
            // set of conditions.
            GlobalField.saveField(AppContext.getContext(),"mcondSellCityName", subCarCityName);
            GlobalField.saveField(AppContext.getContext(),"mcondModelId", subCarModelId);
            GlobalField.saveField(AppContext.getContext(),"mcondModelName", subCarModelName);
            GlobalField.saveField(AppContext.getContext(),"mcondYearTypeId", subCarYearId);
            GlobalField.saveField(AppContext.getContext(),"mcondYearTypeName", subCarYearName);
            GlobalField.saveField(AppContext.getContext(),"mcondMinUCAge", subCarAgeMin);
            GlobalField.saveField(AppContext.getContext(),"mcondMaxUCAge", subCarAgeMax);
            GlobalField.saveField(AppContext.getContext(),"mcondMinMileage", subCarKiloMin);
            GlobalField.saveField(AppContext.getContext(),"mcondMaxMileage", subCarKiloMax);
            GlobalField.saveField(AppContext.getContext(),"mcondBodyTypeId", subCarBodyId);
            GlobalField.saveField(AppContext.getContext(),"mcondBodyTypeName", subCarBodyName);
            GlobalField.saveField(AppContext.getContext(),"mcondB2C2P", subCarTransactionType);
            GlobalField.saveField(AppContext.getContext(),"mcondEmissId", subCarEuroId);
            GlobalField.saveField(AppContext.getContext(),"mcondEmissName", subCarEuroName);
            GlobalField.saveField(AppContext.getContext(),"mcondTransTypeID", subCarTransmissionId);
            GlobalField.saveField(AppContext.getContext(),"mcondTransTypeName", subCarTransmissionName);
            GlobalField.saveField(AppContext.getContext(),"mcondDriveId", subCarDriveId);
            GlobalField.saveField(AppContext.getContext(),"mcondDriveName", subCarDriveName);
            /* 用于传递查询条件 */
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            final SerializableMap serializableMap = new SerializableMap();
            // Wraps the map built by the last addCondFilter in a SerializableMap under "sMap" for
            // the caller.
            serializableMap.setMap(map);
            bundle.putSerializable("sMap", serializableMap);
            bundle.putString("conditionFilterModelName",subCarModelName);
            intent.putExtras(bundle);
            // The caller sees result code 100 for request code 99 from launch.
            setResult(100, intent);
            finish();
        }

    }

    @OnClick(R.id.stl_location)
    public void selectLocation()
    {
        // Each picker opens the drawer and replaces whatever fragment fl_fragment_container held,
        // so only one picker is shown at a time.
        dlDrawerLayout.openDrawer(rlCondRight);
        ProvinceFragment pf = new ProvinceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("addressKey", Constant.ADDRESS_LBS_FLAG);
        pf.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, pf).commit();
    }

    @OnClick(R.id.stl_model)
    public void selectModel()
    {
        dlDrawerLayout.openDrawer(rlCondRight);
        // The flag is saved before the fragment is created and committed, so it is already in
        // GlobalField when BrandFragment starts.
        GlobalField.saveField(AppContext.getContext(), "isBrandModelFromSub", true);
        BrandFragment brandFragment = new BrandFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSingle",false);
        brandFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, brandFragment).commit();
    }

    @OnClick(R.id.stl_style)
    public void selectYearType()
    {
        // Pickers that depend on the model refuse to open without a model id. They show a toast
        // and leave the drawer closed.
        if(TextUtils.isEmpty(subCarModelId))
        {
            MyUtils.showToast("请选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
            return;
        }
        dlDrawerLayout.openDrawer(rlCondRight);
        CarYearTypeFragment carYearTypeFragment = new CarYearTypeFragment();
        Bundle bundle = new Bundle();
        // The picker gets the current model id as usedCarModelId. A later model change does not
        // update a picker that is already shown.
        bundle.putString("usedCarModelId", subCarModelId);
        carYearTypeFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, carYearTypeFragment).commit();
    }

    @OnClick(R.id.stl_year)
    public void selectYear()
    {
        dlDrawerLayout.openDrawer(rlCondRight);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarYearFragment()).commit();
    }

    @OnClick(R.id.stl_kilo)
    public void selectKilo()
    {
        dlDrawerLayout.openDrawer(rlCondRight);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarKiloFragment()).commit();
    }

    @OnClick(R.id.stl_body)
    public void selectBodyType()
    {
        // Same model check as the style picker. The body picker also gets the model id.
        if(TextUtils.isEmpty(subCarModelId))
        {
            MyUtils.showToast("请选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
            return;
        }
        dlDrawerLayout.openDrawer(rlCondRight);
        CarBodyTypeFragment carBodyTypeFragment = new CarBodyTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("usedCarModelId",subCarModelId);
        carBodyTypeFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, carBodyTypeFragment).commit();
    }

    @OnClick(R.id.stl_type)
    public void selectStyle()
    {
        dlDrawerLayout.openDrawer(rlCondRight);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarStyleFragment()).commit();
    }

    @OnClick(R.id.stl_euro)
    public void selectEuro()
    {
        // Same model check. The emission picker gets the model id as usedCarModelId.
        if(TextUtils.isEmpty(subCarModelId))
        {
            MyUtils.showToast("请选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
            return;
        }
        dlDrawerLayout.openDrawer(rlCondRight);
        CarEuroFragment carEuroFragment = new CarEuroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("usedCarModelId",subCarModelId);
        carEuroFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, carEuroFragment).commit();
    }

    @OnClick(R.id.stl_transmission)
    public void selectTransmission()
    {
        // Same model check and model id argument as the other model-dependent pickers.
        if(TextUtils.isEmpty(subCarModelId))
        {
            MyUtils.showToast("请选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
            return;
        }
        dlDrawerLayout.openDrawer(rlCondRight);
        CarTransmissionFragment carTransmissionFragment = new CarTransmissionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("usedCarModelId",subCarModelId);
        carTransmissionFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, carTransmissionFragment).commit();
    }

    @OnClick(R.id.stl_cc)
    public void selectCC()
    {
        // Needs a model id like the others, but this picker is shown with no arguments.
        if(TextUtils.isEmpty(subCarModelId))
        {
            MyUtils.showToast("请选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
            return;
        }
        dlDrawerLayout.openDrawer(rlCondRight);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarCCFragment()).commit();
    }

    @OnClick(R.id.stl_drive)
    public void selectDrive()
    {
        // Same model check. The drive picker gets the model id as usedCarModelId.
        if(TextUtils.isEmpty(subCarModelId))
        {
            MyUtils.showToast("请选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
            return;
        }
        dlDrawerLayout.openDrawer(rlCondRight);
        CarDriveFragment carDriveFragment = new CarDriveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("usedCarModelId",subCarModelId);
        carDriveFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, carDriveFragment).commit();
    }
    
    @Override
    protected void onResume()
    {

        super.onResume();
        // MobclickAgent.onResume pairs with the onPause call below, so the analytics page session
        // opens and closes with the activity.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause()
    {

        super.onPause();
        MobclickAgent.onPause(this);

    }

}
