/*
 * Drives the home screen of a used-car app: it resolves the user's city, loads car-listing
 * statistics for that city and up to four of its areas, and shows them as a count, average age,
 * mileage and price. The chain runs from getCurrLocCityInfo through handleGetCurrLocCityResults
 * and isSupportCity to HandleGetSupportCityResult, which posts an LBSEvent; onEvent handles that
 * type by saving the city and calling switchTab(0), which fetches city-wide stats.
 * handleGetHomeCityStatResults caches the area list in areaStatList, so tapping area slots 1 to 4
 * redraws from that cache without a request. A two-page ViewPager of shortcut icons, kept in step
 * with a row of dot indicators, and a right-hand drawer for picking a province complete the
 * screen.
 */
package com.selraren.usedcar.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.CarRecordActivity;
import com.selraren.usedcar.activity.MoreAreaActivity;
import com.selraren.usedcar.activity.MyCollectActivity;
import com.selraren.usedcar.activity.NewCarMarketActivity;
import com.selraren.usedcar.activity.SearchActivity;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.conf.Constant;
import com.selraren.usedcar.event.LBSEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.DisplayUtils;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.HomeStatVo;
import com.selraren.usedcar.vo.SupportCityVo;
import com.selraren.usedcar.vo.TradingAreaVo;
import com.selraren.usedcar.vo.v202.LetterCityVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/***
 * 首页fragment
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.et_search)
    EditText etSearch;//用此控件模拟按钮
    @BindView(R.id.tv_buiness_0)
    TextView tvBuiness_0;//商圈0
    @BindView(R.id.tv_buiness_1)
    TextView tvBuiness_1;//商圈1
    @BindView(R.id.tv_buiness_2)
    TextView tvBuiness_2;//商圈2
    @BindView(R.id.tv_buiness_3)
    TextView tvBuiness_3;//商圈3
    @BindView(R.id.tv_buiness_4)
    TextView tvBuiness_4;//商圈4
    @BindView(R.id.view_buiness_0)
    View view_0;//横线0
    @BindView(R.id.view_buiness_1)
    View view_1;//横线1
    @BindView(R.id.view_buiness_2)
    View view_2;//横线2
    @BindView(R.id.view_buiness_3)
    View view_3;//横线3
    @BindView(R.id.view_buiness_4)
    View view_4;//横线4
    @BindView(R.id.view_buiness_0_less)
    View view_0_less;//商圈0对应的圆
    @BindView(R.id.view_buiness_1_less)
    View view_1_less;//商圈1对应的圆
    @BindView(R.id.view_buiness_2_less)
    View view_2_less;//商圈2对应的圆
    @BindView(R.id.view_buiness_3_less)
    View view_3_less;//商圈3对应的圆
    @BindView(R.id.view_buiness_4_less)
    View view_4_less;//商圈4对应的圆
    @BindView(R.id.vp_server)
    ViewPager vpServer;//展示首页功能的viewpager
    @BindView(R.id.tv_home_record_count)
    TextView tvHomeRecordCount;//展示首页的车源数量
    @BindView(R.id.tv_avg_age)
    TextView tvAvgAge;//展示平均车龄
    @BindView(R.id.tv_avg_kilo)
    TextView tvAvgKilo;//展示平均公里数
    @BindView(R.id.tv_avg_price)
    TextView tvAvgPrice;//展示平均售价
    @BindView(R.id.ll_point_container)
    LinearLayout llPointContainer;//展示小圆点的容器LinearLayout
    @BindView(R.id.home_drawer_layout)
    DrawerLayout dLayout;//右侧抽屉 滑动控件
    @BindView(R.id.rl_cond_right)
    RelativeLayout rlCondRight;//右侧抽屉 布局
    @BindView(R.id.tv_location)
    TextView tvLocation;//显示定位城市的textview
    @BindView(R.id.iv_area_more)
    ImageView ivAreaMore;//显示更多商圈
    @BindView(R.id.ll_buiness_0)
    LinearLayout llBuiness_0;//商圈0所属的容器LinearLayout
    @BindView(R.id.ll_buiness_1)
    LinearLayout llBuiness_1;//商圈1所属的容器LinearLayout
    @BindView(R.id.ll_buiness_2)
    LinearLayout llBuiness_2;//商圈2所属的容器LinearLayout
    @BindView(R.id.ll_buiness_3)
    LinearLayout llBuiness_3;//商圈3所属的容器LinearLayout
    @BindView(R.id.ll_buiness_4)
    LinearLayout llBuiness_4;//商圈4所属的容器LinearLayout

    /**
     * Filled once per initView by initBusinessLayout and read by position in ServerPagerAdapter,
     * so its size must match the adapter's fixed count of two.
     */
    private List<LinearLayout> serverViewList;//viewpager对应的item view
    /**
     * Created in initPoints with one dot per pager page; setCurrentPoint marks the selected dot by
     * enabling it.
     */
    private List<ImageView> pointList;//viewpager指示器上的小圆点的view集合
    /**
     * Null until the first successful city-wide stats result, then replaced on each one;
     * fillDataToArea reads it by slot index and getMoreArea hands it to the next screen as is.
     */
    private ArrayList<HomeStatVo.AreaStat> areaStatList;//所有的商圈信息

    /**
     * The list is created here rather than in initBusinessLayout, so it exists before the first
     * initView and is only cleared and refilled afterwards.
     */
    public HomeFragment() {
        serverViewList = new ArrayList<>();
    }

    @Override
    public View initView() {
        // Inflates the whole screen, then sets up the title bar and the pager pages; the pager
        // adapter is attached later, in initData.
        View rootView = View.inflate(AppContext.getContext(), R.layout.fragment_home, null);
        initTitlebar(rootView);
        initBusinessLayout();
        return rootView;
    }

    /**
     * 初始化titlebar
     */
    private void initTitlebar(View view) {
        // The shared title bar layout holds both a common mode and a home mode, and this screen
        // shows only the home mode.
        FrameLayout titlebar = (FrameLayout) view.findViewById(R.id.title_bar);
        RelativeLayout rlModeCommon = (RelativeLayout) view.findViewById(R.id.rl_mode_common);
        RelativeLayout rlModeHome = (RelativeLayout) view.findViewById(R.id.rl_mode_home);
        ImageView ivSearchBack = (ImageView) view.findViewById(R.id.iv_search_back);

        //设置主页 titlebar
        titlebar.setBackgroundResource(android.R.color.transparent);
        // Hides the common title mode and shows the home one; the back icon is made INVISIBLE
        // rather than GONE so it still takes its space.
        rlModeCommon.setVisibility(View.GONE);
        rlModeHome.setVisibility(View.VISIBLE);
        ivSearchBack.setVisibility(View.INVISIBLE);
    }

    /**
     * 跳转搜索页面
     */
    @OnClick(R.id.et_search)
    public void search() {
        // The search box acts as a button that opens the search screen, passing "0" as its second
        // argument.
        SearchActivity.launch(getActivity(), "0");
    }

    @Override
    public void initData() {
        // Locking the drawer closed stops the user from swiping it open; it opens only through
        // setMyLocation and closes on a SlidingCloseEvent.
        dLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initPoints();//初始化小圆点
        // The dots are built before the adapter is set, because selecting a page calls
        // setCurrentPoint, which reads pointList.
        vpServer.setAdapter(new ServerPagerAdapter());

        // Reads the saved city name; when it is null or empty, the lookup below falls back to the
        // fixed name for Guangzhou.
        String cityName = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCity", null);
        //判断如果获取不到用户切换的城市,则默认显示广州的数据
        if (!TextUtils.isEmpty(cityName)) {
            // Starts the chain that ends with an LBSEvent and, through onEvent, with the city's
            // stats being loaded.
            getCurrLocCityInfo(cityName);
        } else {
            getCurrLocCityInfo("广州市");
        }
    }

    @OnClick(R.id.tv_location)
    public void setMyLocation() {
        // Opens the right drawer and loads a ProvinceFragment into its container, so the user can
        // pick a city.
        dLayout.openDrawer(rlCondRight);
        ProvinceFragment pf = new ProvinceFragment();
        Bundle data = new Bundle();
        // The flag in "addressKey" tells the province picker which flow it is serving.
        data.putInt("addressKey", Constant.ADDRESS_LBS_FLAG);
        pf.setArguments(data);
        // Uses the host activity's fragment manager, since the drawer container belongs to the
        // activity's view tree.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, pf).commit();
    }

    @OnClick(R.id.iv_area_more)
    public void getMoreArea() {
        // Passes the cached area list; before any stats arrive it is null, and the arrow stays
        // hidden only once a result has set its visibility.
        MoreAreaActivity.launch(context, areaStatList);
    }

    /**
     * Sends the city name as a JSON body, does the request on the IO scheduler and handles the
     * result on the main thread, because the handlers touch views.
     */
    private void getCurrLocCityInfo(String cityName) {
        JSONObject data = new JSONObject();
        data.put("cityName", cityName);
        // Any request error is logged and shown to the user as a short "city read failed" toast.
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
                        MyUtils.showToast("城市读取失败", Toast.LENGTH_SHORT, AppContext.getContext());
                    }
                });
    }

    /**
     * A null response is ignored silently; an rCode of "1" means success and any other code shows
     * the failure toast.
     */
    private void handleGetCurrLocCityResults(LetterCityVo letterCityVo) {
        if (letterCityVo != null) {
            if ("1".equals(letterCityVo.rCode)) {
                String abbrName = letterCityVo.data.abbrName;
                String cid = letterCityVo.data.id;
                // Only the city id from the lookup is used; it is then checked against the
                // service's list of supported cities.
                isSupportCity(cid);
            } else {
                MyUtils.showToast("城市读取失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }

    /**
     * A failure here is only logged, so the city slot and the stats stay as they were.
     */
    private void isSupportCity(String cityId) {
        UCService.createTestUCService().getSupportCity(cityId)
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
     * In both branches the chosen city is posted as an LBSEvent and written into slot 0, whose tag
     * holds the city id that switchTab(0) later sends as sellCityId.
     */
    private void HandleGetSupportCityResult(SupportCityVo result) {
        if (result != null) {
            if ("1".equals(result.rcode)) {
                // Takes the first entry of the returned list as the matching supported city.
                SupportCityVo.SupportCity supportCity = result.data.data.get(0);
                String cid = supportCity._id;
                String cName = supportCity.AbbrCNName;

                // onEvent in this class handles this event type by updating the location label,
                // saving the city and loading its stats.
                LBSEvent lbsEvent = new LBSEvent();
                lbsEvent.cityName = cName;
                lbsEvent.cityId = cid;
                EventBus.getDefault().post(lbsEvent);

                // The tag, not the text, carries the id used for later requests.
                tvBuiness_0.setText(cName);
                tvBuiness_0.setTag(cid);
            } else {
                //如果返回定位的城市不支持查询，就显示广州
                MyUtils.showToast("您所在的城市没有查询到车源信息，已为您切换到广州市", Toast.LENGTH_LONG, context);
                // The fixed id paired with the fallback city name, used when the located city is
                // not supported.
                String cid = "cit00450";
                String cName = "广州";

                LBSEvent lbsEvent = new LBSEvent();
                lbsEvent.cityName = cName;
                lbsEvent.cityId = cid;
                EventBus.getDefault().post(lbsEvent);

                tvBuiness_0.setText(cName);
                tvBuiness_0.setTag(cid);
            }
        }
    }

    /**
     * Loads a city's areas; errors show their raw message in a toast.
     */
    private void getHomeCarBasicDistrict(String cid) {
        UCService.createTestUCService().getHomeCarBasicDistrict(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TradingAreaVo>() {
                    @Override
                    public void call(TradingAreaVo result) {
                        handleGetHomeCarBasicDist(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get home car basic dist >>> " + throwable.getMessage());
                        MyUtils.showToast(throwable.getMessage(), Toast.LENGTH_SHORT, AppContext.getContext());
                    }
                });
    }

    /**
     * 构造所有商圈数据
     */
    private void handleGetHomeCarBasicDist(TradingAreaVo result) {
        if (result != null) {
            if ("1".equals(result.rcode)) {
                // Writes the first four areas into slots 1 to 4, with each area's id set as the
                // slot's tag.
                List<TradingAreaVo.TradingArea> districtList = result.data;
                if (districtList != null && districtList.size() > 0) {
                    tvBuiness_1.setText(districtList.get(0).CountyAbbrCNName);
                    tvBuiness_1.setTag(districtList.get(0)._id);
                    tvBuiness_2.setText(districtList.get(1).CountyAbbrCNName);
                    tvBuiness_2.setTag(districtList.get(1)._id);
                    tvBuiness_3.setText(districtList.get(2).CountyAbbrCNName);
                    tvBuiness_3.setTag(districtList.get(2)._id);
                    tvBuiness_4.setText(districtList.get(3).CountyAbbrCNName);
                    tvBuiness_4.setTag(districtList.get(3)._id);
                }
            } else {
                MyUtils.showToast("District初始化失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }

    /**
     * Asks for stats narrowed to one area by sending countyId along with sellCityId; the response
     * goes to the same handler as the city-wide request.
     */
    private void getHomeCarBasicDistrictStat(String cid, String dictId) {
        // A blocking progress dialog is shown for the request and dismissed in both the success
        // and the error callback.
        final SVProgressHUD loading = new SVProgressHUD(context);
        loading.showWithStatus("请稍后...");
        Map<String, String> reqMap = new HashMap<String, String>();
        reqMap.put("sellCityId", cid);
        reqMap.put("countyId", dictId);

        UCService.createTestUCService().getHomeCarBasicStat(reqMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HomeStatVo>() {
                    @Override
                    public void call(HomeStatVo result) {
                        loading.dismiss();
                        handleGetHomeCityStatResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("get home city district stat >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * Requests city-wide stats for the id stored in slot 0's tag; the result rebuilds the area
     * cache and the four area slots.
     */
    private void getHomeCarBasicStat(String cityId) {
        final SVProgressHUD loading = new SVProgressHUD(context);
        loading.showWithStatus("请稍后...");
        Map<String, String> reqMap = new HashMap<String, String>();
        reqMap.put("sellCityId", cityId);

        UCService.createTestUCService().getHomeCarBasicStat(reqMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HomeStatVo>() {
                    @Override
                    public void call(HomeStatVo result) {
                        loading.dismiss();
                        handleGetHomeCityStatResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("get home city stat error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * 构造总体数据
     */
    private void handleGetHomeCityStatResults(HomeStatVo result) {
        // rcode "1" fills areas and stats, "2" zeroes the four stat labels and leaves the area
        // slots as they were, and any other code shows a toast; a null result changes nothing.
        if (result != null) {
            if ("1".equals(result.rcode)) {
                HomeStatVo.Stat stat = result.data;
                // A null data object leaves the cache null, which hides the arrow and skips the
                // slot update below.
                areaStatList = stat != null ? stat.Areas : null;//所有的子商圈
                // There are only four named area slots, so the arrow to the full list is needed
                // only when there are more than four areas. It is hidden or shown again on every
                // result.
                if (areaStatList == null || areaStatList.size() <= 4) {
                    ivAreaMore.setVisibility(View.GONE);
                } else {
                    ivAreaMore.setVisibility(View.VISIBLE);
                }
                //显示具体的商圈(最多四个)
                if (areaStatList != null && areaStatList.size() > 0) {
                    // For n areas, slots 1 to n get names and become clickable and the rest are
                    // blanked and made non-clickable, e.g. with 2 areas, slots 3 and 4 show "" and
                    // ignore taps.
                    if (areaStatList.size() == 1) {
                        tvBuiness_1.setText(areaStatList.get(0).CountyCNName);
                        tvBuiness_2.setText("");
                        tvBuiness_3.setText("");
                        tvBuiness_4.setText("");
                        llBuiness_1.setClickable(true);
                        llBuiness_2.setClickable(false);
                        llBuiness_3.setClickable(false);
                        llBuiness_4.setClickable(false);
                    } else if (areaStatList.size() == 2) {
                        tvBuiness_1.setText(areaStatList.get(0).CountyCNName);
                        tvBuiness_2.setText(areaStatList.get(1).CountyCNName);
                        tvBuiness_3.setText("");
                        tvBuiness_4.setText("");
                        llBuiness_1.setClickable(true);
                        llBuiness_2.setClickable(true);
                        llBuiness_3.setClickable(false);
                        llBuiness_4.setClickable(false);
                    } else if (areaStatList.size() == 3) {
                        tvBuiness_1.setText(areaStatList.get(0).CountyCNName);
                        tvBuiness_2.setText(areaStatList.get(1).CountyCNName);
                        tvBuiness_3.setText(areaStatList.get(2).CountyCNName);
                        tvBuiness_4.setText("");
                        llBuiness_1.setClickable(true);
                        llBuiness_2.setClickable(true);
                        llBuiness_3.setClickable(true);
                        llBuiness_4.setClickable(false);
                    } else if (areaStatList.size() >= 4) {
                        // With more than four areas only the first four get slots; the rest are
                        // reachable through the "more" arrow.
                        tvBuiness_1.setText(areaStatList.get(0).CountyCNName);
                        tvBuiness_2.setText(areaStatList.get(1).CountyCNName);
                        tvBuiness_3.setText(areaStatList.get(2).CountyCNName);
                        tvBuiness_4.setText(areaStatList.get(3).CountyCNName);
                        llBuiness_1.setClickable(true);
                        llBuiness_2.setClickable(true);
                        llBuiness_3.setClickable(true);
                        llBuiness_4.setClickable(true);
                    }
                }

                // The city-wide figures are shown at once, and the same formatting is repeated per
                // area in fillDataToArea.
                if (stat != null) {
                    String recordCount = MyUtils.formatCountNumber(stat.RecordCount);
                    tvHomeRecordCount.setText(recordCount);

                    String formatAvgAge = AppContext.getContext().getResources().getString(R.string.home_fragment_avg_age);
                    // The average age is treated as months and cut to a whole number, e.g. 29.7
                    // becomes 29.
                    int age = (int)(stat.AvgAge);
                    // Whole years show as years, under a year as months, else as years plus
                    // months: 24 gives "2年", 8 gives "8个月", and 30 fills the format string with 2
                    // and 6; 0 hits the first case and shows "0年".
                    if (age % 12 == 0) {
                        tvAvgAge.setText((age / 12) + "年");
                    } else if (age / 12 < 1) {
                        tvAvgAge.setText(age + "个月");
                    } else {
                        tvAvgAge.setText(String.format(formatAvgAge, age / 12, age % 12));
                    }

                    // A zero mileage shows a bare "0" with no unit; other values are passed to the
                    // formatter unscaled and given the "万公里" unit.
                    if (stat.AvgMileage == 0) {
                        tvAvgKilo.setText("0");
                    } else {
                        tvAvgKilo.setText(MyUtils.formatPriceNumber(String.valueOf(stat.AvgMileage)) + "万公里");
                    }

                    if (stat.AvgPrice == 0) {
                        tvAvgPrice.setText("0");
                    } else {
                        // The price is divided by 10000 before formatting to get the "万" unit,
                        // e.g. 125000 gives "12.5".
                        tvAvgPrice.setText(MyUtils.formatPriceNumber(String.valueOf(stat.AvgPrice / 10000.0)) + "万");
                    }
                } else {
                    // Without a stats object all four labels show "0", matching the rcode "2"
                    // branch.
                    tvHomeRecordCount.setText("0");
                    tvAvgAge.setText("0");
                    tvAvgKilo.setText("0");
                    tvAvgPrice.setText("0");
                }

            } else if ("2".equals(result.rcode)) {
                tvHomeRecordCount.setText("0");
                tvAvgAge.setText("0");
                tvAvgKilo.setText("0");
                tvAvgPrice.setText("0");
            } else {
                MyUtils.showToast("统计数据获取失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }

    /**
     * Handles two event types and ignores the rest.
     */
    @Override
    public void onEvent(Object event) {
        // A newly chosen or located city updates the title, slot 0 and its id tag, then selects
        // slot 0 so the stats reload for the new city.
        if (event instanceof LBSEvent) {
            String cityName = ((LBSEvent) event).cityName;
            String cityId = ((LBSEvent) event).cityId;
            tvLocation.setText(cityName);
            tvBuiness_0.setText(cityName);
            tvBuiness_0.setTag(cityId);

            // Saves the id and name under their own keys; initData reads the name back under the
            // "bdLocCity" key.
            GlobalField.saveField(AppContext.getContext(), "bdLocCityId", cityId);
            GlobalField.saveField(AppContext.getContext(), "bdLocCityName", cityName);
            // Must come after the tag is set, because switchTab(0) reads the city id from that
            // tag.
            switchTab(0);
        } else if (event instanceof SlidingCloseEvent) {
            // Closes the province drawer, which cannot be swiped shut by the user because it is
            // locked.
            dLayout.closeDrawer(rlCondRight);
        }
    }

    /**
     * 初始化小圆点
     */
    private void initPoints() {
        // The loop count of two has to match ServerPagerAdapter's getCount, because onPageSelected
        // passes the page index straight to setCurrentPoint.
        pointList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ImageView point = new ImageView(AppContext.getContext());
            // Five dp of padding on every side, converted to pixels for this screen's density,
            // spaces the dots apart.
            int padding = DisplayUtils.dip2px(AppContext.getContext(), 5);
            point.setPadding(padding, padding, padding, padding);
            point.setImageResource(R.drawable.guide_point_selector);
            // All dots start disabled; the selector drawable shows the enabled one as the current
            // page.
            point.setEnabled(false);
            pointList.add(point);
            llPointContainer.addView(point);
        }
        // Marks page 0 as current, since the pager opens on its first page.
        setCurrentPoint(0);
    }

    /**
     * 设置当前点
     */
    private void setCurrentPoint(int position) {
        // Enables only the dot at the given index; an index out of range leaves every dot
        // disabled.
        for (int i = 0; i < pointList.size(); i++) {
            if (i == position) {
                pointList.get(i).setEnabled(true);
            } else {
                pointList.get(i).setEnabled(false);
            }
        }
    }

    @Override
    public void setListener() {
        // Slot 0 is the whole city and slots 1 to 4 are areas; every one of them routes to onClick
        // below.
        llBuiness_0.setOnClickListener(this);
        llBuiness_1.setOnClickListener(this);
        llBuiness_2.setOnClickListener(this);
        llBuiness_3.setOnClickListener(this);
        llBuiness_4.setOnClickListener(this);
        // Page changes feed onPageSelected, which moves the dot indicator.
        vpServer.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        // Maps each slot container to its index; any other view id is ignored.
        switch (view.getId()) {
            case R.id.ll_buiness_0:
                switchTab(0);
                break;
            case R.id.ll_buiness_1:
                switchTab(1);
                break;
            case R.id.ll_buiness_2:
                switchTab(2);
                break;
            case R.id.ll_buiness_3:
                switchTab(3);
                break;
            case R.id.ll_buiness_4:
                switchTab(4);
                break;
        }
    }

    /**
     * Highlights the chosen slot with red text and its line visible and its circle hidden, resets
     * the others, then loads that slot's data.
     */
    private void switchTab(int position) {

        switch (position) {
            case 0:
                tvBuiness_0.setTextColor(AppContext.getContext().getResources().getColor(R.color.red));
                tvBuiness_1.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_2.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_3.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_4.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));

                view_0.setVisibility(View.VISIBLE);
                view_0_less.setVisibility(View.GONE);
                view_1.setVisibility(View.GONE);
                view_1_less.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.GONE);
                view_2_less.setVisibility(View.VISIBLE);
                view_3.setVisibility(View.GONE);
                view_3_less.setVisibility(View.VISIBLE);
                view_4.setVisibility(View.GONE);
                view_4_less.setVisibility(View.VISIBLE);

                // Only slot 0 makes a network request, using the city id stored in its tag.
                getHomeCarBasicStat((String) tvBuiness_0.getTag());
                break;
            case 1:

                tvBuiness_0.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_1.setTextColor(AppContext.getContext().getResources().getColor(R.color.red));
                tvBuiness_2.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_3.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_4.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));

                view_0.setVisibility(View.GONE);
                view_0_less.setVisibility(View.VISIBLE);
                view_1.setVisibility(View.VISIBLE);
                view_1_less.setVisibility(View.GONE);
                view_2.setVisibility(View.GONE);
                view_2_less.setVisibility(View.VISIBLE);
                view_3.setVisibility(View.GONE);
                view_3_less.setVisibility(View.VISIBLE);
                view_4.setVisibility(View.GONE);
                view_4_less.setVisibility(View.VISIBLE);

                // Slot n shows the cached area at index n - 1, so slot 1 reads the first area.
                fillDataToArea(0);
                break;
            case 2:
                tvBuiness_0.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_1.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_2.setTextColor(AppContext.getContext().getResources().getColor(R.color.red));
                tvBuiness_3.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_4.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));

                view_0.setVisibility(View.GONE);
                view_0_less.setVisibility(View.VISIBLE);
                view_1.setVisibility(View.GONE);
                view_1_less.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.VISIBLE);
                view_2_less.setVisibility(View.GONE);
                view_3.setVisibility(View.GONE);
                view_3_less.setVisibility(View.VISIBLE);
                view_4.setVisibility(View.GONE);
                view_4_less.setVisibility(View.VISIBLE);

                fillDataToArea(1);
                break;
            case 3:
                tvBuiness_0.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_1.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_2.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_3.setTextColor(AppContext.getContext().getResources().getColor(R.color.red));
                tvBuiness_4.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));

                view_0.setVisibility(View.GONE);
                view_0_less.setVisibility(View.VISIBLE);
                view_1.setVisibility(View.GONE);
                view_1_less.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.GONE);
                view_2_less.setVisibility(View.VISIBLE);
                view_3.setVisibility(View.VISIBLE);
                view_3_less.setVisibility(View.GONE);
                view_4.setVisibility(View.GONE);
                view_4_less.setVisibility(View.VISIBLE);

                fillDataToArea(2);
                break;
            case 4:

                tvBuiness_0.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_1.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_2.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_3.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvBuiness_4.setTextColor(AppContext.getContext().getResources().getColor(R.color.red));

                view_0.setVisibility(View.GONE);
                view_0_less.setVisibility(View.VISIBLE);
                view_1.setVisibility(View.GONE);
                view_1_less.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.GONE);
                view_2_less.setVisibility(View.VISIBLE);
                view_3.setVisibility(View.GONE);
                view_3_less.setVisibility(View.VISIBLE);
                view_4.setVisibility(View.VISIBLE);
                view_4_less.setVisibility(View.GONE);

                fillDataToArea(3);
                break;
        }
    }

    /**
     * Shows one area's stats from the cache without a request, using the same formatting as the
     * city-wide result.
     */
    private void fillDataToArea(int position) {
        // An index past the cache, such as a blank slot when the city has fewer areas, leaves the
        // labels showing the previous values.
        if (areaStatList != null && areaStatList.size() > 0 && position < areaStatList.size()) {
            HomeStatVo.AreaStat stat = areaStatList.get(position);
            if (stat != null) {
                String recordCount = MyUtils.formatCountNumber(stat.RecordCount);
                tvHomeRecordCount.setText(recordCount);

                String formatAvgAge = AppContext.getContext().getResources().getString(R.string.home_fragment_avg_age);

                // Same month handling as the city level: 14 gives 1 year and 2 months through the
                // format string.
                int age = (int)(stat.AvgAge);
                if (age % 12 == 0) {
                    tvAvgAge.setText((age / 12) + "年");
                } else if (age / 12 < 1) {
                    tvAvgAge.setText(age + "个月");
                } else {
                    tvAvgAge.setText(String.format(formatAvgAge, age / 12, age % 12));
                }

                if (stat.AvgMileage == 0) {
                    tvAvgKilo.setText("0");
                } else {
                    tvAvgKilo.setText(MyUtils.formatPriceNumber(String.valueOf(stat.AvgMileage)) + "万公里");
                }

                if (stat.AvgPrice == 0) {
                    tvAvgPrice.setText("0");
                } else {
                    tvAvgPrice.setText(MyUtils.formatPriceNumber(String.valueOf(stat.AvgPrice / 10000.0)) + "万");
                }
            } else {
                // A null entry in the cached list zeroes all four labels.
                tvHomeRecordCount.setText("0");
                tvAvgAge.setText("0");
                tvAvgKilo.setText("0");
                tvAvgPrice.setText("0");
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the dot indicator on the page the user moved to.
     */
    @Override
    public void onPageSelected(int position) {
        setCurrentPoint(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Serves the two pre-inflated shortcut pages; the view itself is the page key, so nothing is
     * rebuilt as pages come and go.
     */
    class ServerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Fixed at two, which must equal the size of serverViewList and of pointList, or a
            // lookup by position goes out of range.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Compares by identity, because instantiateItem returns the page view itself as the
            // key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the cached layout; destroyItem detaches it before it is attached again, since
            // a view can have only one parent.
            LinearLayout layout = serverViewList.get(position);
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the page; it stays in serverViewList for reuse.
            container.removeView((LinearLayout) object);
        }
    }

    /**
     * 初始化viewpager对应的view
     */
    private void initBusinessLayout() {
        // Builds both pager pages and wires their shortcut icons; clearing the list first keeps it
        // at two pages if initView runs again.
        LinearLayout businessPageOne = (LinearLayout) View.inflate(AppContext.getContext(), R.layout.page_business_one, null);
        LinearLayout businessPageOneTwo = (LinearLayout) View.inflate(AppContext.getContext(), R.layout.page_business_two, null);

        serverViewList.clear();
        serverViewList.add(businessPageOne);
        serverViewList.add(businessPageOneTwo);

        final ImageView ivCarRecord = (ImageView) businessPageOne.findViewById(R.id.iv_car_recoed);
        final ImageView ivCollectedCar = (ImageView) businessPageOne.findViewById(R.id.iv_collected_car);
        final ImageView ivNewCarMarket = (ImageView) businessPageOne.findViewById(R.id.iv_new_car_market);
        final ImageView ivMaintain = (ImageView) businessPageOne.findViewById(R.id.iv_maintain);

        // The second page has one shortcut; it and the maintenance icon only show a "coming soon"
        // toast.
        final ImageView ivInsurance = (ImageView) businessPageOneTwo.findViewById(R.id.iv_insurance);

        ivCarRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarRecordActivity.launch(getActivity());
            }
        });

        ivCollectedCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCollectActivity.launch(getActivity());
            }
        });

        ivNewCarMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCarMarketActivity.launch(getActivity());
            }
        });

        ivMaintain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows "即将上线" instead of opening a screen.
                MyUtils.showToast("即将上线", getActivity());
            }
        });

        ivInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtils.showToast("即将上线", getActivity());
            }
        });
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the superclass lifecycle call.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
