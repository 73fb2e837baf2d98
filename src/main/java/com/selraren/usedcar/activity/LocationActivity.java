/*
 * Lets the user pick a city in two steps: a lettered, alphabetically sorted province list fetched
 * from the server, then a side drawer listing that province's cities, fetched on demand. The
 * chosen city is saved through GlobalField and reported by an EventBus event whose type depends on
 * the addressKey extra; in login-location mode it is instead saved under the location keys and the
 * main screen opens. The province list's first row is a header showing the located city. Tapping
 * it either reports that city at once or starts a location permission check, whose LoginLBSEvent
 * reply leads to a server lookup of the city by name. Network calls run on the io scheduler and
 * deliver their results on the main thread, where all list state is read and changed.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.ProvinceAdapter;
import com.selraren.usedcar.adapter.SubProvinceAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.conf.Constant;
import com.selraren.usedcar.event.CareCityEvent;
import com.selraren.usedcar.event.CityEvent;
import com.selraren.usedcar.event.LBSEvent;
import com.selraren.usedcar.event.LoginLBSErrorEvent;
import com.selraren.usedcar.event.LoginLBSEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.event.ValuationCityEvent;
import com.selraren.usedcar.manager.PermissionManager;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.utils.ProvinceComparator;
import com.selraren.usedcar.vo.v202.CityVo;
import com.selraren.usedcar.vo.v202.LetterCityVo;
import com.selraren.usedcar.vo.v202.ProvinceVo;
import com.selraren.usedcar.widget.LetterBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocationActivity extends BaseActivity implements AdapterView.OnItemClickListener, LetterBar.OnTouchLetterChangedListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.lv_brands)
    ListView lvCity;

    @BindView(R.id.sub_list)
    ListView lvSubCity;

    @BindView(R.id.letterBar)
    LetterBar letterBar;

    @BindView(R.id.tv_dialog)
    TextView tvDialog;

    @BindView(R.id.home_drawer_layout)
    DrawerLayout dLayout;

    @BindView(R.id.rl_cond_right)
    RelativeLayout rlCondRight;

    @BindView(R.id.tv_car_name)
    TextView mTvCatalog;


    /**
     * Built over the provinceList field after sorting, so adapter index i is provinceList index i.
     */
    private ProvinceAdapter adapter;
    private SubProvinceAdapter subProvinceAdapter;

    private ProvinceComparator comparator;
    private View cityHeaderView;

    /**
     * Mode taken from the addressKey extra, 0 when absent; it decides which event a selection
     * posts, whether the back arrow shows, and how the back key behaves.
     */
    private int addressFlag;

    /**
     * Province whose cities the drawer shows; it is saved together with the chosen city so that a
     * later visit can tick that province again.
     */
    private String mProvinceId;
    private String mProvinceName;
    private String mCityId;
    /**
     * City row currently drawn as selected, kept so that the next tap can reset its tick and
     * colour before marking the new row.
     */
    private View mSubPositionView;
    /**
     * Provinces from all letter groups in one list; initProvinceList sorts it in place, after
     * which each index equals the list-view position minus one for the header.
     */
    private List<ProvinceVo.Province> provinceList = new ArrayList<>();
    private List<CityVo.City> cityList = new ArrayList<>();

    /**
     * Located city name from the addressNameKey extra, shown in the header row; when empty, the
     * header shows failure text instead.
     */
    private String cityName;

    /**
     * City id from the addressId extra, reported when the header row is tapped.
     */
    private String mSelectCityId;
    /**
     * Dialog shown only while a location is requested from the header row; onEvent acts only while
     * it is non-null.
     */
    SVProgressHUD mLoading;

    /**
     * Time of the last back press in login-location mode, used for the two-second double-press
     * exit.
     */
    private long exitTime = 0;

    /**
     * Id returned by the lookup by located city name, saved together with cityName.
     */
    String cityId;

    /**
     * 启动选择城市页面
     */
    public static void launch(Activity activity) {
        // No extras are added, so initData reads addressFlag as 0 and the names and ids as null.
        Intent intent = new Intent(activity, LocationActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 初始化View之后的操作 以及 一些处理逻辑
     */
    private void afterInitView() {

        tvTitle.setText(R.string.title_select_city_txt);

        letterBar.setTextView(tvDialog);

        comparator = new ProvinceComparator();

        // Locked closed so the city drawer cannot be swiped open; it opens only through openDrawer
        // after a province is tapped.
        dLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The drawer panel takes two thirds of the screen width, with the integer division done
        // first: 1080 px gives 360 * 2 = 720, and 1081 px also gives 720.
        ViewGroup.LayoutParams clp = rlCondRight.getLayoutParams();
        int width = MyUtils.getDeviceScreenWidthAndHeight()[0];
        clp.width = (width / 3) * 2;
        rlCondRight.setLayoutParams(clp);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        afterInitView();
        // 获取传递过来的数据
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras an empty bundle is used, so the reads below give 0 and null rather than
        // failing.
        if (bundle == null) {
            bundle = new Bundle();
        }
        addressFlag = bundle.getInt("addressKey");
        cityName = bundle.getString("addressNameKey");
        mSelectCityId = bundle.getString("addressId");

        MyLog.d("get bd location city2366664 >>> " + mSelectCityId);
        // Stores the passed city id only when it is non-empty, so that handleGetCityResults can
        // later tick that city.
        if (!TextUtils.isEmpty(mSelectCityId))
            GlobalField.saveField(AppContext.getContext(), "cityId", mSelectCityId);
        mProvinceId = bundle.getString("provinceId");
        // Login-location mode hides the back arrow and adds this activity to AppContext, whose
        // finishAllActivity the back-key handler calls in this mode.
        if (addressFlag == Constant.ADDRESS_LBS_LOGIN_FLAG) {
            ivBack.setVisibility(View.GONE);
            AppContext.getContext().addActivity(this);
        }
        // 开始请求 省份信息
        getProvinceFromServer();
    }


    /**
     * 从服务器上获取省份数据
     */
    private void getProvinceFromServer() {
        // A new dialog is created for each request and dismissed on both success and error, so it
        // does not stay up after the call ends.
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后...");

        // The request runs on the io scheduler and its callbacks run on the main thread, which the
        // view updates in handleGetProvinceResults require.
        UC202Service.createUCService().getLetterProvince()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ProvinceVo>() {
                    @Override
                    public void call(ProvinceVo provinceVo) {
                        loading.dismiss();
                        handleGetProvinceResults(provinceVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("get city error >>> " + throwable.getMessage());
                        MyUtils.showToast("获取省份失败", AppContext.getContext());
                    }
                })
        ;
    }

    /**
     * 从服务器上获取城市数据
     */
    private void getCityFromServer(String provinceId) {
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后...");


        // The request body is a JSON object with the single key provinceId.
        JSONObject data = new JSONObject();

        MyLog.d("LocationActivity", "provinceId = " + provinceId);

        data.put("provinceId", provinceId);
        UC202Service.createUCService().getCity(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CityVo>() {
                    @Override
                    public void call(CityVo cityVo) {
                        loading.dismiss();
                        MyLog.d("LocationActivity", "cityVo = " + cityVo.rCode);
                        handleGetCityResults(cityVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("get city error >>> " + throwable.getMessage());
                        MyUtils.showToast("获取城市失败", AppContext.getContext());
                    }
                });
    }

    /**
     * A null response shows a toast; a response whose rCode is not "1" is dropped silently, and
     * the letter bar keeps its previous visibility.
     */
    private void handleGetProvinceResults(ProvinceVo provinceVo) {
        if (provinceVo == null) {
            MyUtils.showToast("获取省份失败", AppContext.getContext());
        } else if ("1".equals(provinceVo.rCode)) {
            letterBar.setVisibility(View.VISIBLE); //有省份信息 LetterBar才可见

            List<ProvinceVo.LetterProvince> data = provinceVo.data;
            if (data != null) {
                // One letter slot per group plus slot 0 for the location header; for example,
                // groups A, B and C give four letters, with "定" first.
                letterBar.letters = new String[data.size() + 1];
                letterBar.letters[0] = "定";

                for (int i = 0; i < data.size(); i++) {
                    // Provinces are appended group by group into the shared field list, which
                    // initProvinceList then sorts before display.
                    provinceList.addAll(data.get(i).provinces);
                    letterBar.letters[i + 1] = data.get(i).letter;
                }

                // 标记之前选中的省份
                mProvinceId = GlobalField.restoreFieldString(AppContext.getContext(), "provinceId", "");
                if (mProvinceId != null && mProvinceId != "") {
                    // Ticks only the province whose id matches the stored provinceId and clears
                    // the flag on every other one.
                    for (int i = 0, count = provinceList.size(); i < count; i++) {
                        if (mProvinceId.equals(provinceList.get(i).id)) {
                            provinceList.get(i).selectFlag = true;
                        } else {
                            provinceList.get(i).selectFlag = false;
                        }
                    }
                }
                // 初始化 省份list view
                initProvinceList(provinceList);
            }
        }
    }

    /**
     * Rebuilds the drawer for the tapped province: a new cityList and adapter replace the previous
     * ones, the stored cityId is ticked, and a row listener is attached that saves and reports the
     * choice.
     */
    private void handleGetCityResults(CityVo cityVo) {
        if (cityVo == null) {
            MyUtils.showToast("获取城市失败", AppContext.getContext());
        } else if ("1".equals(cityVo.rCode)) {
            List<CityVo.City> mCityList = cityVo.data;
            if (mCityList != null) {
                lvSubCity.removeHeaderView(cityHeaderView);

                mCityId = GlobalField.restoreFieldString(AppContext.getContext(), "cityId", "");
                MyLog.d("get bd location city234444 >>> " + mCityId);

                cityList = new ArrayList<>();
                cityList.addAll(mCityList);

                if (mCityId != null && mCityId != "") {
                    // Only sets matching flags to true and never clears any, so every other row
                    // keeps the flag it arrived with in the response.
                    for (int i = 0, count = cityList.size(); i < count; i++) {
                        if (mCityId.equals(cityList.get(i).id)) {
                            cityList.get(i).selectFlag = true;
                        }
                    }
                }

                subProvinceAdapter = new SubProvinceAdapter(this, cityList);
                mTvCatalog.setText(mProvinceName);
                lvSubCity.setAdapter(subProvinceAdapter);
                lvSubCity.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                        // Resets the previously highlighted row's tick and text colour before
                        // highlighting the tapped row.
                        if (mSubPositionView != null) {
                            ImageView tvCorrect = (ImageView) mSubPositionView.findViewById(R.id.tv_correct);
                            tvCorrect.setVisibility(View.GONE);
                            TextView carName = (TextView) mSubPositionView.findViewById(R.id.tv_car_name);
                            carName.setTextColor(AppContext.getContext().getResources().getColor(R.color.theme_text_color));
                        }
                        mSubPositionView = view;
                        mCityId = cityList.get(position).id;
                        // Saves both the city and its province so that reopening the screen ticks
                        // them again.
                        GlobalField.saveField(AppContext.getContext(), "cityId", mCityId);
                        GlobalField.saveField(AppContext.getContext(), "provinceId", mProvinceId);
                        ImageView tvCorrect = (ImageView) view.findViewById(R.id.tv_correct);
                        tvCorrect.setVisibility(View.VISIBLE);
                        TextView carName = (TextView) view.findViewById(R.id.tv_car_name);
                        carName.setTextColor(AppContext.getContext().getResources().getColor(R.color.red));

                        // Each mode posts its own event type carrying the same id and short name,
                        // except login-location, which saves the choice under the location and
                        // valuation keys and opens MainActivity instead.
                        if (addressFlag == Constant.ADDRESS_FILTER_FLAG) {
                            CityEvent event = new CityEvent();
                            event.cityId = cityList.get(position).id;
                            event.cityName = cityList.get(position).abbrName;
                            EventBus.getDefault().post(event);
                        } else if (addressFlag == Constant.ADDRESS_LBS_FLAG) {
                            LBSEvent event = new LBSEvent();
                            event.cityId = cityList.get(position).id;
                            event.cityName = cityList.get(position).abbrName;
                            EventBus.getDefault().post(event);
                        } else if (addressFlag == Constant.ADDRESS_LBS_LOGIN_FLAG) {
                            ivBack.setVisibility(View.GONE);
                            GlobalField.saveField(AppContext.getContext(), "bdLocCity", cityList.get(position).abbrName);
                            GlobalField.saveField(AppContext.getContext(), "bdLocCityId", cityList.get(position).id);
                            GlobalField.saveField(AppContext.getContext(), "bdLocCityName", cityList.get(position).abbrName);
                            GlobalField.saveField(AppContext.getContext(), "valRegCityId", cityList.get(position).id);
                            GlobalField.saveField(AppContext.getContext(), "valRegCityName", cityList.get(position).abbrName);

                            Intent intent = new Intent(LocationActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (addressFlag == Constant.ADDRESS_CARE_FLAG) {
                            CareCityEvent event = new CareCityEvent();
                            event.cityId = cityList.get(position).id;
                            event.cityName = cityList.get(position).abbrName;
                            EventBus.getDefault().post(event);
                        } else if (addressFlag == Constant.ADDRESS_VALUATION_FLAG) {
                            ValuationCityEvent event = new ValuationCityEvent();
                            event.cityId = cityList.get(position).id;
                            event.cityName = cityList.get(position).abbrName;
                            EventBus.getDefault().post(event);
                        }
                        // The screen closes after every city tap, whatever the mode.
                        finish();
                    }
                });
            }
        }
    }


    /**
     * 初始化ListView
     *
     * @param provinceList
     */
    private void initProvinceList(List<ProvinceVo.Province> provinceList) {
        // Header row: a refresh icon and failure text when no located city name was passed,
        // otherwise the location icon and that name.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View locationView = inflater.inflate(R.layout.item_lv_city_header, null);

        ImageView mTvCarImg = (ImageView) locationView.findViewById(R.id.tv_location_img);
        TextView mTvCarName = (TextView) locationView.findViewById(R.id.tv_car_name);

        // 需要根据是否获取城市信息显示不同的 地址之
        if (TextUtils.isEmpty(cityName)) {
            mTvCarImg.setImageResource(R.drawable.refresh);
            mTvCarName.setText("定位失败");
        } else {
            mTvCarImg.setImageResource(R.drawable.location_now);
            mTvCarName.setText(cityName);
        }

        // The header is added before setAdapter, so it takes position 0 and moves each province
        // down by one.
        lvCity.addHeaderView(locationView);
        // The list passed here is the provinceList field itself, so sorting it also orders the
        // field, keeping onItemClick's position - 1 lookups aligned with what the adapter shows.
        Collections.sort(provinceList, comparator); //根据a-z进行排序源数据
        adapter = new ProvinceAdapter(this, provinceList);

        lvCity.setAdapter(adapter);
    }

    /**
     * The city list's click listener is not set here; handleGetCityResults attaches it once cities
     * arrive.
     */
    public void setListener() {
        letterBar.setOnTouchLetterChangedListener(this);
        lvCity.setOnItemClickListener(this);
    }

    @Override
    public void onTouchLetterChanged(String s) {
        // The +1 skips the location header. A result of -1 means no province starts with that
        // letter (e.g. "定"), so the list jumps to the header row instead.
        int position = adapter.getPositionForSection(s.charAt(0));
        lvCity.setSelection(position + 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the location header; any other position maps to provinceList index
        // position - 1, so position 3 is the third province.
        if (position != 0) {
            MyLog.d("select city >>> " + provinceList.get(position - 1).abbrCNName);
            // Clears every tick, then marks the tapped province and redraws the list.
            for (int i = 0, count = provinceList.size(); i < count; i++) {
                provinceList.get(i).selectFlag = false;
            }

            mProvinceId = provinceList.get(position - 1).id;
            provinceList.get(position - 1).selectFlag = true;

            adapter.notifyDataSetChanged();
            // The request starts before mProvinceName is set, but its result is delivered later on
            // the main thread, so the drawer title shows the new name.
            getCityFromServer(provinceList.get(position - 1).id);
            mProvinceName = provinceList.get(position - 1).abbrCNName;

            SlidingCloseEvent event = new SlidingCloseEvent();
            EventBus.getDefault().post(event);

            // Opens the city drawer from code, which the locked-closed mode still allows.
            dLayout.openDrawer(rlCondRight);
        } else {
            // A header tap clears the stored province and stores the located city id, so no
            // province is ticked on the next visit.
            GlobalField.saveField(AppContext.getContext(), "provinceId", "");
            GlobalField.saveField(AppContext.getContext(), "cityId", mSelectCityId);
            if (addressFlag == Constant.ADDRESS_FILTER_FLAG) {
                CityEvent event = new CityEvent();
                event.cityId = mSelectCityId;
                event.cityName = cityName;
                EventBus.getDefault().post(event);

                finish();
            } else if (addressFlag == Constant.ADDRESS_CARE_FLAG) {
                CareCityEvent event = new CareCityEvent();
                event.cityId = mSelectCityId;
                event.cityName = cityName;
                EventBus.getDefault().post(event);

                finish();
            } else if (addressFlag == Constant.ADDRESS_VALUATION_FLAG) {
                ValuationCityEvent event = new ValuationCityEvent();
                event.cityId = mSelectCityId;
                event.cityName = cityName;
                EventBus.getDefault().post(event);

                finish();
            } else {
                // The remaining modes, including LBS and login-location, request the location
                // again; onEvent dismisses this dialog when LoginLBSEvent or LoginLBSErrorEvent
                // arrives.
                mLoading = new SVProgressHUD(this);
                mLoading.showWithStatus("定位中，请稍后...");
                PermissionManager.newInstance(LocationActivity.this).checkLocationPermission("定位权限被禁止，请打开定位权限");
            }
        }
    }

    @Override
    protected String getActivityTitle() {
        return AppContext.getContext().getResources().getString(R.string.title_select_city_txt);
    }

    @Override
    protected void initAfterSetContentView() {
        // Order of setup: the views are configured, initData reads the extras and starts the
        // province request, and setListener attaches the letter-bar and province-list handlers.
        tvTitle.setText(R.string.title_select_city_txt);
        letterBar.setTextView(tvDialog);
        comparator = new ProvinceComparator();
        // 初始化数据
        initData();
        // 设置事件监听
        setListener();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_location;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;

        // In login-location mode every key is consumed, and a back press within 2000 ms of the
        // previous one closes all activities through AppContext; presses at 0 s and 1.5 s exit,
        // while presses at 0 s and 2.5 s only show the notice twice.
        if (addressFlag == Constant.ADDRESS_LBS_LOGIN_FLAG) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    MyUtils.showToast(AppContext.getContext().getResources().getString(R.string.app_exit_notice), Toast.LENGTH_SHORT, this);
                    exitTime = System.currentTimeMillis();
                } else {
                    AppContext.getContext().finishAllActivity();
                }
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onEvent(Object event) {
        // Acts on LoginLBSEvent only while the dialog from the header tap exists, then reads the
        // located city name saved under bdLocCity.
        if (event instanceof LoginLBSEvent) {
            if (mLoading != null) {
                mLoading.dismiss();
                String mCityName = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCity", null);
                MyLog.d("LocationActivity", "mCityName = " + mCityName);
                // The lookup runs asynchronously and replaces cityName and cityId when its result
                // arrives, then saves them and opens the main screen.
                getCurrLocCityInfo(mCityName);
            }
        } else if (event instanceof LoginLBSErrorEvent) {
            if (mLoading != null) {
                mLoading.dismiss();
            }
        }
    }

    /**
     * Sends {"cityName": name} to the server; a failure only logs and shows a toast, and the
     * screen stays open.
     */
    private void getCurrLocCityInfo(String cityName) {
        JSONObject data = new JSONObject();
        data.put("cityName", cityName);
        UC202Service.createUCService().getLocCityInfo(data)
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
                        MyUtils.showToast("城市获取失败", Toast.LENGTH_SHORT, AppContext.getContext());
                    }
                });
    }

    /**
     * A null response is ignored without notice. Only rCode "1" updates the fields, saves them and
     * opens the main screen, and any other code shows a toast.
     */
    private void handleGetCurrLocCityResults(LetterCityVo letterCityVo) {
        if (letterCityVo != null) {
            if ("1".equals(letterCityVo.rCode)) {
                cityName = letterCityVo.data.abbrName;
                cityId = letterCityVo.data.id;

                // Stores the id and name under the same valuation and location keys that a city
                // tap writes in login-location mode, except bdLocCity.
                GlobalField.saveField(AppContext.getContext(), "valRegCityId", cityId);
                GlobalField.saveField(AppContext.getContext(), "valRegCityName", cityName);
                GlobalField.saveField(AppContext.getContext(), "bdLocCityId", cityId);
                GlobalField.saveField(AppContext.getContext(), "bdLocCityName", cityName);

                // Unlike the city-list path, this path opens the main screen without finishing
                // this activity.
                MainActivity.launch(LocationActivity.this);
            } else {
                MyUtils.showToast("城市获取失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }

    /**
     * 有关lifecycle的方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the MobclickAgent call in onPause, so that the analytics session for this
        // screen opens and closes with it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
