/*
 * Shows a paged, filterable list of used-car listings for the user's city, with pull-to-refresh, a
 * side filter drawer and a title bar that hides while the user swipes up. Startup turns a city
 * name (saved or default) into a city id through two service calls, and the found city, or a fixed
 * default city when a call fails, is posted as an LBSEvent on the EventBus. onEvent handles that
 * event by storing the city id, installing the refresh handler and triggering an automatic
 * refresh. Sort, age, mileage and model changes write the shared filter fields, reset the page to
 * 1 and trigger the same refresh, which rebuilds the request from those fields. Scrolling to the
 * bottom fetches further pages through loadMore, and a sequence counter drops page results that a
 * newer refresh has overtaken.
 */
package com.selraren.usedcar.activity.v120;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.CarSourceActivity;
import com.selraren.usedcar.activity.LocationActivity;
import com.selraren.usedcar.activity.MainActivity;
import com.selraren.usedcar.activity.NewCarMarketActivity;
import com.selraren.usedcar.activity.SearchActivity;
import com.selraren.usedcar.adapter.CarSourceAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Api;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.cmd.UCApi;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.conf.Constant;
import com.selraren.usedcar.event.BrandModelEvent;
import com.selraren.usedcar.event.HasCarEvent;
import com.selraren.usedcar.event.LBSEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.event.SlidingMenuClosedEvent;
import com.selraren.usedcar.event.SlidingMenuOpenedEvent;
import com.selraren.usedcar.fragment.BaseFragment;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.ResponseVo;
import com.selraren.usedcar.vo.SupportCityVo;
import com.selraren.usedcar.vo.v202.LetterCityVo;
import com.selraren.usedcar.vo.v202.UsedCarSrcListVo;
import com.selraren.usedcar.widget.FilterPopupWindow;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeCarSrcFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Labels for the three drop-down filters; an item's array index is the position that the
     * matching filter handler switches on, and for the age and mileage lists position 0 clears
     * that filter.
     */
    private static final String[] GLOBAL_FILTER = {"默认排序", "价格升序", "价格降序", "里程升序", "最小车龄"};
    private static final String[] AGE_FILTER = {"不限", "< 1年", "1 ~ 3年", "3 ~ 5年", "> 5年"};
    private static final String[] KILO_FILTER = {"不限", "< 1万公里", "1 ~ 3万公里", "3 ~ 5万公里", "> 5万公里"};

    /**
     * Filter state read by both request builders; a null or empty value leaves its parameter out
     * of the request, so clearing a filter means setting it back to null.
     */
    private String mModelName = "车型";
    private String mModelId;
    private String mCityId;
    private String mSortCode = "0";
    private String mMinUCAge;
    private String mMaxUCAge;
    private String mMinMileage;
    private String mMaxMileage;
    /**
     * One-based page number sent as pageNum; refreshes and filter changes set it to 1, and
     * load-more advances it before the request and steps it back when that page fails or returns
     * rCode "2".
     */
    private int mP = 1;
    /**
     * Refresh generation counter, raised by each getCarSourceFromServer call and captured by
     * loadMore to tell whether its page still belongs to the current listing.
     */
    private int mLoadSeq;
    /**
     * Page size sent with every request, also used by the scroll listener as the minimum row count
     * before load-more is tried.
     */
    private static final int mPs = 20;

    @BindView(R.id.home_title_bar)
    FrameLayout homeTitleBar;
    @BindView(R.id.rl_title_search)
    RelativeLayout rlTitleSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_mode_common)
    RelativeLayout rlModeCommon;
    @BindView(R.id.rl_mode_home)
    RelativeLayout rlModeHome;
    @BindView(R.id.ll_top)
    LinearLayout viewSplit;
    @BindView(R.id.rl_filter_global)
    RelativeLayout rlFilterGlobal;
    @BindView(R.id.rl_filter_model)
    RelativeLayout rlFilterModel;
    @BindView(R.id.rl_filter_age)
    RelativeLayout rlFilterAge;
    @BindView(R.id.rl_filter_kilo)
    RelativeLayout rlFilterKilo;
    @BindView(R.id.home_drawer_layout)
    DrawerLayout dLayout;
    @BindView(R.id.rl_cond_right)
    RelativeLayout rlCondRight;
    @BindView(R.id.lv_home_source)
    ListView lvHomeSource;
    @BindView(R.id.rl_car_src_no_data)
    RelativeLayout rlCarSrcNoData;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_order_default)
    TextView tvOrderDefault;
    @BindView(R.id.tv_order_model)
    TextView tvOrderModel;
    @BindView(R.id.iv_order_model)
    ImageView ivOrderModel;
    @BindView(R.id.tv_order_age)
    TextView tvOrderAge;
    @BindView(R.id.iv_order_age)
    ImageView ivOrderAge;
    @BindView(R.id.tv_order_kilo)
    TextView tvOrderKilo;
    @BindView(R.id.iv_order_kilo)
    ImageView ivOrderKilo;
    @BindView(R.id.iv_order_global)
    ImageView ivOrderGlobal;
    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.iv_scroll_to_top)
    ImageView ivScrollToTop;

    private CarSourceAdapter carSourceAdapter;
    /**
     * The list handed to carSourceAdapter is this same instance, so appending or clearing it here
     * changes what the adapter shows once it is notified or reset.
     */
    private List<UsedCarSrcListVo.Data.UsedCarSrc> usedCarList;
    /**
     * Load-more footer, inflated once and added to the list only while a page request is in
     * flight; its presence is what blocks a second request.
     */
    private View footview;
    /**
     * Created in initData and registered with MainActivity; it is unregistered while the filter
     * drawer or the sliding menu is open, so title bar hiding stops then.
     */
    MainActivity.MyOnTouchListener myOnTouchListener;

    /**
     * Raw screen coordinates of the previous touch event, used to measure each move step for
     * hiding or showing the title bar.
     */
    private float lastX = 0;
    private float lastY = 0;
    /**
     * City found by the location lookup, passed to LocationActivity by setMyLocation; these are
     * separate from mCityId, which is what the listing requests use.
     */
    private String cityName = "";
    private String cityId = "";

    /**
     * Header row shown above the listings when the new-car check reports rcode "0".
     */
    View hasUpdateView;

    @Override
    public View initView() {
        // The header view is inflated here so it exists before any HasCarEvent handler tries to
        // add or remove it.
        hasUpdateView = LayoutInflater.from(context).inflate(R.layout.has_update_view, null);
        return View.inflate(AppContext.getContext(), R.layout.fragment_home_car_src, null);
    }

    /**
     * Runs at the start of initData and uses the bound views, so it must not be moved before view
     * binding.
     */
    private void afterInitView() {
        rlModeCommon.setVisibility(View.GONE);
        rlModeHome.setVisibility(View.VISIBLE);

        // Locked closed so an edge swipe cannot open the filter drawer.
        dLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ViewGroup.LayoutParams layoutParams = rlCondRight.getLayoutParams();
        int[] screenSize = MyUtils.getDeviceScreenWidthAndHeight();
        int width = screenSize[0];
        // Integer division runs before the multiply, so a 1080-pixel-wide screen gives 360 * 2 =
        // 720 and a 1081-pixel one also gives 720.
        layoutParams.width = width / 3 * 2;
        rlCondRight.setLayoutParams(layoutParams);

        // While the drawer is open the title-bar touch listener is removed from MainActivity, and
        // it is registered again when the drawer closes.
        dLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                ((MainActivity) context).unregisterMyOnTouchListener(myOnTouchListener);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                ((MainActivity) context).registerMyOnTouchListener(myOnTouchListener);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        footview = View.inflate(AppContext.getContext(), R.layout.footer_load_more, null);
        // When the adapter has no rows, for example after an rCode "2" reply clears the list, the
        // list shows the no-data layout instead.
        lvHomeSource.setEmptyView(rlCarSrcNoData);
    }

    @Override
    public void initData() {
        afterInitView();

        // A missing or empty saved name falls back to the default city name, so a city lookup
        // always runs at startup.
        String cityName = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCity", null);
        if (!TextUtils.isEmpty(cityName)) {
            getCurrLocCityInfo(cityName);
        } else {
            getCurrLocCityInfo("广州市");
        }

        // Hides the title bar on upward moves and shows it on downward moves, measured per move
        // event and not as a total from the touch-down point.
        myOnTouchListener = new MainActivity.MyOnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                float x = ev.getRawX();
                float y = ev.getRawY();
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_MOVE:

                        // Example: lastY 500 and y 480 give dy 20 and an upward slide, so the bar
                        // hides; a 10-pixel step does nothing because the threshold is more than
                        // 15.
                        int dy = (int) Math.abs(y - lastY);
                        boolean isUpSlide = (y - lastY) < 0;
                        if (isUpSlide) {
                            if (dy > 15) {
                                homeTitleBar.setVisibility(View.GONE);
                            }
                        } else {
                            if (dy > 15) {
                                homeTitleBar.setVisibility(View.VISIBLE);
                            }
                        }

                        // Both coordinates are refreshed on every move, so each check compares
                        // only against the previous event.
                        lastY = y;
                        lastX = x;
                        break;
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to continue its normal dispatch, so list
                // scrolling still works.
                return false;
            }
        };
        ((MainActivity) context).registerMyOnTouchListener(myOnTouchListener);
    }

    /**
     * First of two chained lookups: the city name is resolved to a city record, and on success its
     * id goes to isSupportCity.
     */
    private void getCurrLocCityInfo(String cityName) {

        JSONObject data = new JSONObject();
        data.put("cityName", cityName);

        UC202Api service = UC202Service.createUCService();
        service.getLocCityInfo(data)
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
                        // As when the support check fails: the list loads for the default city.
                        postDefaultCity();
                    }
                });
    }

    /**
     * On rCode "1" the city name and id are kept for setMyLocation and the support check starts;
     * any other code only shows a toast, and no LBSEvent is posted on this path, so the list is
     * not loaded from it.
     */
    private void handleGetCurrLocCityResults(LetterCityVo letterCityVo) {
        if (letterCityVo != null) {
            if ("1".equals(letterCityVo.rCode)) {
                cityName = letterCityVo.data.abbrName;
                String cid = letterCityVo.data.id;
                cityId = cid;
                isSupportCity(cid);
            } else {
                MyUtils.showToast("城市获取失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }

    /**
     * Second lookup, asking whether the located city has listings; both of its outcomes end in an
     * LBSEvent.
     */
    private void isSupportCity(String cityId) {
        UCApi service = UCService.createTestUCService();
        service.getSupportCity(cityId).subscribeOn(Schedulers.io())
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
                        postDefaultCity();
                    }
                });
    }

    /**
     * Posts the fixed default city, which onEvent handles like any located city by loading its
     * listings.
     */
    private void postDefaultCity() {
        LBSEvent lbsEvent = new LBSEvent();
        lbsEvent.cityName = "广州";
        lbsEvent.cityId = "cit00450";
        EventBus.getDefault().post(lbsEvent);
    }

    /**
     * On rcode "1" the first supported city in the reply is used; any other code shows a toast and
     * switches to the default city, and either way onEvent receives the chosen city.
     */
    private void HandleGetSupportCityResult(SupportCityVo result) {
        if (result != null) {
            String cid = "";
            String cName = "";
            if ("1".equals(result.rcode)) {
                SupportCityVo.SupportCity supportCity = result.data.data.get(0);
                cid = supportCity._id;
                cName = supportCity.AbbrCNName;
            } else {
                MyUtils.showToast("您所在的城市没有查询到车源信息，已为您切换到广州市", Toast.LENGTH_LONG, context);
                cid = "cit00450";
                cName = "广州";
            }
            LBSEvent lbsEvent = new LBSEvent();
            lbsEvent.cityName = cName;
            lbsEvent.cityId = cid;
            EventBus.getDefault().post(lbsEvent);
        }
    }


    /**
     * Builds the same parameter map as getCarSourceFromServer but does not raise mLoadSeq, because
     * a following page must not invalidate the refresh it extends.
     */
    private void loadMore() {
        Map<String, String> reqMap = new HashMap<>();
        // Captured now so that the callbacks can tell whether a refresh started while this page
        // was loading.
        final int seq = mLoadSeq;

        reqMap.put("pageSize", String.valueOf(mPs));
        // mP is at least 1 whenever a request is built, so pageNum is always sent in
        // practice.
        if(mP != 0) {
            reqMap.put("pageNum", String.valueOf(mP));
        }
        if(!TextUtils.isEmpty(mCityId)) {
            reqMap.put("sellCityId", mCityId);
        }
        if(!TextUtils.isEmpty(mSortCode)) {
            reqMap.put("sortCode", mSortCode);
        }
        if(!TextUtils.isEmpty(mModelId)) {
            reqMap.put("modelId", mModelId);
        }
        if(!TextUtils.isEmpty(mMinUCAge)) {
            reqMap.put("startAge", mMinUCAge);
        }
        if(!TextUtils.isEmpty(mMaxUCAge)) {
            reqMap.put("endAge", mMaxUCAge);
        }
        if(!TextUtils.isEmpty(mMinMileage)) {
            reqMap.put("startMileage", mMinMileage);
        }
        if(!TextUtils.isEmpty(mMaxMileage)) {
            reqMap.put("endMileage", mMaxMileage);
        }

        UC202Api service = UC202Service.createUCService();
        service.getUCSourcePageList(reqMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UsedCarSrcListVo>() {
                    @Override
                    public void call(UsedCarSrcListVo result) {
                        // The footer is removed even for a stale reply, so the footer-count check
                        // in the scroll listener releases and later load-more attempts can run.
                        lvHomeSource.removeFooterView(footview);
                        // Example: a load-more captures seq 3, the user changes a filter and the
                        // refresh raises mLoadSeq to 4; the old page then arrives with 3 != 4 and
                        // is dropped instead of being appended to the new listing.
                        if (seq == mLoadSeq) {
                            handleLoadMoreResults(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        lvHomeSource.removeFooterView(footview);
                        if (seq == mLoadSeq) {
                            // Only the current generation steps back; a refresh that overtook this
                            // request has already set mP to 1, and stepping back would spoil that
                            // value.
                            mP--;
                        }
                        MyLog.d("get home car source list error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * Appends a following page to the rows already shown; rCode "1" is data, "2" means no further
     * pages, and anything else is treated as a failure.
     */
    private void handleLoadMoreResults(UsedCarSrcListVo result) {
        if (result != null) {
            if ("1".equals(result.rCode)) {

                List<UsedCarSrcListVo.Data.UsedCarSrc> moreData = result.data.content;

                // Appends only when rows already exist, and because the adapter holds this same
                // list, notifying it is enough to show the new rows.
                if (moreData != null && usedCarList.size() > 0) {
                    //  加载更多的数据添加到适配器的数据源中,并且更新适配器
                    usedCarList.addAll(moreData);
                    carSourceAdapter.setUsedCarList(usedCarList);
                    carSourceAdapter.notifyDataSetChanged();
                }
            } else if("2".equals(result.rCode)) {
                MyUtils.showToast("没有更多车源了", Toast.LENGTH_SHORT, AppContext.getContext());
                // Stepping back means the next scroll to the bottom asks for the same page number
                // again.
                mP--;
            } else {
                MyUtils.showToast("数据获取失败，请检查网络链接", Toast.LENGTH_SHORT, AppContext.getContext());
                mP--;
            }
        }
    }

    /**
     * Loads page mP, which callers have reset to 1, as a fresh listing that replaces the adapter;
     * it runs from the refresh handler that onEvent installs.
     */
    private void getCarSourceFromServer() {
        Map<String, String> reqMap = new HashMap<>();
        // Raising the generation makes any load-more still in flight discard its result.
        mLoadSeq++;

        reqMap.put("pageSize", String.valueOf(mPs));
        if(mP != 0) {
            reqMap.put("pageNum", String.valueOf(mP));
        }
        if(!TextUtils.isEmpty(mCityId)) {
            reqMap.put("sellCityId", mCityId);
        }
        if(!TextUtils.isEmpty(mSortCode)) {
            reqMap.put("sortCode", mSortCode);
        }
        if(!TextUtils.isEmpty(mModelId)) {
            reqMap.put("modelId", mModelId);
        }
        if(!TextUtils.isEmpty(mMinUCAge)) {
            reqMap.put("startAge", mMinUCAge);
        }
        if(!TextUtils.isEmpty(mMaxUCAge)) {
            reqMap.put("endAge", mMaxUCAge);
        }
        if(!TextUtils.isEmpty(mMinMileage)) {
            reqMap.put("startMileage", mMinMileage);
        }
        if(!TextUtils.isEmpty(mMaxMileage)) {
            reqMap.put("endMileage", mMaxMileage);
        }

        UC202Api service = UC202Service.createUCService();
        service.getUCSourcePageList(reqMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UsedCarSrcListVo>() {
                               @Override
                               public void call(UsedCarSrcListVo result) {
                                   handleGetUsedCarSrcListResults(result);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // The refresh header is closed on both error and completion, so
                                   // a failed request does not leave the spinner showing.
                                   mPtrFrameLayout.refreshComplete();
                                   MyLog.d("get home car source list error >>> " + throwable.getMessage());
                               }
                           }, new Action0() {

                               @Override
                               public void call() {
                                   mPtrFrameLayout.refreshComplete();
                               }
                           });

    }

    /**
     * rcode "0" shows the update header and any other reply removes it.
     */
    private void handlehasNewCarResults(ResponseVo responseVo) {

        if (responseVo != null && "0".equals(responseVo.rcode)) {
            // Removing before adding keeps the header from being added twice when the event
            // arrives more than once.
            lvHomeSource.removeHeaderView(hasUpdateView);
            lvHomeSource.addHeaderView(hasUpdateView);
        } else {
            lvHomeSource.removeHeaderView(hasUpdateView);
        }
    }

    /**
     * rCode "1" with rows replaces the list and sets a new adapter; rCode "1" with an empty or
     * null content list changes nothing, so the previous rows stay on screen.
     */
    private void handleGetUsedCarSrcListResults(UsedCarSrcListVo result) {
        if (result != null) {
            if ("1".equals(result.rCode)) {
                List<UsedCarSrcListVo.Data.UsedCarSrc> content = result.data.content;
                if (content != null && content.size() > 0) {
                    usedCarList = content;
                    carSourceAdapter = new CarSourceAdapter(usedCarList);
                    lvHomeSource.setAdapter(carSourceAdapter);
                }

            } else if("2".equals(result.rCode)) {
                // rCode "2" means no matching listings: the list is emptied in place, or created
                // if none exists, and the new empty adapter makes the no-data view appear.
                if (usedCarList != null) {
                    usedCarList.clear();
                } else {
                    usedCarList = new ArrayList<>();
                }
                carSourceAdapter = new CarSourceAdapter(usedCarList);
                lvHomeSource.setAdapter(carSourceAdapter);

            } else {
                MyUtils.showToast("车源数据获取失败，请检查网络", Toast.LENGTH_SHORT, AppContext.getContext());
            }

        }
    }

    /**
     * Receives EventBus events; the location event must come first, because it installs the
     * refresh handler that every later autoRefresh call depends on.
     */
    @Override
    public void onEvent(Object event) {
        if (event instanceof LBSEvent) {
            //处理定位结果
            String cityName = ((LBSEvent) event).cityName;
            String cityId = ((LBSEvent) event).cityId;
            tvLocation.setText(cityName);
            // Stores the chosen city in preferences under its own pair of keys.
            GlobalField.saveField(AppContext.getContext(), "bdLocCityId", cityId);
            GlobalField.saveField(AppContext.getContext(), "bdLocCityName", cityName);
            mCityId = cityId;
            mP = 1;
            // Installed again on every location event; each pull or autoRefresh starts page 1 with
            // the current filter fields.
            mPtrFrameLayout.setPtrHandler(new PtrHandler() {
                  @Override
                  public void onRefreshBegin(PtrFrameLayout frame) {
                      mP = 1;
                      getCarSourceFromServer();
                  }

                  @Override
                  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                      // A pull is allowed only when the list is scrolled to its top, using the
                      // library's default check.
                      return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                  }
              }
            );

            // Pull behavior: the pull resists at a factor of 1.7, a refresh needs a pull of 1.2
            // times the header height and starts on release, since pull-to-refresh is off, and the
            // header stays visible while loading.
            mPtrFrameLayout.setResistance(1.7f);
            mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
            mPtrFrameLayout.setDurationToClose(200);
            mPtrFrameLayout.setDurationToCloseHeader(1000);
            mPtrFrameLayout.setPullToRefresh(false);
            mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
            // Deferred by 200 ms and run through the frame, so the refresh header animates and
            // onRefreshBegin does the actual load.
            mPtrFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrFrameLayout.autoRefresh();
                }
            }, 200);

        } else if (event instanceof SlidingCloseEvent) {
            //关闭滑动栏
            dLayout.closeDrawer(rlCondRight);
        } else if (event instanceof SlidingMenuClosedEvent) {

            ((MainActivity) context).registerMyOnTouchListener(myOnTouchListener);

        } else if (event instanceof SlidingMenuOpenedEvent) {

            ((MainActivity) context).unregisterMyOnTouchListener(myOnTouchListener);

        } else if(event instanceof BrandModelEvent) {
            // A model event with both name and id empty clears the model filter and restores the
            // black default label; otherwise the label turns red and shows the model name.
            mModelName = ((BrandModelEvent) event).modelName;
            mModelId = ((BrandModelEvent) event).modelId;

            if(TextUtils.isEmpty(mModelName) && TextUtils.isEmpty(mModelId)) {
                tvOrderModel.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                tvOrderModel.setText("车型");
                ivOrderModel.setImageResource(R.drawable.icon_v120_drop_down_blk);
            } else {
                tvOrderModel.setTextColor(AppContext.getContext().getResources().getColor(R.color.red));
                tvOrderModel.setText(mModelName);
                ivOrderModel.setImageResource(R.drawable.icon_v120_drop_down_red);
            }

            // The next refresh starts from page 1 with the new mModelId.
            mP = 1;
            mPtrFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrFrameLayout.autoRefresh();
                }
            }, 200);

        } else if(event instanceof HasCarEvent) {
            // Asks whether new listings exist and shows or hides the update header from the reply;
            // failures are only logged.
            UCApi service = UCService.createTestUCService();
            service.hasNewCar()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseVo>() {
                        @Override
                        public void call(ResponseVo responseVo) {
                            handlehasNewCarResults(responseVo);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            MyLog.d("has new car error >>> " + throwable.getMessage());
                        }
                    });

        }
    }

    @Override
    public void setListener() {
        // Taps open the listing detail, and the scroll listener handles load-more and the
        // scroll-to-top button.
        lvHomeSource.setOnItemClickListener(this);
        lvHomeSource.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Load-more starts only when the scroll settles on the last row, the list
                        // holds at least a full page (mPs rows), and no footer is attached,
                        // meaning no page request is pending.
                        if (lvHomeSource.getLastVisiblePosition() == lvHomeSource.getCount() - 1
                                && lvHomeSource.getAdapter().getCount() >= mPs
                                && lvHomeSource.getFooterViewsCount() == 0) {
                            //给listview添加加载更多的布局
                            lvHomeSource.addFooterView(footview);
                            // The page number is advanced before the request and stepped back if
                            // the request fails or no more data exists.
                            mP++;
                            loadMore();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The button appears only when the first visible row is exactly 10 with more rows
                // below, and hides only at row 0; at any other position it keeps its last state.
                if (firstVisibleItem == 10 && (totalItemCount > firstVisibleItem + visibleItemCount)) {
                    ivScrollToTop.setVisibility(View.VISIBLE);
                } else if (firstVisibleItem == 0) {
                    ivScrollToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.iv_scroll_to_top)
    public void scroll2Top() {
        // Jumps straight to the first row without a smooth scroll.
        lvHomeSource.setSelection(0);
    }

    @OnClick(R.id.rl_order_location)
    public void setMyLocation() {
        // Passes the lookup's city name and id, which stay empty until handleGetCurrLocCityResults
        // succeeds.
        Bundle data = new Bundle();
        data.putInt("addressKey", Constant.ADDRESS_LBS_FLAG);
        data.putString("addressNameKey", cityName);
        data.putString("addressId", cityId);
        Intent intent = new Intent();
        intent.setClass(getContext(), LocationActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    @OnClick(R.id.rl_filter_global)
    public void filterDefaultOrder() {

        // The three popup filters share this pattern: a full-size popup placed below the filter
        // bar, a list of labels, and a background area that closes it.
        final View popView = View.inflate(AppContext.getContext(), R.layout.window_home_src_car, null);

        final FilterPopupWindow popupWindow = new FilterPopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(viewSplit);

        ListView lvFilter = (ListView) popView.findViewById(R.id.lv_filter);
        LinearLayout llPopBg = (LinearLayout) popView.findViewById(R.id.ll_pop_bg);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(), R.layout.item_common_filter, GLOBAL_FILTER);
        lvFilter.setAdapter(adapter);

        // Any touch on the area around the list dismisses the popup; returning false does not
        // consume the event.
        llPopBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                popupWindow.dismiss();
                return false;
            }
        });

        lvFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyLog.d("排序 >>>>> " + GLOBAL_FILTER[position]);

                // Positions map to sort codes 0→"0", 1→"2", 2→"3", 3→"4" and 4→"5", so code "1" is
                // never sent from this menu; the label shows the chosen item's text.
                mP = 1;
                switch (position) {
                    case 0:
                        mSortCode = "0";
                        tvOrderDefault.setText("默认排序");
                        break;
                    case 1:
                        mSortCode = "2";
                        tvOrderDefault.setText("价格升序");
                        break;
                    case 2:
                        mSortCode = "3";
                        tvOrderDefault.setText("价格降序");
                        break;
                    case 3:
                        mSortCode = "4";
                        tvOrderDefault.setText("里程升序");
                        break;
                    case 4:
                        mSortCode = "5";
                        tvOrderDefault.setText("最小车龄");
                        break;
                }
                mP = 1;
                // The delayed autoRefresh runs onRefreshBegin, which sends the new sortCode with
                // page 1.
                mPtrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrameLayout.autoRefresh();
                    }
                }, 200);

                popupWindow.dismiss();
            }
        });
    }

    @OnClick(R.id.rl_filter_age)
    public void filterCarAge() {
        final View popView = View.inflate(AppContext.getContext(), R.layout.window_home_src_car, null);

        final FilterPopupWindow popupWindow = new FilterPopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(viewSplit);

        ListView lvFilter = (ListView) popView.findViewById(R.id.lv_filter);
        LinearLayout llPopBg = (LinearLayout) popView.findViewById(R.id.ll_pop_bg);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(), R.layout.item_common_filter, AGE_FILTER);
        lvFilter.setAdapter(adapter);

        llPopBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return false;
            }
        });

        lvFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 sends only endAge "1", positions 2 and 3 send both bounds, position 4
                // sends only startAge "5", and position 0 clears both; any active choice turns the
                // label red.
                MyLog.d("车龄 >>>>> " + AGE_FILTER[position]);
                int ageColor = R.color.black;
                int ageDrawable = R.drawable.icon_v120_drop_down_blk;
                String ageName = "车龄";

                mP = 1;
                switch (position) {
                    case 1:
                        mMinUCAge = null;
                        mMaxUCAge = "1";
                        ageName = "<1年";
                        ageDrawable = R.drawable.icon_v120_drop_down_red;
                        ageColor = R.color.red;
                        break;

                    case 2:
                        mMinUCAge = "1";
                        mMaxUCAge = "3";
                        ageName = "1~3年";
                        ageDrawable = R.drawable.icon_v120_drop_down_red;
                        ageColor = R.color.red;
                        break;

                    case 3:
                        mMinUCAge = "3";
                        mMaxUCAge = "5";
                        ageName = "3~5年";
                        ageDrawable = R.drawable.icon_v120_drop_down_red;
                        ageColor = R.color.red;
                        break;

                    case 4:
                        mMinUCAge = "5";
                        mMaxUCAge = null;
                        ageName = ">5年";
                        ageDrawable = R.drawable.icon_v120_drop_down_red;
                        ageColor = R.color.red;
                        break;
                    default:
                        mMinUCAge = null;
                        mMaxUCAge = null;
                        ageName = "车龄";
                        ageDrawable = R.drawable.icon_v120_drop_down_blk;
                        ageColor = R.color.black;

                        break;
                }


                tvOrderAge.setTextColor(AppContext.getContext().getResources().getColor(ageColor));
                tvOrderAge.setText(ageName);
                ivOrderAge.setImageResource(ageDrawable);

                // As with the sort menu, the new age bounds reach the server through the delayed
                // refresh.
                mP = 1;
                mPtrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrameLayout.autoRefresh();
                    }
                }, 200);
                popupWindow.dismiss();
            }
        });
    }

    @OnClick(R.id.rl_filter_kilo)
    public void filterCarKilo() {

        final View popView = View.inflate(AppContext.getContext(), R.layout.window_home_src_car, null);

        final FilterPopupWindow popupWindow = new FilterPopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(viewSplit);

        ListView lvFilter = (ListView) popView.findViewById(R.id.lv_filter);
        LinearLayout llPopBg = (LinearLayout) popView.findViewById(R.id.ll_pop_bg);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(), R.layout.item_common_filter, KILO_FILTER);
        lvFilter.setAdapter(adapter);

        llPopBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return false;
            }
        });

        lvFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the age filter on startMileage and endMileage, using the same numbers
                // that appear in the labels; position 0 clears both bounds and the label turns
                // black again.
                MyLog.d("里程 >>>>> " + KILO_FILTER[position]);
                int kiloColor = R.color.black;
                int kiloDrawable = R.drawable.icon_v120_drop_down_blk;
                String kiloName = "里程";

                mP = 1;
                switch (position) {
                    case 1:
                        mMinMileage = null;
                        mMaxMileage = "1";
                        kiloName = "<1万公里";
                        kiloDrawable = R.drawable.icon_v120_drop_down_red;
                        kiloColor = R.color.red;
                        break;

                    case 2:
                        mMinMileage = "1";
                        mMaxMileage = "3";
                        kiloName = "1~3万公里";
                        kiloDrawable = R.drawable.icon_v120_drop_down_red;
                        kiloColor = R.color.red;
                        break;

                    case 3:
                        mMinMileage = "3";
                        mMaxMileage = "5";
                        kiloName = "3~5万公里";
                        kiloDrawable = R.drawable.icon_v120_drop_down_red;
                        kiloColor = R.color.red;
                        break;

                    case 4:
                        mMinMileage = "5";
                        mMaxMileage = null;
                        kiloName = ">5万公里";
                        kiloDrawable = R.drawable.icon_v120_drop_down_red;
                        kiloColor = R.color.red;
                        break;
                    default:
                        mMinMileage = null;
                        mMaxMileage = null;
                        kiloName = "里程";
                        kiloDrawable = R.drawable.icon_v120_drop_down_blk;
                        kiloColor = R.color.black;

                        break;
                }

                tvOrderKilo.setTextColor(AppContext.getContext().getResources().getColor(kiloColor));
                tvOrderKilo.setText(kiloName);
                ivOrderKilo.setImageResource(kiloDrawable);

                mP = 1;
                mPtrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrameLayout.autoRefresh();
                    }
                }, 200);
                popupWindow.dismiss();
            }
        });
    }

    @OnClick(R.id.rl_filter_model)
    public void filterCarModel() {
        // Opens the model picker with a flag extra under request code 100.
        Intent intent = new Intent(context, NewCarMarketActivity.class);
        intent.putExtra("formHomeCarSrcFragment", true);
        startActivityForResult(intent, 100);
    }

    //搜索车型
    @OnClick(R.id.iv_home_search)
    public void searchModel() {
        // The search icon and the search field both open the search screen with the same argument.
        SearchActivity.launch(context, "0");
    }

    @OnClick(R.id.et_search)
    public void searchModel1() {
        SearchActivity.launch(context, "0");
    }

    @OnClick(R.id.rl_title_search_back)
    public void toggle() {
        // Depends on the host being MainActivity; any other host would fail the cast.
        MainActivity main = (MainActivity) context;
        main.toggle();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count header rows, so with the update header shown, position 1 is listing 0.
        int index = position - lvHomeSource.getHeaderViewsCount();
        // Also rejects the header itself (index -1) and the load-more footer, whose index equals
        // the list size.
        if (index < 0 || index >= usedCarList.size()) {
            return;
        }
        UsedCarSrcListVo.Data.UsedCarSrc ucar = usedCarList.get(index);
        CarSourceActivity.launch(context, ucar.ucarId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
