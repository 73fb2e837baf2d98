/*
 * Shows a paged, pull-to-refresh list of used cars for sale, filtered by sort order, car age,
 * mileage and source platform, and opens a car's detail screen on tap. Startup loads the stored
 * city, reads the launch extras, fetches the platform, age and mileage option lists, then triggers
 * an automatic refresh that requests page 1. Every filter or sort change resets the page to 1 and
 * reloads through getCarSourceFromServer, while scrolling to the bottom appends later pages
 * through loadMore. Both requests build the same query from the m* fields, so a filter only takes
 * effect if it is stored in its field before the request is built. The static option lists are
 * wrapped by the popup adapters, so later server updates show up in a popup that is already open.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.CarSourceAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.CarMeailgeVo;
import com.selraren.usedcar.vo.v202.CarYearVo;
import com.selraren.usedcar.vo.v202.SourceVo;
import com.selraren.usedcar.vo.v202.UsedCarSrcListVo;
import com.selraren.usedcar.widget.FilterPopupWindow;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SellingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    // 分页数量
    private static final int mPs = 20;

    /**
     * Labels for the sort popup. The index of each label is mapped to a sort code in
     * filterDefaultOrder, so the order here must match that switch.
     */
    private static final String[] GLOBAL_FILTER = {"默认排序", "价格升序", "价格降序", "里程升序", "最小车龄"};
    /**
     * Age and mileage option labels from the server, shown by position. The filter handlers map
     * positions 0–4 to fixed ranges, so only the position matters, not the label text.
     */
    private static final List<String> AGE_FILTER = new ArrayList<>();

    /**
     * Platform names, kept in the same order as sourceList so that a popup position also indexes
     * sourceList in filterCarModel. Being static, the three option lists are shared by every
     * instance of this screen.
     */
    private static List<String> SOURCE_FILTER = new ArrayList<>();
    private static final List<String> KILO_FILTER = new ArrayList<>();

    // 列表数据
    private List<UsedCarSrcListVo.Data.UsedCarSrc> usedCarList = new ArrayList<>();
    // 平台数据
    private List<SourceVo.Source> sourceList = new ArrayList<>();

    private CarSourceAdapter carSourceAdapter;
    private String mCityId;
    private String mProvinceId;
    private String mMinAskingPrice;
    private String mMaxAskingPrice;
    private String mModelId;
    private String mTrimId;
    /**
     * Filter values sent with every list request. A null or empty value means the parameter is
     * left out of the query. The sort code starts as "0", the default order.
     */
    private String mSortCode = "0";
    private String mSourceId;
    private String mMinUCAge;
    private String mMaxUCAge;
    private String mMinMileage;
    private String mMaxMileage;
    /**
     * One-based number of the page last requested. Refreshes and filter changes set it to 1,
     * paging increments it, and failed page loads step it back.
     */
    private int mP = 1;

    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.home_title_bar)
    FrameLayout homeTitleBar;
    @BindView(R.id.ll_top)
    LinearLayout viewSplit;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_order_default)
    TextView tvOrderDefault;
    @BindView(R.id.tv_order_age)
    TextView tvOrderAge;
    @BindView(R.id.tv_order_kilo)
    TextView tvOrderKilo;
    @BindView(R.id.tv_order_model)
    TextView tvOrderModel;

    @BindView(R.id.iv_order_global)
    ImageView ivOrderGlobal;
    @BindView(R.id.iv_order_age)
    ImageView ivOrderAge;
    @BindView(R.id.iv_order_kilo)
    ImageView ivOrderKilo;
    @BindView(R.id.iv_order_model)
    ImageView ivOrderModel;
    @BindView(R.id.iv_scroll_to_top)
    ImageView ivScrollToTop;

    @BindView(R.id.rl_filter_global)
    RelativeLayout rlFilterGlobal;
    @BindView(R.id.rl_filter_age)
    RelativeLayout rlFilterAge;
    @BindView(R.id.rl_filter_kilo)
    RelativeLayout rlFilterKilo;
    @BindView(R.id.rl_filter_model)
    RelativeLayout rlFilterModel;
    @BindView(R.id.lv_home_source)
    ListView lvHomeSource;
    @BindView(R.id.rl_car_src_no_data)
    RelativeLayout rlCarSrcNoData;

    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.rl_title_search)
    RelativeLayout rlTitleSearch;
    @BindView(R.id.rl_mode_home)
    RelativeLayout rlModeHome;
    @BindView(R.id.rl_mode_common)
    RelativeLayout rlModeCommon;

    ArrayAdapter<String> sourceAdapter;
    ArrayAdapter<String> ageAdapter;
    ArrayAdapter<String> mileageAdapter;
    /**
     * "Loading more" row, added to the list while a page request is pending. It is inflated in
     * initAfterSetContentView.
     */
    private View footview;
    /**
     * Total page count from the last successful first-page response. It is left unchanged when
     * that response carries any code other than "1".
     */
    private Integer totalPage;

    /**
     * Packs the location, price range, model and trim into extras for initData to read. The city
     * is stored under "cityId" even though the parameter is named sellCityId.
     */
    public static void launch(Activity activity, String sellCityId, String provinceId, String modelId, String trimId, String minAskingPrice, String maxAskingPrice) {
        Intent intent = new Intent(activity, SellingActivity.class);
        final Bundle data = new Bundle();
        data.putString("provinceId", provinceId);
        data.putString("cityId", sellCityId);
        data.putString("minAskingPrice", minAskingPrice);
        data.putString("maxAskingPrice", maxAskingPrice);
        data.putString("modelId", modelId);
        data.putString("trimId", trimId);
        intent.putExtras(data);
        activity.startActivity(intent);
    }

    /**
     * The header title is set on tvTitle in initView rather than returned here.
     */
    @Override
    protected String getActivityTitle() {
        return null;
    }

    private void initData() {
        // When extras exist, every field below is overwritten, including with null for a key that
        // is absent, because Bundle.getString returns null for missing keys.
        final Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            MyLog.d("SellingActivity Bundle is null");
        } else {
            mProvinceId = bundle.getString("provinceId");
            mCityId = bundle.getString("cityId");
            mMinAskingPrice = bundle.getString("minAskingPrice");
            mMaxAskingPrice = bundle.getString("maxAskingPrice");
            mModelId = bundle.getString("modelId");
            mTrimId = bundle.getString("trimId");
        }
    }

    /**
     * Runs before initData, so the stored located city read here is replaced by the launch extra
     * whenever extras are present. The delayed autoRefresh fires only after initData has finished,
     * so the first list request already carries the launch filters.
     */
    private void initView() {
        mCityId = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityId", null);
        tvTitle.setText(R.string.title_selling_txt);
        homeTitleBar.setVisibility(View.VISIBLE);
        mP = 1;
        // The three option lists are fetched independently and in parallel with the list refresh.
        // A popup opened before its data arrives starts empty and fills in when the matching
        // adapter is notified.
        getSourceFromServer();
        getCarsYearFromServer();
        getCarsMeailgeFromServer();
        // A pull-to-refresh always restarts from page 1 with the current filters. Pulling is
        // allowed only while the list content is scrolled to its top.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mP = 1;
                getCarSourceFromServer();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Pull tuning: 1.7 is the drag resistance, and the header must be pulled to 1.2 times its
        // height to trigger. The durations are in milliseconds. With setPullToRefresh(false) the
        // refresh starts on release rather than as soon as the threshold is reached, and the
        // header stays visible while loading.
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        mPtrFrameLayout.setPullToRefresh(false);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        // Delayed by 200 ms so the refresh animation runs after layout. The refresh calls
        // onRefreshBegin, which loads page 1.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh();
            }
        }, 200);
    }

    /**
     * Item taps go to onItemClick on this activity. The scroll listener drives paging and the
     * scroll-to-top button.
     */
    public void setListener() {
        lvHomeSource.setOnItemClickListener(this);
        lvHomeSource.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // Loading starts only once scrolling stops on the last row. Lists shorter
                        // than one page (mPs) never page. The footer doubles as an in-flight
                        // guard: it is added before the request and removed on success or error,
                        // so a second page request cannot start while one is pending.
                        if (lvHomeSource.getLastVisiblePosition() == (lvHomeSource.getCount() - 1) && lvHomeSource.getAdapter().getCount() >= mPs && lvHomeSource.getFooterViewsCount() == 0) {
                            // The page number is advanced before the bound check. With totalPage 3
                            // and pages 1–3 loaded, the next stop at the bottom makes mP 4 and no
                            // request is sent.
                            mP++;
                            if (mP <= totalPage) {
                                lvHomeSource.addFooterView(footview, null, false);
                                loadMore();
                            }
                        }
                        break;

                    default:
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button appears only at the moment row 10 becomes the first visible row while
                // more rows remain below. It then stays visible on rows 11 and beyond, and while
                // scrolling back through rows 9 to 1. It hides only when row 0 is first again.
                if (firstVisibleItem == 10 && totalItemCount > (firstVisibleItem + visibleItemCount)) {
                    ivScrollToTop.setVisibility(View.VISIBLE);
                } else if (firstVisibleItem == 0) {
                    ivScrollToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    // 获取平台数据
    private void getSourceFromServer() {
        // The network call runs on an IO thread and the result is handled on the main thread, so
        // the handler may touch views and adapters directly.
        UC202Service.createUCService()
                .getSource()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<SourceVo>() {
                            @Override
                            public void call(SourceVo result) {
                                handleGetSourceResults(result);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Both the error and the completion path close the refresh header.
                                // This request finishes independently of the car-list request that
                                // the refresh started.
                                mPtrFrameLayout.refreshComplete();
                                MyLog.d("get source list error >>> " + throwable.getMessage());
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                mPtrFrameLayout.refreshComplete();
                            }
                        }
                );
    }

    // 处理平台数据
    private void handleGetSourceResults(SourceVo result) {
        if (result != null) {
            // rCode "1" means the data arrived. Names are rebuilt in server order, so
            // SOURCE_FILTER[i] is the cnName of sourceList[i].
            if ("1".equals(result.rCode)) {
                SOURCE_FILTER.clear();
                sourceList = result.data;
                if (sourceList != null && sourceList.size() > 0) {
                    final int n = sourceList.size();
                    for (int i = 0; i < n; i++) {
                        SOURCE_FILTER.add(sourceList.get(i).cnName);
                    }
                }
            } else if ("2".equals(result.rCode)) {
                // Both the platform list and the names in SOURCE_FILTER are cleared here.
                sourceList.clear();
                SOURCE_FILTER.clear();
            } else {
                MyUtils.showToast("平台数据获取失败，请检查网络", Toast.LENGTH_SHORT, AppContext.getContext());
            }
            // the adapter only exists once the filter popup has been opened
            if (sourceAdapter != null) {
                sourceAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.iv_scroll_to_top)
    public void scroll2Top() {
        // Jumps to the first row without animation. The onScroll callback then hides the button
        // once row 0 is first.
        lvHomeSource.setSelection(0);
    }

    /**
     * Requests the next page (mP, already incremented by the scroll listener) with the same
     * filters as getCarSourceFromServer. The footer added by the caller is removed on both success
     * and error, which re-enables paging.
     */
    private void loadMore() {
        final Map<String, String> reqMap = new HashMap<>();

        reqMap.put("pageSize", String.valueOf(mPs));
        // mP is always 1 or more in the flows shown here. If it were 0, pageNum would be left out
        // of the query.
        if (mP != 0) {
            reqMap.put("pageNum", String.valueOf(mP));
        }
        if (!TextUtils.isEmpty(mCityId)) {
            reqMap.put("sellCityId", mCityId);
        }
        if (!TextUtils.isEmpty(mSortCode)) {
            reqMap.put("sortCode", mSortCode);
        }
        if (!TextUtils.isEmpty(mSourceId)) {
            reqMap.put("sourceId", mSourceId);
        }
        if (!TextUtils.isEmpty(mMinUCAge)) {
            reqMap.put("startAge", mMinUCAge);
        }
        if (!TextUtils.isEmpty(mMaxUCAge)) {
            reqMap.put("endAge", mMaxUCAge);
        }
        if (!TextUtils.isEmpty(mMinMileage)) {
            reqMap.put("startMileage", mMinMileage);
        }
        if (!TextUtils.isEmpty(mMaxMileage)) {
            reqMap.put("endMileage", mMaxMileage);
        }
        if (!TextUtils.isEmpty(mMinAskingPrice)) {
            reqMap.put("minAskingPrice", mMinAskingPrice);
        }
        if (!TextUtils.isEmpty(mMaxAskingPrice)) {
            reqMap.put("maxAskingPrice", mMaxAskingPrice);
        }
        if (!TextUtils.isEmpty(mTrimId)) {
            reqMap.put("trimId", mTrimId);
        }
        if (!TextUtils.isEmpty(mModelId)) {
            reqMap.put("modelId", mModelId);
        }
        if (!TextUtils.isEmpty(mProvinceId)) {
            reqMap.put("provinceId", mProvinceId);
        }
        UC202Service.createUCService()
                .getUCSourcePageList(reqMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<UsedCarSrcListVo>() {
                            @Override
                            public void call(UsedCarSrcListVo result) {
                                // The footer is removed before the rows are appended, so it never
                                // sits between old and new rows.
                                lvHomeSource.removeFooterView(footview);
                                handleLoadMoreResults(result);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Rolling back lets the next stop at the bottom retry the same
                                // page. For example, if page 3 fails, mP returns to 2 and the next
                                // scroll stop requests 3 again.
                                lvHomeSource.removeFooterView(footview);
                                mP--;
                                MyLog.d("get home car source list error >>> " + throwable.getMessage());
                            }
                        }
                );
    }

    /**
     * Appends a loaded page to the current list. The same list object is handed back to the
     * adapter and redrawn.
     */
    private void handleLoadMoreResults(UsedCarSrcListVo result) {
        if (result != null) {
            if ("1".equals(result.rCode)) {
                List<UsedCarSrcListVo.Data.UsedCarSrc> moreData = result.data.content;
                // Rows are appended only when a first page is already showing. A page arriving
                // after the list was emptied is dropped.
                if (moreData != null && usedCarList.size() > 0) {
                    usedCarList.addAll(moreData);
                    carSourceAdapter.setUsedCarList(usedCarList);
                    carSourceAdapter.notifyDataSetChanged();
                }
            } else if ("2".equals(result.rCode)) {
                MyUtils.showToast("没有更多车源了", Toast.LENGTH_SHORT, AppContext.getContext());
            } else {
                // Any other code rolls back the page number, as the network-error path does, so
                // the same page is retried.
                mP--;
                MyUtils.showToast("数据获取失败，请检查网络链接", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }

    // 获取车源列表
    private void getCarSourceFromServer() {
        // Loads page 1 for a refresh or a filter change. The query is built exactly as in
        // loadMore. The result replaces the list instead of appending to it.
        final Map<String, String> reqMap = new HashMap<>();

        reqMap.put("pageSize", String.valueOf(mPs));
        if (mP != 0) {
            reqMap.put("pageNum", String.valueOf(mP));
        }
        if (!TextUtils.isEmpty(mCityId)) {
            reqMap.put("sellCityId", mCityId);
        }
        if (!TextUtils.isEmpty(mSortCode)) {
            reqMap.put("sortCode", mSortCode);
        }
        if (!TextUtils.isEmpty(mSourceId)) {
            reqMap.put("sourceId", mSourceId);
        }
        if (!TextUtils.isEmpty(mMinUCAge)) {
            reqMap.put("startAge", mMinUCAge);
        }
        if (!TextUtils.isEmpty(mMaxUCAge)) {
            reqMap.put("endAge", mMaxUCAge);
        }
        if (!TextUtils.isEmpty(mMinMileage)) {
            reqMap.put("startMileage", mMinMileage);
        }
        if (!TextUtils.isEmpty(mMaxMileage)) {
            reqMap.put("endMileage", mMaxMileage);
        }
        if (!TextUtils.isEmpty(mMinAskingPrice)) {
            reqMap.put("minAskingPrice", mMinAskingPrice);
        }
        if (!TextUtils.isEmpty(mMaxAskingPrice)) {
            reqMap.put("maxAskingPrice", mMaxAskingPrice);
        }
        if (!TextUtils.isEmpty(mTrimId)) {
            reqMap.put("trimId", mTrimId);
        }
        if (!TextUtils.isEmpty(mModelId)) {
            reqMap.put("modelId", mModelId);
        }
        if (!TextUtils.isEmpty(mProvinceId)) {
            reqMap.put("provinceId", mProvinceId);
        }
        UC202Service.createUCService()
                .getUCSourcePageList(reqMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<UsedCarSrcListVo>() {
                            @Override
                            public void call(UsedCarSrcListVo result) {
                                handleGetUsedCarSrcListResults(result);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The header is closed on error as well as on completion, so a
                                // failed load never leaves the refresh spinner running.
                                mPtrFrameLayout.refreshComplete();
                                MyLog.d("get home car source list error >>> " + throwable.getMessage());
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                mPtrFrameLayout.refreshComplete();
                            }
                        }
                );
    }

    /**
     * Every branch installs a new adapter. This resets the scroll position and lets the empty view
     * set in initAfterSetContentView appear when no rows are returned.
     */
    private void handleGetUsedCarSrcListResults(UsedCarSrcListVo result) {
        if (result != null) {
            if ("1".equals(result.rCode)) {
                // On success the server's own list object becomes usedCarList. Later pages are
                // appended to it and onItemClick indexes into it.
                usedCarList = result.data.content;
                if (usedCarList == null) {
                    usedCarList = new ArrayList<>();
                }
                // totalPage bounds the paging check in the scroll listener and is only refreshed
                // here.
                totalPage = result.data.totalPage;
                carSourceAdapter = new CarSourceAdapter(usedCarList);
                lvHomeSource.setAdapter(carSourceAdapter);
            } else if ("2".equals(result.rCode)) {
                // Codes "2" and other failures both empty the list that was showing, so stale rows
                // from an earlier filter are never left visible.
                usedCarList.clear();
                carSourceAdapter = new CarSourceAdapter(usedCarList);
                lvHomeSource.setAdapter(carSourceAdapter);
            } else {
                usedCarList.clear();
                carSourceAdapter = new CarSourceAdapter(usedCarList);
                lvHomeSource.setAdapter(carSourceAdapter);
            }
        }
    }

    // 获取车源车龄
    private void getCarsYearFromServer() {
        UC202Service.createUCService()
                .getCarsYear()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<CarYearVo>() {
                            @Override
                            public void call(CarYearVo result) {
                                handleGetCarsYearResults(result);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                MyLog.d("get home car source list error >>> " + throwable.getMessage());
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                            }
                        }
                );
    }

    /**
     * Replaces the age options only on code "1". Otherwise, or when the result is null, the
     * previous options stay in place.
     */
    private void handleGetCarsYearResults(CarYearVo result) {
        if (result != null) {
            if ("1".equals(result.rCode)) {
                List<CarYearVo.Data> dataList = result.data;
                AGE_FILTER.clear();
                final int n = dataList.size();
                for (int i = 0; i < n; i++) {
                    // The entry labelled "自定义" is dropped. Positions 0–4 of the remaining entries
                    // then line up with the fixed ranges in filterCarAge.
                    if (!TextUtils.equals(dataList.get(i).key, "自定义"))
                        AGE_FILTER.add(dataList.get(i).key);
                }
                // The adapter exists only after the age popup has been opened once. It wraps
                // AGE_FILTER itself, so notifying it redraws the new entries.
                if (ageAdapter != null) {
                    ageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    // 获取车源里程
    private void getCarsMeailgeFromServer() {
        UC202Service.createUCService()
                .getCarsMeailge()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<CarMeailgeVo>() {
                            @Override
                            public void call(CarMeailgeVo result) {
                                handleGetCarsMeailgeResults(result);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                MyLog.d("get home car source list error >>> " + throwable.getMessage());
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {

                            }
                        }
                );
    }

    /**
     * Same rebuild as handleGetCarsYearResults, for mileage: code "1" replaces the options, the
     * "自定义" entry is skipped, and an open mileage popup is notified.
     */
    private void handleGetCarsMeailgeResults(CarMeailgeVo result) {
        if (result != null) {
            if ("1".equals(result.rCode)) {
                List<CarMeailgeVo.Data> dataList = result.data;
                KILO_FILTER.clear();
                final int n = dataList.size();
                for (int i = 0; i < n; i++) {
                    if (!TextUtils.equals(dataList.get(i).key, "自定义"))
                        KILO_FILTER.add(dataList.get(i).key);
                }
                if (mileageAdapter != null) {
                    mileageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    // 默认排序入口
    @OnClick(R.id.rl_filter_global)
    public void filterDefaultOrder() {
        // All four filter popups share this layout and setup. The window fills the screen below
        // viewSplit, and touching its background area dismisses it without choosing anything.
        final View popView = View.inflate(AppContext.getContext(), R.layout.window_home_src_car, null);
        final FilterPopupWindow popupWindow = new FilterPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(viewSplit);

        final ListView lvFilter = (ListView) popView.findViewById(R.id.lv_filter);
        final LinearLayout llPopBg = (LinearLayout) popView.findViewById(R.id.ll_pop_bg);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(), R.layout.item_common_filter, GLOBAL_FILTER);
        lvFilter.setAdapter(adapter);

        llPopBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                // Returning false leaves the touch unconsumed, so it keeps being dispatched after
                // the window is dismissed.
                return false;
            }
        });

        lvFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MyLog.d("排序 >>>>> " + GLOBAL_FILTER[position]);
                // A new sort always restarts paging from the first page.
                mP = 1;

                // Position to sort code: 0→"0", 1→"2", 2→"3", 3→"4", 4→"5". The label shown
                // matches GLOBAL_FILTER at that position.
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
                    default:
                        break;
                }
                // Reloads page 1 with the new sort code, then closes the popup.
                getCarSourceFromServer();
                popupWindow.dismiss();
            }
        });
    }

    // 车龄下拉筛选
    @OnClick(R.id.rl_filter_age)
    public void filterCarAge() {
        final View popView = View.inflate(AppContext.getContext(), R.layout.window_home_src_car, null);
        final FilterPopupWindow popupWindow = new FilterPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(viewSplit);

        final ListView lvFilter = (ListView) popView.findViewById(R.id.lv_filter);
        final LinearLayout llPopBg = (LinearLayout) popView.findViewById(R.id.ll_pop_bg);

        // The adapter is kept in a field so handleGetCarsYearResults can notify it if the age
        // options arrive while this popup is open.
        ageAdapter = new ArrayAdapter<String>(AppContext.getContext(), R.layout.item_common_filter, AGE_FILTER);
        lvFilter.setAdapter(ageAdapter);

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

                MyLog.d("车龄 >>>>> " + AGE_FILTER.get(position));
                String ageName = "车龄";
                int ageDrawable = R.drawable.icon_v120_drop_down_blk;
                int ageColor = R.color.black;
                mP = 1;

                // Ranges are fixed by position. For example, position 2 sends startAge "1" and
                // endAge "3" and shows "1~3年" in red. Position 0 clears both bounds and restores
                // the black "车龄" label. An open-ended range leaves one bound null, so that
                // parameter is omitted.
                switch (position) {
                    case 0:
                        mMinUCAge = null;
                        mMaxUCAge = null;
                        ageName = "车龄";
                        ageDrawable = R.drawable.icon_v120_drop_down_blk;
                        ageColor = R.color.black;
                        break;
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
                        break;
                }
                // Red text and icon show that an age filter is active. Black means no age filter.
                tvOrderAge.setTextColor(AppContext.getContext().getResources().getColor(ageColor));
                tvOrderAge.setText(ageName);
                ivOrderAge.setImageResource(ageDrawable);
                getCarSourceFromServer();
                popupWindow.dismiss();
            }
        });
    }

    // 里程下拉筛选
    @OnClick(R.id.rl_filter_kilo)
    public void filterCarKilo() {
        final View popView = View.inflate(AppContext.getContext(), R.layout.window_home_src_car, null);
        final FilterPopupWindow popupWindow = new FilterPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(viewSplit);

        final ListView lvFilter = (ListView) popView.findViewById(R.id.lv_filter);
        final LinearLayout llPopBg = (LinearLayout) popView.findViewById(R.id.ll_pop_bg);

        // Kept in a field so handleGetCarsMeailgeResults can notify an open mileage popup.
        mileageAdapter = new ArrayAdapter<String>(AppContext.getContext(), R.layout.item_common_filter, KILO_FILTER);
        lvFilter.setAdapter(mileageAdapter);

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

                MyLog.d("里程 >>>>> " + KILO_FILTER.get(position));
                String kiloName = "里程";
                int kiloDrawable = R.drawable.icon_v120_drop_down_blk;
                int kiloColor = R.color.black;
                mP = 1;

                // As with age, the position picks the range. The labels show that the bounds are
                // in units of 10,000 km: position 2 sends startMileage "1" and endMileage "3",
                // meaning 10,000–30,000 km.
                switch (position) {
                    case 0:
                        mMinMileage = null;
                        mMaxMileage = null;
                        kiloName = "里程";
                        kiloDrawable = R.drawable.icon_v120_drop_down_blk;
                        kiloColor = R.color.black;
                        break;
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
                        break;
                }
                tvOrderKilo.setTextColor(AppContext.getContext().getResources().getColor(kiloColor));
                tvOrderKilo.setText(kiloName);
                ivOrderKilo.setImageResource(kiloDrawable);
                getCarSourceFromServer();
                popupWindow.dismiss();
            }
        });
    }

    // 平台下拉筛选
    @OnClick(R.id.rl_filter_model)
    public void filterCarModel() {
        final View popView = View.inflate(AppContext.getContext(), R.layout.window_home_src_car, null);
        final FilterPopupWindow popupWindow = new FilterPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(viewSplit);

        final ListView lvFilter = (ListView) popView.findViewById(R.id.lv_filter);
        final LinearLayout llPopBg = (LinearLayout) popView.findViewById(R.id.ll_pop_bg);

        // Kept in a field so handleGetSourceResults can notify an open platform popup.
        sourceAdapter = new ArrayAdapter<String>(AppContext.getContext(), R.layout.item_common_filter, SOURCE_FILTER);
        lvFilter.setAdapter(sourceAdapter);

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
                String sourceName;
                int sourceDrawable = R.drawable.icon_v120_drop_down_blk;
                // A tap past the end of sourceList just closes the popup without changing the
                // filter.
                if (position >= sourceList.size()) {
                    popupWindow.dismiss();
                    return;
                }
                mP = 1;
                mSourceId = null;
                int sourceColor = R.color.red;
                sourceName = sourceList.get(position).cnName;
                // The first platform entry is shown with the neutral "平台" label in black. Its id
                // is still sent as sourceId, like every other entry.
                if (position == 0) {
                    sourceName = "平台";
                    sourceColor = R.color.black;
                }
                mSourceId = sourceList.get(position).id;
                tvOrderModel.setTextColor(AppContext.getContext().getResources().getColor(sourceColor));
                tvOrderModel.setText(sourceName);
                ivOrderModel.setImageResource(sourceDrawable);
                getCarSourceFromServer();
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter positions match usedCarList indexes because the list has no header view, and the
        // footer is added as not selectable.
        final UsedCarSrcListVo.Data.UsedCarSrc ucar = usedCarList.get(position);
        CarSourceActivity.launch(this, ucar.ucarId);
    }

    @Override
    protected void initAfterSetContentView() {
        // initView must run before initData so that the launch extras replace the stored city. The
        // footer is inflated here before any scroll can trigger paging.
        initView();
        initData();
        setListener();
        footview = View.inflate(AppContext.getContext(), R.layout.footer_load_more, null);
        // Shown whenever the adapter is empty, such as after a failed or empty first-page
        // response.
        lvHomeSource.setEmptyView(rlCarSrcNoData);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_selling;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent needs onResume and onPause called as a pair to track time spent on
        // this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
