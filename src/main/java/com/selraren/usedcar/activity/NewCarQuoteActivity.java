/*
 * Shows the quotes for one car model on two swipeable pages: a new-car page with a pager of
 * model-year trim lists, and a used-car page with a bar chart of how many listed cars fall in each
 * price band. Each resume or city change sends two requests at once, one for new-car quotes and
 * one for price-band data. Each result handler stores its data, toggles no-data views and rebuilds
 * the outer pager adapter, whose instantiateItem builds each page from that stored data. Two flags
 * join the two requests so the progress dialog is closed only once both have succeeded. The
 * current page index, mPosition, decides which page's totals the shared header text shows.
 */
package com.selraren.usedcar.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.ElvQuoteAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.conf.Constant;
import com.selraren.usedcar.event.CityEvent;
import com.selraren.usedcar.utils.DisplayUtils;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.NewCarQuoteVo;
import com.selraren.usedcar.vo.v202.PriceStepCarsVo;
import com.selraren.usedcar.widget.MyIndicator;
import com.selraren.usedcar.widget.XYMarkerView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 报价任务栏界面
 *
 */
public class NewCarQuoteActivity extends BaseActivity {
    /**
     * Outer pager with two fixed pages from viewList: index 0 is the new-car page and index 1 is
     * the used-car chart page.
     */
    @BindView(R.id.vp_title_quote_info)
    ViewPager vpTitleQuoteInfo;
    /**
     * These page views are not bound by annotation; initView looks them up inside the two inflated
     * page layouts, because they live in the pages and not in the activity layout.
     */
    LinearLayout carQuoteLayout;
    RelativeLayout rlNewCarNoData;
    LinearLayout zsLayout;
    RelativeLayout zsRlNewCarNoData;
    /**
     * Both search buttons come from the same view id, each looked up in its own page layout, so
     * they stay separate views.
     */
    Button btnNewCarSearch;
    Button btnZsSearch;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_new_car_container)
    LinearLayout llNewCarContainer;
    /**
     * Shared header fields that show the count and price range of whichever page is current; the
     * two handlers and onPageSelected rewrite them when the page changes.
     */
    @BindView(R.id.sell_num)
    TextView  mSellNum;
    @BindView(R.id.between_price)
    TextView  mBetweenPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Header block that links to the listing screen; it is hidden whenever the current page has no
     * data.
     */
    @BindView(R.id.platform_txt_layout)
    LinearLayout mPlatformTxtLayout;
    /**
     * Model-year list from the latest new-car result. Page 0's adapter reads it when built, and
     * onPageSelected checks whether it is empty.
     */
    List<NewCarQuoteVo.Data.Year> years = new ArrayList<>();
    //柱状图
    private BarChart mZsChart;
    private TextView mPlatformNum;
    private TextView mBetweenPriceTxt;
    /**
     * Header values for page 0, set from the new-car result; they stay null until the first
     * successful result.
     */
    private String mFirstCount;
    private String mFirstPrice;
    /**
     * Header values for page 1. They keep these defaults until initZsBarChart runs with real
     * price-band data.
     */
    private String mSecondCount = "0";
    private String mSecondPrice = "0.00-0.00万";
    private MyIndicator mTitleIndicator;
    private String modelId;
    private String date;
    private String cityId;
    private String cityName;
    /**
     * Overall min/max listing price in raw units. The header link passes them to SellingActivity.
     */
    private String mMinPrice;
    private String mMaxPrice;
    /**
     * Price bounds of the currently selected chart bar. The price-range row passes them to
     * SellingActivity; a bar tap changes them.
     */
    private String mGroupMinPrice;
    private String mGroupMaxPrice;
    private TextView mPlatformNumTxt;
    /**
     * Latest successful price-band data, or null after a non-success code. Page 1 builds its chart
     * from it, and onPageSelected uses it to choose the no-data view.
     */
    private PriceStepCarsVo.Data pData;
    /**
     * Current outer page index (0 or 1). Indicator taps and page swipes set it, and the result
     * handlers read it to update only the visible page's header and views.
     */
    private int mPosition = 0;
    /**
     * Model-year labels such as "2017款", built from years. Page 0's indicator uses them when
     * present.
     */
    private String[] titleArray;
    /**
     * Join flags for the two concurrent requests. Each success handler sets its own flag, and the
     * dialog is dismissed and both flags reset once both are true.
     */
    private boolean isZsLoading = false;
    private boolean isCarLoading = false;
    SVProgressHUD loading = null;
    /**
     * Index of the bar that should stay highlighted. A tap on an empty bar, or a cleared
     * selection, restores the highlight to this bar.
     */
    private int mLastSelectPosition = -1;

    /**
     * 打开报价信息页面
     *
     * @param activity   调起页面
     * @param modelId 车型id
     */

    public static void launch(Activity activity, String modelName, String modelId, String imagePath) {
        // Only the model name and id go into the extras, under the keys that initData reads back;
        // the imagePath argument is not put into the intent.
        Intent intent = new Intent(activity, NewCarQuoteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("newCarQuoteModelName", modelName);      //车型名称
        bundle.putString("newCarQuoteModelId", modelId);   // 车型id
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void initAfterSetContentView() {
        // initView must run first because setListener uses mTitleIndicator. The dialog must exist
        // before onResume, which calls getNewCarQuoteInfo and shows it right away.
        initView();
        loading = new SVProgressHUD(this);
        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The city is read again on every resume, and both requests are sent each time, so a city
        // saved while this screen was hidden takes effect on return. The fallback here is null,
        // unlike selectCity's "".
        cityId = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityId", null);
        cityName = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityName", null);
        tvMore.setText(cityName);
        getNewCarQuoteInfo(modelId, date, cityId);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 真实显示报价信息的数据源集合
     */
    private List<View> viewList = new ArrayList<View>();

    /**
     * 初始化view
     */
    @SuppressLint("InflateParams")
    private void initView() {
        // The top-right text shows the city name and opens city selection through selectCity.
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setTextColor(getResources().getColor(R.color.white));
        // Both page layouts are inflated without a parent; the outer adapter attaches them to the
        // pager later.
        View quoteLayoutView = View.inflate(this, R.layout.elv_title_quote_layout, null);
        View quoteLayout2View = View.inflate(this, R.layout.elv_title_quote_2_layout, null);
        rlNewCarNoData = (RelativeLayout) quoteLayoutView.findViewById(R.id.rl_new_car_no_data);
        zsRlNewCarNoData = (RelativeLayout) quoteLayout2View.findViewById(R.id.zs_rl_new_car_no_data);
        carQuoteLayout = (LinearLayout) quoteLayoutView.findViewById(R.id.car_quote_layout);
        zsLayout = (LinearLayout) quoteLayout2View.findViewById(R.id.zs_layout);
        btnNewCarSearch = (Button) quoteLayoutView.findViewById(R.id.btn_new_car_search);
        btnZsSearch = (Button) quoteLayout2View.findViewById(R.id.btn_new_car_search);
        btnNewCarSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.launch(NewCarQuoteActivity.this);
            }
        });
        btnZsSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.launch(NewCarQuoteActivity.this);
            }
        });
        // The order in which views are added sets the page indexes that mPosition, the indicator
        // and the adapter's position checks all rely on.
        viewList.add(quoteLayoutView);
        viewList.add(quoteLayout2View);
        mTitleIndicator = (MyIndicator) findViewById(R.id.title_indicator);
        // Indicator titles for the two outer pages, with the first selected to match mPosition's
        // start value of 0.
        mTitleIndicator.initTitles(new String[]{"新车", "二手车"}, 0);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //从Bundle中获取车型名称、车型id等信息
        Bundle bundle = getIntent().getExtras();
        // With no extras, modelId and date stay null, yet onResume still sends both requests with
        // those null values.
        if (bundle == null) {
            MyLog.d("NewCarQuoteActivity Bundle is null");
            return;
        }
        String modelName = bundle.getString("newCarQuoteModelName");
        modelId = bundle.getString("newCarQuoteModelId");
        // The quote date is fixed to the day the screen opened, in yyyyMMdd form. It is not
        // refreshed on resume.
        date = getCurrentDate();
        tvTitle.setText(modelName);
        //显示报价信息需要的城市id和城市名称
        cityId = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityId", null);
        cityName = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityName", null);
    }

    /**
     * 获取新车报价数据
     *
     * @param modelId 车型id
     * @param date    日期
     * @param cityId  城市id
     */
    private void getNewCarQuoteInfo(String modelId, String date, String cityId) {
        // Both join flags are reset before the requests start, so a new pair of responses has to
        // arrive before the dialog closes.
        isZsLoading = false;
        isCarLoading = false;
        // One dialog covers both requests. The success path dismisses it only after both handlers
        // have run, while either error path dismisses it on its own.
        loading.showWithStatus("请稍后");
        JSONObject data = new JSONObject();
        data.put("modelId", modelId);
        data.put("quoteDate", date);
        data.put("cityId", cityId);
        // Retrofit-style observable: the request runs on the IO scheduler and the result is
        // delivered on the main thread, so the handlers can touch views directly.
        UC202Service.createUCService().getNewCarQuoteInfo(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewCarQuoteVo>() {
                    @Override
                    public void call(NewCarQuoteVo newCarQuoteVo) {
                        handleGetNewCarQuoteResults(newCarQuoteVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the dialog is dismissed at once and this flag is cleared, so
                        // the other request's later success alone will not dismiss again.
                        isCarLoading = false;
                        loading.dismiss();
                        MyLog.d("get new car quote error >>> " + throwable.getMessage());
                    }
                });
        //在售车源价格分布
        JSONObject dataObj = new JSONObject();
        // The price-band request uses the key sellCityId for the city, while the quote request
        // uses cityId.
        dataObj.put("sellCityId", cityId);
        dataObj.put("modelId", modelId);
        UC202Service.createUCService().getPriceStepCars(dataObj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PriceStepCarsVo>() {
                    @Override
                    public void call(PriceStepCarsVo priceStepCarsVo) {
                        handleGetPriceStepCarsResults(priceStepCarsVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isZsLoading = false;
                        loading.dismiss();
                        MyLog.d("get new car quote error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * Handles price-band data. It stores pData on success, sets the used-car page's data and
     * no-data views, joins with the new-car request to dismiss the dialog, and then rebuilds the
     * outer pager so page 1 redraws its chart from pData.
     */
    private void handleGetPriceStepCarsResults(PriceStepCarsVo pricesVo) {
        if (pricesVo == null) {
            MyLog.d("PriceStepCarsVo == null");

            // A null response still counts as this request being finished, so the dialog can close
            // once the new-car result is in.
            isZsLoading = true;
            if (isCarLoading && isZsLoading) {
                isCarLoading = false;
                isZsLoading = false;
                if (loading != null) {
                    loading.dismiss();
                }
            }
            return;
        }
        // Only rCode "1" counts as success. Any other code clears pData so page 1 shows its
        // no-data view.
        if ("1".equals(pricesVo.rCode)) {
            pData = pricesVo.data;
            // The shared header block belongs to whichever page is visible, so it is only shown
            // here when page 1 is current.
            if (mPosition == 1) {
                mPlatformTxtLayout.setVisibility(View.VISIBLE);
                zsRlNewCarNoData.setVisibility(View.GONE);
                zsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // The no-data view of page 1 is switched even when page 0 is showing; only the shared
            // header is left alone then.
            pData = null;
            zsRlNewCarNoData.setVisibility(View.VISIBLE);
            zsLayout.setVisibility(View.GONE);
            if (mPosition == 1) {
                mPlatformTxtLayout.setVisibility(View.GONE);
            }
        }

        isZsLoading = true;
        if (isCarLoading && isZsLoading) {
            isCarLoading = false;
            isZsLoading = false;
            if (loading != null) {
                loading.dismiss();
            }
        }
        MyLog.d("get new car quote position >>> " + mPosition);
        // mSecondCount and mSecondPrice are written inside initZsBarChart, which the adapter below
        // calls while building page 1. The values shown here therefore come from the previous
        // chart build, or from the defaults.
        if (mPosition == 1) {
            //加载TextView
            mSellNum.setText(mSecondCount);
            mBetweenPrice.setText(mSecondPrice);
        }
        //ViewPager添加信息
        QuoteTitlePagerAdapter adapter = new QuoteTitlePagerAdapter(viewList);
        // A fresh adapter is set so that instantiateItem runs again for the pages and rebuilds
        // page 0 from years and page 1 from pData.
        vpTitleQuoteInfo.setAdapter(adapter);
        // Resetting the adapter would otherwise leave the pager on page 0, so both the indicator
        // and the pager are put back on mPosition.
        mTitleIndicator.setCurrentItem(mPosition);
        vpTitleQuoteInfo.setCurrentItem(mPosition);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles the new-car quote response. It builds model-year titles, computes the page 0 header
     * count and price range, joins with the price-band request to close the dialog, and rebuilds
     * the outer pager so page 0 gets a new pager of model years.
     */
    private void handleGetNewCarQuoteResults(NewCarQuoteVo quote) {
        /**
         * 1.请求成功有数据
         * 2.请求成功没数据
         * 3.请求失败
         */
        if (quote == null) {
            // A null response counts as this request being finished for the join, but it leaves
            // years and the views as they were.
            isCarLoading = true;
            if (isCarLoading && isZsLoading) {
                isCarLoading = false;
                isZsLoading = false;
                if (loading != null) {
                    loading.dismiss();
                }
            }
            return;
        }

        if ("1".equals(quote.rCode)) {
            // Missing years become an empty list, so later size checks and the model-year adapter
            // never see null.
            years = quote.data.years != null ? quote.data.years : new ArrayList<NewCarQuoteVo.Data.Year>();
            if (years != null && years.size() > 0) {
                // Each title is the year number plus "款". For years 2017 and 2018 the titles are
                // "2017款" and "2018款". When the list is empty, titleArray keeps its previous
                // value.
                titleArray = new String[years.size()];
                for (int i = 0; i < years.size(); i++) {
                    titleArray[i] = (String.valueOf(years.get(i).year)).concat("款");
                }
                if (mPosition == 0) {
                    mPlatformTxtLayout.setVisibility(View.VISIBLE);
                    rlNewCarNoData.setVisibility(View.GONE);
                    carQuoteLayout.setVisibility(View.VISIBLE);
                }
            } else {
                rlNewCarNoData.setVisibility(View.VISIBLE);
                carQuoteLayout.setVisibility(View.GONE);
                if (mPosition == 0) {
                    mPlatformTxtLayout.setVisibility(View.GONE);
                }
            }
            // These header values are computed even when years is empty. minQuote and maxQuote
            // must be non-null or the unboxing throws.
            mFirstCount = String.valueOf(quote.data.trimCount);
            // Quotes are divided by 10000 to show units of 万. For example, minQuote 123456 gives
            // 12.3456, which formatPriceNumber then formats before "万" is added.
            mFirstPrice = MyUtils.formatPriceNumber(String.valueOf(quote.data.minQuote.doubleValue() / 10000))
                    + "-" + MyUtils.formatPriceNumber(String.valueOf(quote.data.maxQuote.doubleValue() / 10000))
                    + "万";
            mSellNum.setText(mFirstCount);
            mBetweenPrice.setText(mFirstPrice);

            // Marks the new-car request as finished and dismisses the dialog only if the
            // price-band handler has already set its flag.
            isCarLoading = true;
            if (isCarLoading && isZsLoading) {
                isCarLoading = false;
                isZsLoading = false;
                if (loading != null) {
                    loading.dismiss();
                }
            }
            MyLog.d("get new car quote 1position >>> " + mPosition);
            if (mPosition == 0) {
                //加载TextView
                mSellNum.setText(mFirstCount);
                mBetweenPrice.setText(mFirstPrice);
            }
            //ViewPager添加信息
            QuoteTitlePagerAdapter adapter = new QuoteTitlePagerAdapter(viewList);
            // Rebuilding the adapter here is what makes page 0 pick up the new years and
            // titleArray.
            vpTitleQuoteInfo.setAdapter(adapter);
            mTitleIndicator.setCurrentItem(mPosition);
            vpTitleQuoteInfo.setCurrentItem(mPosition);
            adapter.notifyDataSetChanged();
        } else {
            // A non-success code still takes part in the join, but the outer pager is not rebuilt
            // in this branch.
            isCarLoading = true;
            if (isCarLoading && isZsLoading) {
                isCarLoading = false;
                isZsLoading = false;
                if (loading != null) {
                    loading.dismiss();
                }
            }
            // years is cleared so that onPageSelected shows page 0's no-data view when the user
            // returns to it.
            years = new ArrayList<>();
            rlNewCarNoData.setVisibility(View.VISIBLE);
            carQuoteLayout.setVisibility(View.GONE);
            if (mPosition == 0) {
                mPlatformTxtLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取当前日期
     *
     * @return 返回当前日期
     */
    private String getCurrentDate() {
        // The pattern is fixed with the CHINA locale so the digits and format do not depend on the
        // device settings. Example: yyyyMMdd gives a value like 20240105.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        return sdf.format(new Date());
    }

    /**
     * 显示车辆图片
     */
    private void showCarPicture(String imagePath) {
        MyUtils.getDeviceScreenWidthAndHeight();
        DisplayUtils.dip2px(AppContext.getContext(), 180f);
    }

    /**
     * 事件监听
     */
    private void setListener() {
        // Indicator taps set mPosition before moving the pager. onPageSelected then sets it again
        // and refreshes the header.
        mTitleIndicator.setOnItemClickListener(new MyIndicator.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Indicator taps and page changes update mPosition. The result handlers use it to
                // decide which page's header values to show.
                mPosition = position;
                vpTitleQuoteInfo.setCurrentItem(position);
            }
        });
        vpTitleQuoteInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator is kept in sync when the user swipes instead of tapping.
                mPosition = position;
                mTitleIndicator.setCurrentItem(position);
                int currentItem = position;
                // The header switches to the cached page 0 values, and the no-data view is chosen
                // from whether years has entries.
                if (currentItem == 0) {
                    mSellNum.setText(mFirstCount);
                    mBetweenPrice.setText(mFirstPrice);
                    if (years != null && years.size() > 0) {
                        mPlatformTxtLayout.setVisibility(View.VISIBLE);
                        rlNewCarNoData.setVisibility(View.GONE);
                        carQuoteLayout.setVisibility(View.VISIBLE);
                    } else {
                        mPlatformTxtLayout.setVisibility(View.GONE);
                        rlNewCarNoData.setVisibility(View.VISIBLE);
                        carQuoteLayout.setVisibility(View.GONE);
                    }
                } else if (currentItem == 1) {
                    // On page 1, having data is judged by pData being non-null, not by whether the
                    // chart has been drawn.
                    mSellNum.setText(mSecondCount);
                    mBetweenPrice.setText(mSecondPrice);
                    if (pData != null) {
                        mPlatformTxtLayout.setVisibility(View.VISIBLE);
                        zsRlNewCarNoData.setVisibility(View.GONE);
                        zsLayout.setVisibility(View.VISIBLE);
                    } else {
                        mPlatformTxtLayout.setVisibility(View.GONE);
                        zsRlNewCarNoData.setVisibility(View.VISIBLE);
                        zsLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 选择城市
     */
    @OnClick(R.id.tv_more)
    public void selectCity() {
        Bundle data = new Bundle();
        // The stored city is read with an empty-string fallback and sent to LocationActivity as
        // its preselected value. The chosen city is expected to come back through onEvent as a
        // CityEvent.
        String cityId = GlobalField.restoreFieldString(AppContext.getContext(),
                "bdLocCityId", "");
        String cityName = GlobalField.restoreFieldString(AppContext.getContext(),
                "bdLocCityName", "");
        // Flag value that LocationActivity receives under addressKey.
        data.putInt("addressKey", Constant.ADDRESS_FILTER_FLAG);
        data.putString("addressNameKey", cityName);
        data.putString("addressId", cityId);
        Intent intent = new Intent();
        intent.setClass(this, LocationActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * 初始化报价柱状图
     *
     * @param mdata 报价数据
     */
    private void initZsBarChart(PriceStepCarsVo.Data mdata) {
        // Builds the price-band bar chart from ten groups and sets page 1's header values: total
        // count, the largest group's count and its price range. It also sets mSecondCount and
        // mSecondPrice for the shared header and sets a default highlight on the largest bar. It
        // reads groups 0 to 9 directly, so mdata.groups must hold at least ten entries, and the
        // overall min, avg and max prices must be non-null.
        List<BarEntry> yVals1 = new ArrayList<>();
        Map<Integer, Integer> yValMax = new HashMap<>();
        List<String> yValMaxStr = new ArrayList<>();
        //最低、平均、最高价
        Double MinPrice = mdata.minPrice;
        Double AvgPrice = mdata.avgPrice;
        Double MaxPrice = mdata.maxPrice;

        String minStr = MyUtils.formatPriceNumber(String.valueOf(MinPrice / 10000));
        String avgStr = MyUtils.formatPriceNumber(String.valueOf(AvgPrice / 10000));
        String maxStr = MyUtils.formatPriceNumber(String.valueOf(MaxPrice / 10000));
        List<PriceStepCarsVo.Group> groupList = mdata.groups;

        // Each bar's entry data packs its band into one string, "range万@minPrice@maxPrice@index".
        // Tap handling splits this string to find the band without another lookup.
        for (int i = 0, n = 10; i < n; i++) {
            PriceStepCarsVo.Group group = groupList.get(i);
            // The lower bound is divided as a double, but the upper bound is truncated with
            // intValue before dividing, so any fraction below one unit is dropped from the upper
            // label.
            String groupMinStr = MyUtils.formatPriceNumber(String.valueOf(group.groupMinPrice.doubleValue() / 10000.0));
            String groupMaxStr = MyUtils.formatPriceNumber(String.valueOf(group.groupMaxPrice.intValue() / 10000.0));
            // 格式：价格区间@最低价@最高价@下标
            String dataStr = groupMinStr + "-" + groupMaxStr + "万@"
                    + group.groupMinPrice + "@"
                    + group.groupMaxPrice + "@"
                    + i;
            // For example, group 2 with bounds 50000 and 80000 and 7 cars gives x=2, y=7, and data
            // "<5 formatted>-<8 formatted>万@50000@80000@2".
            yVals1.add(new BarEntry(i, group.groupDataCount.intValue(), dataStr));
            yValMax.put(i, group.groupDataCount);
            yValMaxStr.add(dataStr);
        }

        // Finds the band with the most cars. The strict < keeps the first band found in HashMap
        // iteration order on a tie. For counts [3, 7, 7, …], the first 7 found wins.
        Integer max = -1;
        int position = -1;
        int index = 0;
        int i = 0;
        for (Map.Entry<Integer, Integer> entry : yValMax.entrySet()) {
            int key = entry.getKey();
            Integer temp = entry.getValue();
            if (max < temp) {
                max = temp;
                position = key;
                index = i;
            }
            i++;
        }
        // The largest band is the default selection, both for the highlight at the end of this
        // method and for the restore logic in the tap listener.
        mLastSelectPosition = position;
        //初始化min、max、num
        mGroupMinPrice = String.valueOf(groupList.get(position).groupMinPrice);
        mGroupMaxPrice = String.valueOf(groupList.get(position).groupMaxPrice);
        mPlatformNum.setText(String.valueOf(mdata.dataCount));
        mPlatformNumTxt.setText(String.valueOf(yValMax.get(position)));
        // index is the entry's place in the map iteration and is used to find the packed string in
        // yValMaxStr. Only datas[0], the range label, is used here.
        String mData = yValMaxStr.get(index);
        String[] datas = mData.split("@");
        mBetweenPriceTxt.setText(datas[0]);

        // The shared header for page 1 gets the total listing count and the overall min-to-max
        // range in 万, with "0" used when formatPriceNumber returns an empty string.
        mSecondCount = TextUtils.isEmpty(String.valueOf(mdata.dataCount)) ? "0" : String.valueOf(mdata.dataCount);
        mSecondPrice = (TextUtils.isEmpty(MyUtils.formatPriceNumber(String.valueOf(mdata.minPrice / 10000))) ? "0" : MyUtils.formatPriceNumber(String.valueOf(mdata.minPrice / 10000)))
                + "-"
                + (TextUtils.isEmpty(MyUtils.formatPriceNumber(String.valueOf(mdata.maxPrice / 10000))) ? "0" : MyUtils.formatPriceNumber(String.valueOf(mdata.maxPrice / 10000)))
                + "万";

        // Raw overall bounds are kept in full units for the header link to SellingActivity.
        mMinPrice = String.valueOf(mdata.minPrice);
        mMaxPrice = String.valueOf(mdata.maxPrice);

        // Old entries and highlights are cleared before the axes and data are reconfigured.
        mZsChart.clear();
        //X轴属性控制
        XAxis xAxis = mZsChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        // Forces exactly three evenly spaced bottom labels, which the formatter below fills with
        // the min, average and max captions.
        xAxis.setLabelCount(3, true);
        final String[] xValues = new String[]{"最低价\r\n" + minStr + "万",
                "平均价\r\n" + avgStr + "万", "最高价\r\n" + maxStr + "万"};
        // The formatter ignores the axis value and returns the three captions in turn: each call
        // moves a counter from 0 to 2 and wraps. It therefore depends on the axis asking for the
        // three labels left to right on each pass.
        IAxisValueFormatter axisFormatter = new IAxisValueFormatter() {
            int i = -1;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                i++;
                if (i > 2) {
                    i = 0;
                }
                return xValues[i];
            }
        };
        xAxis.setValueFormatter(axisFormatter);
        mZsChart.setExtraBottomOffset(16f);
        mZsChart.setExtraRightOffset(26f);
        mZsChart.setExtraLeftOffset(7f);

        // If the chart already has a data set, the new entries replace its values in place.
        // Otherwise a new BarData is built in the else branch.
        if (mZsChart.getData() != null && mZsChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) mZsChart.getData().getDataSetByIndex(0);
            set.setValues(yVals1);
            //柱状图颜色控制
            set.setColors(new int[]{getResources().getColor(R.color.bar_background_split)});
            //高亮控制
            set.setHighlightEnabled(true);
            set.setHighLightAlpha(255);
            set.setHighLightColor(getResources().getColor(R.color.black));
            mZsChart.clear();
            mZsChart.getData().notifyDataChanged();
            mZsChart.notifyDataSetChanged();

        } else {
            // Value labels are turned off on the bars because the header and marker show the
            // count. The highlight is opaque black so the selected band stands out.
            BarDataSet set = new BarDataSet(yVals1, "");
            set.setColors(new int[]{getResources().getColor(R.color.bar_background_split)});
            //高亮控制
            set.setHighLightColor(getResources().getColor(R.color.black));
            set.setHighLightAlpha(255);
            set.setDrawValues(false);
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            set.setHighlightEnabled(true);
            BarData data = new BarData(dataSets);
            mZsChart.setData(data);
            mZsChart.setFitBars(true);
        }

        // A tap on a bar with cars copies its count, range label and packed bounds into the header
        // fields and mLastSelectPosition. A tap on an empty bar puts the highlight back on the
        // last selected band.
        mZsChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                float groupDataCount = e.getY();
                if (groupDataCount > 0) {
                    mPlatformNumTxt.setText(String.valueOf((int) groupDataCount));
                    // The packed string from the entry loop is split at "@" into [range label, min
                    // price, max price, bar index].
                    String[] datas = ((String) e.getData()).split("@");
                    mBetweenPriceTxt.setText(String.valueOf(datas[0]));
                    mGroupMinPrice = datas[1];
                    mGroupMaxPrice = datas[2];
                    mLastSelectPosition = Integer.valueOf(datas[3]);
                } else {
                    Highlight highlight = new Highlight(mLastSelectPosition, 0, 0);
                    mZsChart.highlightValues(new Highlight[]{highlight});
                }
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection is not allowed to leave the chart unselected; the last
                // band's highlight is restored.
                Highlight highlight = new Highlight(mLastSelectPosition, 0, 0);
                mZsChart.highlightValues(new Highlight[]{highlight});
            }
        });

        //左侧y轴
        mZsChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            // The left-axis labels are whole numbers with the unit "辆" added; DecimalFormat with #
            // digits drops any fraction.
            private DecimalFormat format = new DecimalFormat("#####");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return format.format(value).concat("辆");
            }
        });
        mZsChart.getAxisLeft().setEnabled(true);
        // The axis starts just above zero, and granularity 1 keeps the count labels at whole
        // steps.
        mZsChart.getAxisLeft().setAxisMinimum(0.01f);
        mZsChart.getAxisLeft().setDrawGridLines(true);
        mZsChart.getAxisLeft().setGridColor(getResources().getColor(R.color.zs_gride_line_normal));
        mZsChart.getAxisLeft().setDrawAxisLine(false);
        mZsChart.getAxisRight().setEnabled(false);
        mZsChart.getAxisLeft().setLabelCount(3, false);
        mZsChart.getAxisLeft().setGranularity(1f);

        //描述文字
        Description desc = new Description();
        desc.setText("");
        mZsChart.setNoDataText("暂无在售车源数据");
        mZsChart.setDescription(desc);
        mZsChart.setDrawBorders(false);
        //图例说明
        mZsChart.getLegend().setEnabled(false);
        // Touch stays on so bars can be tapped, while drag and zoom are off so the ten bars stay
        // fixed in view.
        mZsChart.setTouchEnabled(true);
        mZsChart.setDragEnabled(false);
        mZsChart.setScaleEnabled(false);
        mZsChart.setPinchZoom(false);
        mZsChart.setMaxVisibleValueCount(60);
        mZsChart.setDrawBarShadow(false);
        mZsChart.setDrawGridBackground(false);

        XYMarkerView mv = new XYMarkerView(this);
        mv.setChartView(mZsChart);
        mZsChart.setMarker(mv);
        mZsChart.setDrawMarkers(true);
        mZsChart.setMinOffset(39f);

        // The chart starts with the largest band highlighted, which matches the header values set
        // above.
        Highlight highlight = new Highlight(position, 0, 0);
        mZsChart.highlightValues(new Highlight[]{highlight});
    }

    @Override
    public void onEvent(Object object) {
        // A CityEvent from the city picker saves the new city to the same stored keys that
        // onResume reads, updates the label and sends both requests again.
        if (object instanceof CityEvent) {
            cityId = ((CityEvent) object).cityId;
            cityName = ((CityEvent) object).cityName;
            GlobalField.saveField(AppContext.getContext(), "bdLocCityId", cityId);
            GlobalField.saveField(AppContext.getContext(), "bdLocCityName", cityName);
            tvMore.setText(cityName);
            getNewCarQuoteInfo(modelId, date, cityId);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_car_quote;
    }

    @Override
    protected String getActivityTitle() {
        return "";
    }

    /**
     * 年款内容ViewPager数据适配器
     */
    class QuotePagerAdapter extends PagerAdapter {

        /**
         * Pager adapter for one model year per page. Each page shows that year's emission groups
         * in an expandable list, and its item count follows the list given to it.
         */
        private List<NewCarQuoteVo.Data.Year> years;

        QuotePagerAdapter(List<NewCarQuoteVo.Data.Year> years) {
            this.years = years;
        }

        @Override
        public int getCount() {
            return years.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressLint("InflateParams")
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Each page inflates a new list view and builds a map from group index to that
            // emission's trims for the child lookup. The view is added to the container and
            // returned as its own key, which isViewFromObject compares by identity.
            View view = View.inflate(AppContext.getContext(), R.layout.elv_quote_layout, null);
            ExpandableListView elvQuote = (ExpandableListView) view.findViewById(R.id.elv_quote);
            //设置报价elv的适配器
            List<NewCarQuoteVo.Data.Year.Emission> displacements = years.get(position).emissions;
            // The map is keyed by group position, so the child click handler can fetch trims by
            // groupPosition and childPosition.
            final SparseArray<List<NewCarQuoteVo.Data.Year.Emission.BasicTrim>> map = new SparseArray<>();
            for (int i = 0; i < displacements.size(); i++) {
                List<NewCarQuoteVo.Data.Year.Emission.BasicTrim> trimInfo = displacements.get(i).basicTrims;
                map.put(i, trimInfo);
            }
            ElvQuoteAdapter elvQuoteAdapter = new ElvQuoteAdapter(displacements, map, elvQuote);
            elvQuote.setAdapter(elvQuoteAdapter);
            elvQuote.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    NewCarQuoteVo.Data.Year.Emission.BasicTrim trimQuote = map.get(groupPosition).get(childPosition);
                    // The detail screen opens only for trims whose price maps to a real quote,
                    // meaning a non-null Integer that is not zero. msrp must be non-null because
                    // it is unboxed here.
                    if (trimQuote.minPrice != null && !"暂无报价".equals(transformPrice(trimQuote.minPrice))) {
                        NewCarQuoteDetailActivity.launch(NewCarQuoteActivity.this, trimQuote.abbrName, modelId, trimQuote.id, getCurrentDate(), "cit00450", trimQuote.msrp.intValue() * 1.0);
                    }
                    // Returning false leaves the click unconsumed, so the list's default
                    // child-click handling still runs.
                    return false;
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Turns a minimum quote into display text. Any String value, or the Integer 0, gives
         * "暂无报价". Any other value must be an Integer, or the cast throws. For example, 150000
         * becomes 15.0, which is formatted and followed by "万起".
         */
        private String transformPrice(Object minQuotePrice) {
            String s;
            if (minQuotePrice instanceof String) {
                s = "暂无报价";
            } else {
                if (((Integer) minQuotePrice) == 0) {
                    s = "暂无报价";
                } else {
                    String price = String.valueOf(((Integer) minQuotePrice) * 1.0 / 10000);
                    s = MyUtils.formatPriceNumber(price).concat("万起");
                }
            }
            return s;
        }

    }

    /**
     * 新车报价主ViewPager适配器
     */
    class QuoteTitlePagerAdapter extends PagerAdapter {
        private List<View> viewList;

        /**
         * Wraps the two page views built in initView. The same view objects are reused each time a
         * new adapter is created.
         */
        QuoteTitlePagerAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressLint("InflateParams")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view comes from viewList and is not inflated again, so listeners and
            // children are set up again on the same view each time the adapter is rebuilt.
            final View quoteLayoutView = viewList.get(position);
            if (position == 0) {
                //年款title+小分割线
                final MyIndicator indicator = (MyIndicator) quoteLayoutView.findViewById(R.id.indicator);
                // A single blank title is set first, so a page with no model years still has a
                // valid indicator. Real titles replace it when titleArray has entries.
                indicator.initTitles(new String[]{""}, 0);
                if (titleArray != null && titleArray.length > 0) {
                    indicator.initTitles(titleArray, 0);
                }

                //年款内容viewpager,与指示器联动
                final ViewPager vpQuoteInfo = (ViewPager) quoteLayoutView.findViewById(R.id.vp_quote_info);
                // The model-year pager gets the current years list, so a rebuilt outer adapter
                // shows the latest result.
                QuotePagerAdapter adapter = new QuotePagerAdapter(years);
                vpQuoteInfo.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                indicator.setOnItemClickListener(new MyIndicator.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        vpQuoteInfo.setCurrentItem(position);
                    }
                });
                // Old page listeners are removed before the indicator sync listener is added,
                // since this same view pager is set up again each time the page is rebuilt.
                vpQuoteInfo.clearOnPageChangeListeners();
                vpQuoteInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        indicator.setCurrentItem(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } else {
                // Page 1's chart and header text views are looked up here, so initZsBarChart can
                // only run after this page has been built.
                mZsChart = (BarChart) quoteLayoutView.findViewById(R.id.zs_bar_chart);
                //顶部头
                mPlatformNum = (TextView) quoteLayoutView.findViewById(R.id.platform_num);
                mPlatformNumTxt = (TextView) quoteLayoutView.findViewById(R.id.platform_num_txt);
                mBetweenPriceTxt = (TextView) quoteLayoutView.findViewById(R.id.between_price);

                // The activity-level header block and page 1's own platform row both open the
                // listing for the full price range.
                mPlatformTxtLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SellingActivity.launch(NewCarQuoteActivity.this, cityId, null, modelId, null, mMinPrice, mMaxPrice);
                    }
                });
                LinearLayout mPlatformLayout = (LinearLayout) quoteLayoutView.findViewById(R.id.platform_txt_layout);
                mPlatformLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SellingActivity.launch(NewCarQuoteActivity.this, cityId, null, modelId, null, mMinPrice, mMaxPrice);
                    }
                });
                // The price-range row opens the listing for the currently selected bar's bounds,
                // which bar taps update.
                LinearLayout mBetweenLayout = (LinearLayout) quoteLayoutView.findViewById(R.id.between_txt_layout);
                mBetweenLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SellingActivity.launch(NewCarQuoteActivity.this, cityId, null, modelId, null, mGroupMinPrice, mGroupMaxPrice);
                    }
                });
                // Without price-band data only the empty-chart text, description and legend are
                // set, and the chart is left without entries.
                if (pData != null) {
                    initZsBarChart(pData);
                } else {
                    //描述信息
                    Description desc = new Description();
                    desc.setText("");
                    mZsChart.setDescription(desc);
                    //图例说明
                    mZsChart.getLegend().setEnabled(false);
                    mZsChart.setNoDataText("暂无在售车源数据");
                }
            }
            // The reused view is added to the container again. destroyItem below removes it when
            // the pager drops the page.
            container.addView(quoteLayoutView);
            return quoteLayoutView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
