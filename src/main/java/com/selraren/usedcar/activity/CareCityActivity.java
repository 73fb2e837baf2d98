/*
 * Lets the user keep a list of followed cities, at most three, stored as one string under the
 * "careCitys" key. On start it parses that string; if nothing is stored it chains two requests,
 * located city name to city id and then a support check, and shows the resulting single city. New
 * cities are picked in a drawer holding a ProvinceFragment, and a chosen city arrives in onEvent
 * as a CareCityEvent; a long press offers deletion. saveCareCity writes the list back and is
 * called from the back-button click before finish().
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.CareCityAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.conf.Constant;
import com.selraren.usedcar.event.CareCityEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.fragment.ProvinceFragment;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.SupportCityVo;
import com.selraren.usedcar.vo.v202.LetterCityVo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 关注城市
 */
public class CareCityActivity extends BaseActivity {

    /**
     * These fields are filled by CareCityActivity_ViewBinding, which also routes iv_more clicks to
     * selectCareCity().
     */
    @BindView(R.id.lv_care_city)
    ListView lvCareCity;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_cond_right)
    RelativeLayout rlCondRight;
    @BindView(R.id.dl_drawer_layout)
    DrawerLayout dLayout;

    private CareCityAdapter adapter;
    /**
     * careCityList is the one list handed to every adapter; adds and removals change it and then
     * pass it back to the adapter before notifying.
     */
    private List<CareCityEvent> careCityList = new ArrayList<>();
    /**
     * Holds whichever of the two chained requests was started last, since isSupportCity overwrites
     * it; onDestroy unsubscribes only the one held here.
     */
    private Subscription locCitySubscription;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CareCityActivity.class);
        activity.startActivity(intent);
    }

    /**
     * initData may create the adapter synchronously or only after network replies, so code after
     * it cannot assume the adapter exists.
     */
    @Override
    protected void initAfterSetContentView() {
        initView();
        initData();
        setListener();
    }

    private void initView() {
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.drawable.icon_add_subscription);
    }

    private void initData() {
        // The stored string is entries separated by "|", each "name&id"; for example "A&c1|B&c2"
        // yields two CareCityEvents in that order.
        String careCitys = GlobalField.restoreFieldString(AppContext.getContext(), "careCitys", null);
        if (TextUtils.isEmpty(careCitys)) {
            // 获取用户定位到的城市名称
            String city = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCity", null);
            // With no stored location, the fixed name "广州" is sent to the lookup instead.
            if (TextUtils.isEmpty(city)) {
                city = "广州";
            }
            getCurrLocCityInfo(city);
        } else {
            // split takes a regular expression, so the pipe is escaped; every entry must contain
            // "&", because cityInfo[1] is read without a check.
            String[] split = careCitys.split("\\|");
            for (int i = 0; i < split.length; i++) {
                String[] cityInfo = split[i].split("&");
                CareCityEvent careCityEvent = new CareCityEvent();
                careCityEvent.cityName = cityInfo[0];
                careCityEvent.cityId = cityInfo[1];
                careCityList.add(careCityEvent);
            }
            adapter = new CareCityAdapter(careCityList);
            lvCareCity.setAdapter(adapter);
        }
    }

    /**
     * 根据用户定位功能获取当前所在的城市id和名称
     *
     * @param cityName 用户定位到的城市
     */
    private void getCurrLocCityInfo(String cityName) {
        // The request body is a JSON object with the single key "cityName".
        JSONObject data = new JSONObject();
        data.put("cityName", cityName);
        // The call runs on the io scheduler and its result is delivered on the main thread, so the
        // handlers can touch views; an error is only logged and the list stays empty.
        locCitySubscription = UC202Service.createUCService()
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
     * 获取用户当前所在城市的城市cityId信息
     */
    private void handleGetCurrLocCityResults(LetterCityVo letterCityVo) {
        // A null reply is ignored; rCode "1" passes the returned city id on to the support check,
        // and any other code shows a toast.
        if (letterCityVo != null) {
            if ("1".equals(letterCityVo.rCode)) {
                String abbrName = letterCityVo.data.abbrName;
                String cid = letterCityVo.data.id;
                // 判断是否为车行车城市
                isSupportCity(cid);
            } else {
                MyUtils.showToast("城市读取失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }

    /**
     * 判断是否为车行车城市
     *
     * @param cityId 城市id
     */
    private void isSupportCity(String cityId) {
        // Second request of the chain, made only after the first succeeds; it replaces the
        // subscription reference held for onDestroy.
        locCitySubscription = UCService.createTestUCService()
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
     * 判断当前地图定位城市是否为车行车城市
     */
    private void HandleGetSupportCityResult(SupportCityVo result) {
        // On rcode "1" the first entry of result.data.data is used; any other code falls back to
        // the same fixed name and id pair that saveCareCity writes for an empty list.
        if (result != null) {
            String cName;
            String cid;
            if ("1".equals(result.rcode)) {
                SupportCityVo.SupportCity supportCity = result.data.data.get(0);
                cName = supportCity.AbbrCNName;
                cid = supportCity._id;
            } else {
                cName = "广州";
                cid = "cit00450";
            }
            // The city is appended and a new adapter is set over the same list, replacing any
            // earlier one.
            CareCityEvent careCityEvent = new CareCityEvent();
            careCityEvent.cityId = cid;
            careCityEvent.cityName = cName;
            careCityList.add(careCityEvent);
            adapter = new CareCityAdapter(careCityList);
            lvCareCity.setAdapter(adapter);
        }
    }

    @OnClick({R.id.iv_more})
    public void selectCareCity() {
        // The limit is checked before the drawer opens, so a fourth city cannot be picked;
        // duplicate ids are rejected later in onEvent.
        if (careCityList.size() >= 3) {
            MyUtils.showToast("最多添加3个城市", Toast.LENGTH_SHORT, this);
        } else {
            dLayout.openDrawer(rlCondRight);
            ProvinceFragment pf = new ProvinceFragment();
            Bundle data = new Bundle();
            data.putInt("addressKey", Constant.ADDRESS_CARE_FLAG);
            pf.setArguments(data);
            // replace swaps out any fragment already in the container, so opening the drawer again
            // does not stack province lists.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment_container, pf)
                    .commit();
        }
    }

    /**
     * A CareCityEvent is added unless one with the same cityId is already listed, so matching is
     * by id, not name; a SlidingCloseEvent just closes the drawer.
     */
    @Override
    public void onEvent(Object o) {
        if (o instanceof CareCityEvent) {
            // 城市
            String cityId = ((CareCityEvent) o).cityId;
            String cityName = ((CareCityEvent) o).cityName;
            for (int i = 0; i < careCityList.size(); i++) {
                CareCityEvent careCityEvent = careCityList.get(i);
                // The incoming event's cityId must be non-null, since equals is called on it.
                if (cityId.equals(careCityEvent.cityId)) {
                    MyUtils.showToast(cityName + "已经添加，不能重复添加", Toast.LENGTH_SHORT, this);
                    return;
                }
            }
            careCityList.add((CareCityEvent) o);
            // The adapter is still null when nothing was stored and the location lookup has not
            // finished or has failed.
            if (adapter == null) {
                adapter = new CareCityAdapter(careCityList);
                lvCareCity.setAdapter(adapter);
            }
            adapter.setCareCityList(careCityList);
            adapter.notifyDataSetChanged();
        } else if (o instanceof SlidingCloseEvent) {
            dLayout.closeDrawer(rlCondRight);
        }
    }

    private void setListener() {
        // A long press opens a dialog with the single option "删除", so which == 0 means delete.
        lvCareCity.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final CareCityEvent careCity = careCityList.get(position);
                final String[] operate = {"删除"};
                AlertDialog.Builder builder = new AlertDialog.Builder(CareCityActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                builder.setItems(operate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // careCity was captured when the press began, so removal is by object
                            // and does not depend on the position still being valid.
                            careCityList.remove(careCity);
                            adapter.setCareCityList(careCityList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                builder.create().show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled here: it saves the list and then finishes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                saveCareCity();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 保存关注城市
     */
    private void saveCareCity() {
        // Each city adds "name&id|", so two cities give "A&c1|B&c2|" before
        // MyUtils.trimStringByCutLine is applied; an empty list stores the fixed default pair, so
        // the next start parses it instead of locating again.
        StringBuilder sb = new StringBuilder();
        if (careCityList != null && careCityList.size() > 0) {
            for (int i = 0; i < careCityList.size(); i++) {
                CareCityEvent city = careCityList.get(i);
                sb.append(city.cityName + "&" + city.cityId + "|");
            }
        } else {
            sb.append("广州&cit00450|");
        }
        String citys = MyUtils.trimStringByCutLine(sb.toString());
        MyLog.d("关注的城市 >>> " + citys);
        GlobalField.saveField(AppContext.getContext(), "careCitys", citys);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_care_city;
    }

    @Override
    protected String getActivityTitle() {
        return "添加城市";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session calls are paired, resume here and pause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // A pending lookup is cancelled so its callbacks cannot update views after the activity is
        // destroyed.
        if (locCitySubscription != null && !locCitySubscription.isUnsubscribed()) {
            locCitySubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
