/*
 * Shows used-car listings and market statistics for one car model in one city, and lets the user
 * change the sort order, switch the statistics dimension and open a filter screen.
 * initAfterSetContentView reads the stored model and city, then starts two independent Rx
 * requests. The statistics request fills usedCarStatList and draws the scrolling columns through
 * switchTab and refreshUsedCarStat. The listing request is started by switchOrder, and
 * handleGetUsedCarSrcListResults puts its rows into the ListView. Sort state lives in sortCode and
 * isPricePressed, and a filter result kept in filterMap replaces the default request parameters
 * for later listing requests.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.CarSourceAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.utils.DisplayUtils;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.UsedCarStatVo;
import com.selraren.usedcar.vo.serialize.SerializableMap;
import com.selraren.usedcar.vo.v202.UsedCarSrcListVo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *  车源界面
 */
public class CarTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * Visible width of the statistics strip, set by getSegmentWidth to the screen width minus
     * 32dp. Each column built in refreshUsedCarStat is a quarter of it, so four columns span the
     * width and any further ones must be scrolled to.
     */
    private int segmentWidth;
    /**
     * Tab text sizes arrive as pixel values bound from resources and are turned into sp in
     * initView, because TextView.setTextSize with one argument reads its value as sp. The selected
     * tab uses smallText and the others use smallerText.
     */
    @BindDimen(R.dimen.text_small)
    int smallText;
    @BindDimen(R.dimen.text_smaller)
    int smallerText;
    /**
     * Red marks the selected tab or sort option; black marks unselected tabs and gray marks
     * unselected sort options.
     */
    @BindColor(R.color.black)
    int black;
    @BindColor(R.color.red)
    int red;
    @BindColor(R.color.theme_gray_text)
    int gray;
    /**
     * Model and city values read in initData from GlobalField, null if nothing was stored; they
     * are the parameters of the first statistics and listing requests.
     */
    private String oldCarModelName;
    private String carModelId;
    private String carCityId;
    private String carCityName;
    /**
     * Parameters returned by the filter screen. While this is null, listing requests are built
     * from carCityId and carModelId; otherwise this map is sent with sortCode added to it.
     */
    private Map<String, String> filterMap;

    /**
     * Price-sort direction: false means the next price tap sorts with code "2" and the up arrow,
     * true means it sorts with "3" and the down arrow. Choosing any other sort option resets it to
     * false.
     */
    private boolean isPricePressed = false;
    /**
     * Sent as sortCode in listing requests. The starting "2" is never sent, since initData calls
     * switchOrder(0), which sets "0" before the first request.
     */
    private String sortCode = "2";
    // ui
    @BindView(R.id.tv_title) TextView tvTitle;

    @BindView(R.id.iv_source_filter) ImageView ivSourceFilter;

    /**
     * Dimension tabs above the statistics strip; switchTab highlights one of them and redraws the
     * strip from the matching statistics entry.
     */
    @BindView(R.id.tv_source_city) TextView tvSourceCity;
    @BindView(R.id.tv_source_style) TextView tvSourceStyle;
    @BindView(R.id.tv_source_year) TextView tvSourceYear;
    @BindView(R.id.tv_source_type) TextView tvSourceType;
    @BindView(R.id.tv_source_color) TextView tvSourceColor;
    /**
     * Summary row filled from statistics entry 0; tvUCarCityName is cleared whenever a tab other
     * than the area tab is shown.
     */
    @BindView(R.id.tv_uc_city_name) TextView tvUCarCityName;
    @BindView(R.id.tv_uc_total_count) TextView tvUCarTotalCount;
    @BindView(R.id.tv_uc_avg_price) TextView tvUCarAvgPrice;
    @BindView(R.id.tv_uc_avg_kilo) TextView tvUCarAvgKilo;
    @BindView(R.id.tv_uc_avg_age) TextView tvUCarAvgAge;

    /**
     * Sort options; switchOrder colours the chosen one red and swaps the price arrow icon.
     */
    @BindView(R.id.tv_order_default) TextView tvOrderDefault;
    @BindView(R.id.tv_order_price) TextView tvOrderPrice;
    @BindView(R.id.iv_order_price) ImageView ivOrderPrice;
    @BindView(R.id.tv_order_kilo) TextView tvOrderKilo;
    @BindView(R.id.tv_order_year) TextView tvOrderYear;
    @BindView(R.id.tv_order_synthesize) TextView tvOrderSynthesize;

    /**
     * Holds one generated column per statistics entry; refreshUsedCarStat empties and refills it
     * on every redraw.
     */
    @BindView(R.id.ll_scroll_container) LinearLayout llScrollContainer;

    @BindView(R.id.lv_car_source) ListView lvCarSource;
    @BindView(R.id.iv_car_src_no_data) ImageView ivCarSrcNoData;

    /**
     * Statistics entries read by position in switchTab: 0 areas, 1 ages, 2 transaction types, 4
     * years. The list stays null until the first successful statistics reply.
     */
    private List<UsedCarStatVo.UsedCarStat> usedCarStatList;
    /**
     * Rows behind the current adapter. onItemClick indexes this list by list position, which lines
     * up because the adapter is built from this same list.
     */
    private List<UsedCarSrcListVo.Data.UsedCarSrc> usedCarList;

    /**
     * Starts the screen with no extras. The screen takes its model and city from GlobalField
     * instead, so those values must be stored before launch.
     */
    public static void launch(Activity startingActivity){
        Intent intent = new Intent(startingActivity, CarTypeActivity.class);
        startingActivity.startActivity(intent);
    }

    /**
     * initView runs first so that segmentWidth, the sp text sizes and the empty view are ready
     * before initData sends the requests whose replies use them; the item listener is set last.
     */
    @Override
    protected void initAfterSetContentView() {
        initView();
        initData();
        setListener();
    }

    private void setListener(){
        lvCarSource.setOnItemClickListener(this);
    }

    // 获取scrollView的宽度
    private void getSegmentWidth(){
        // The display metrics are refilled from the default display, then 32dp is taken off the
        // width. For example, on a 1080px-wide screen where dip2px turns 32dp into 96px,
        // segmentWidth is 984 and each column is 246px wide.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        segmentWidth = dm.widthPixels - DisplayUtils.dip2px(AppContext.getContext(), 32);
    }

    private void initView() {

        getSegmentWidth(); // 获取scrollView的宽度

        // xml文件中获取px单位下size，然后通过px2sp转成sp单位的size
        smallText = DisplayUtils.px2sp(AppContext.getContext(), smallText);   // 字体大小
        smallerText = DisplayUtils.px2sp(AppContext.getContext(), smallerText);

        // The ListView shows this image whenever its adapter is missing or empty, which includes
        // the time before the first listing reply.
        lvCarSource.setEmptyView(ivCarSrcNoData);
    }

    /**
     * 从服务器获取车型相关的基础统计量数据
     */
    private void getCarBasicStatFromServer() {
        // The statistics request uses capitalised keys (SellCityId, ModelId), while the listing
        // request uses sellCityId and modelId; each request keeps its own key names.
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("SellCityId",carCityId);
        reqMap.put("ModelId",carModelId);
        executeCarBasicState(reqMap);
    }

    /**
     * Used both by the first load and by the filter result. The request runs on the io scheduler
     * and is handled on the main thread, where views may be touched. The progress HUD is dismissed
     * on both success and error, and an error is only logged, which leaves the previous statistics
     * on screen.
     */
    private void executeCarBasicState(Map<String, String> reqMap){
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后...");
        UCService.createTestUCService().getUsedCarBasicStat(reqMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UsedCarStatVo>() {
                    @Override
                    public void call(UsedCarStatVo result) {
                        loading.dismiss();
                        handleGetUsedCarBasicStatResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("get used car stat error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * Only a non-null reply with rcode "1" is used; any other reply is dropped without a message.
     * Entry 0 fills the summary row, then switchTab(0) selects the area tab and draws its columns.
     */
    private void handleGetUsedCarBasicStatResults(UsedCarStatVo result){
        if(result != null){
            if("1".equals(result.rcode)){
                usedCarStatList = result.data;
                // 默认选中区域tab
                // 更新城市，均价
                UsedCarStatVo.UsedCarStat areaStat = usedCarStatList.get(0);
                tvUCarCityName.setText(areaStat.AbbrCNName);
                tvUCarTotalCount.setText(String.valueOf(areaStat.RecordCount));
                // AvgPrice is divided by 10000 before formatting, so 125000 becomes "12.5" before
                // formatPriceNumber is applied.
                tvUCarAvgPrice.setText(MyUtils.formatPriceNumber(String.valueOf(areaStat.AvgPrice / 10000.0)));
                tvUCarAvgKilo.setText(MyUtils.formatPriceNumber(areaStat.AvgMileage));
                String formatAvgAge = AppContext.getContext().getResources().getString(R.string.home_fragment_avg_age); // %s年%s个月
                // 车龄的几种情况 1年11个月，1年1个月，1个月，1年
                int price = (int) areaStat.AvgAge;
                if (price == 0) {
                    tvUCarAvgAge.setText("0");
                } else if (price % 12 == 0) {
                    tvUCarAvgAge.setText((price / 12) + "年");
                } else if ((price / 12) < 1){
                    tvUCarAvgAge.setText(price + "个月");
                } else {
                    tvUCarAvgAge.setText(String.format(formatAvgAge, price / 12, price % 12));
                }
                // 更新地区分tab
                switchTab(0);
            }
        }
    }

    /**
     * Reads the stored model and city, then starts the statistics request and, through
     * switchOrder(0), the listing request. The two requests run independently and can answer in
     * either order.
     */
    private void initData() {
        // 获取车型名称
        oldCarModelName = GlobalField.restoreFieldString(AppContext.getContext(), "oldCarModelName", null);
        carModelId = GlobalField.restoreFieldString(AppContext.getContext(), "oldCarModelId", null);
        tvTitle.setText(oldCarModelName);
        // 获取所选择的城市ID和城市名称
        carCityId = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityId", null);
        carCityName = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityName", null);
        // 网络获取车型统计，默认选中地区
        getCarBasicStatFromServer();
        // 网络获取车源列表，picker选择后获取
        switchOrder(0);
    }

    /**
     * 数据回填
     * @param areaList
     * @param id  用来判断 年款类型
     */
    private void refreshUsedCarStat(List<UsedCarStatVo.CommonStat> areaList, String id){
        // Each entry becomes one vertical column. From top to bottom it holds a label chosen by
        // id, a blue count cell, a blue average-price cell, then gray mileage and age cells.
        // Because the columns are rebuilt from scratch on every call, the old ones are removed
        // first.
        llScrollContainer.removeAllViews();
        for (int i=0; i<areaList.size(); i++){
            UsedCarStatVo.CommonStat commonStat = areaList.get(i);
            LinearLayout llayout = new LinearLayout(AppContext.getContext());
            // Each column is segmentWidth / 4 wide with a 2dp margin on each side.
            LinearLayout.LayoutParams llayoutParams = new LinearLayout.LayoutParams(segmentWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = DisplayUtils.dip2px(AppContext.getContext(), 2);
            llayoutParams.setMargins(margin, 0, margin, 0);
            llayout.setOrientation(LinearLayout.VERTICAL);
            llayout.setLayoutParams(llayoutParams);
            // 城市名称--地区
            TextView zone = new TextView(AppContext.getContext());
            // The label depends on id. When MyUtils.isNumeric accepts id, the county name is
            // shown. "CarAge" shows _id followed by 年, "TransactionType" shows Type, and "CarYear"
            // shows _id followed by 款. Any other id leaves the label empty.
            if(MyUtils.isNumeric(id)){         // 地区
                zone.setText(commonStat.CountyCNName);
            }else if("CarAge".equals(id)){     // 车龄
                zone.setText(commonStat._id + "年");
            }else if("TransactionType".equals(id)){  // 车源类型
                zone.setText(commonStat.Type);
            }else if("CarYear".equals(id)){     // 上路年份
                zone.setText(commonStat._id + "款");
            }

            zone.setTextColor(AppContext.getContext().getResources().getColor(R.color.theme_gray_text));
            zone.setTextSize(12);
            int textPadding = DisplayUtils.dip2px(AppContext.getContext(), 5);
            zone.setPadding(textPadding,textPadding,textPadding,textPadding);
            llayout.addView(zone);
            // 车源数目-地区
            RelativeLayout rlayout1 = new RelativeLayout(AppContext.getContext());
            // This single 40dp-high params object is shared by the count, price and age cells.
            RelativeLayout.LayoutParams rlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(AppContext.getContext(), 40));
            rlayout1.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.theme_blue));
            rlayout1.setLayoutParams(rlayoutParams);
            TextView store = new TextView(AppContext.getContext());
            RelativeLayout.LayoutParams storeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            storeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            storeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            store.setText(String.valueOf(commonStat.RecordCount));
            store.setTextColor(AppContext.getContext().getResources().getColor(R.color.white));
            store.setTextSize(20f);
            store.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            store.setPadding(textPadding,textPadding,textPadding,textPadding);
            store.setLayoutParams(storeParams);
            rlayout1.addView(store);
            llayout.addView(rlayout1);
            // 均价-地区
            RelativeLayout rlayout2 = new RelativeLayout(AppContext.getContext());
            rlayout2.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.theme_blue));
            rlayout2.setLayoutParams(rlayoutParams);
            TextView price = new TextView(AppContext.getContext());
            RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            priceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            priceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // A zero average price is shown as "0"; any other value is divided by 10000 as in the
            // summary row.
            if (commonStat.AvgPrice == 0) {
                price.setText("0");
            } else {
                price.setText(MyUtils.formatPriceNumber(String.valueOf(commonStat.AvgPrice / 10000.0)));
            }
            price.setTextColor(AppContext.getContext().getResources().getColor(R.color.white));
            price.setTextSize(20f);
            price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            price.setPadding(textPadding,textPadding,textPadding,textPadding);
            price.setLayoutParams(priceParams);
            rlayout2.addView(price);
            llayout.addView(rlayout2);
            // 里程-地区
            RelativeLayout rlayout3 = new RelativeLayout(AppContext.getContext());
            // The mileage cell gets its own params so that a 4dp top margin separates the gray
            // cells from the blue cells above them.
            LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(AppContext.getContext(), 40));
            marginParams.setMargins(0, DisplayUtils.dip2px(AppContext.getContext(), 4), 0 , 0);
            rlayout3.setLayoutParams(marginParams);
            rlayout3.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.theme_gray_bg));
            TextView kilo = new TextView(AppContext.getContext());
            RelativeLayout.LayoutParams kiloParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            kiloParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            kiloParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // An empty or null AvgMileage is shown as "0" instead of being formatted.
            if (TextUtils.isEmpty(commonStat.AvgMileage)) {
                kilo.setText("0");
            } else {
                kilo.setText(MyUtils.formatPriceNumber(commonStat.AvgMileage));
            }
            kilo.setTextColor(AppContext.getContext().getResources().getColor(R.color.theme_text_color));
            kilo.setTextSize(14f);
            kilo.setPadding(textPadding,textPadding,textPadding,textPadding);
            kilo.setLayoutParams(kiloParams);
            rlayout3.addView(kilo);
            llayout.addView(rlayout3);
            // 车龄-地区
            RelativeLayout rlayout4 = new RelativeLayout(AppContext.getContext());
            rlayout4.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.theme_gray_bg));
            rlayout4.setLayoutParams(rlayoutParams);
            TextView year = new TextView(AppContext.getContext());
            RelativeLayout.LayoutParams yearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            yearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            yearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            String formatAvgAge = AppContext.getContext().getResources().getString(R.string.home_fragment_avg_age);
            // 车龄的几种情况 1年11个月，1年1个月，1个月，1年
            int age = (int) commonStat.AvgAge;
            if(age == 0) {
                year.setText("0");
            }else if((age % 12) == 0){
                year.setText(age / 12 + "年");
            }else if ((age / 12) < 1) {
                year.setText(age + "个月");
            }else {
                year.setText(String.format(formatAvgAge, age / 12, age % 12));
            }
            year.setTextColor(AppContext.getContext().getResources().getColor(R.color.theme_text_color));
            year.setTextSize(14f);
            year.setPadding(textPadding,textPadding,textPadding,textPadding);
            year.setLayoutParams(yearParams);
            rlayout4.addView(year);
            llayout.addView(rlayout4);

            llScrollContainer.addView(llayout);
        }
    }

    /**
     * 根据筛选条件从服务器获取数据
     */
    private void getUCSourceFromServer() {
        // Without a filter, a new map is built from the stored city and model. With a filter,
        // reqMap is the filterMap object itself, so sortCode is written into filterMap and each
        // later call overwrites that key.
        Map<String, String> reqMap = new HashMap<>();
        if(filterMap == null){  // 未进行筛选
            reqMap.put("sellCityId", carCityId);
            reqMap.put("modelId", carModelId);
            reqMap.put("sortCode", sortCode);
        }else{                 // 进行筛选
            reqMap = filterMap;
            reqMap.put("sortCode",sortCode);
        }
        executeCarBasicList(reqMap);
    }

    /**
     * Listing request; unlike the statistics request it shows no progress HUD. An error is only
     * logged, which leaves the current rows in place.
     */
    private void executeCarBasicList(Map<String, String> reqMap){
        UC202Service.createUCService().getUCSourceList(reqMap)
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
                    }
                });
    }

    /**
     * rCode "1" with rows replaces the list, "2" shows a no-listings toast, and any other code
     * shows a network-failure toast. A null reply does nothing.
     */
    private void handleGetUsedCarSrcListResults(UsedCarSrcListVo result){
        if(result != null){
            if("1".equals(result.rCode)){
                // The list and the adapter built from it are replaced only when the reply has rows.
                // A "1" reply with an empty or null list leaves the previous rows, and their list, on
                // screen.
                if (result.data.content != null && result.data.content.size() > 0) {
                    usedCarList = result.data.content;
                    CarSourceAdapter carSourceAdapter = new CarSourceAdapter(usedCarList);
                    lvCarSource.setAdapter(carSourceAdapter);
                }
            }else if("2".equals(result.rCode)){
                // 无车源信息
                MyUtils.showToast("暂无相关车源", Toast.LENGTH_SHORT, AppContext.getContext());
            }else{
                MyUtils.showToast("车源数据获取失败，请检查网络", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }

    /**
     * Handles only request code 99 with result code 100 and non-null data, and the extras keys
     * must match the ones the filter screen writes. The filter map drives both a new statistics
     * request and, through switchOrder(0), a listing request with the default sort. Only the title
     * changes here: oldCarModelName and carModelId keep their stored values, and those are what
     * filter() passes on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 99 && resultCode == 100 && data != null){
            Bundle bundle = data.getExtras();
            String modelName = bundle.getString("conditionFilterModelName"); // key 要与传值的时候保持一致
            tvTitle.setText(modelName);

            SerializableMap map = (SerializableMap) bundle.get("sMap");
            filterMap = map.getMap();

            executeCarBasicState(filterMap);
            switchOrder(0);
        }
    }

    /**
     * Opens the filter screen with the stored model and city values.
     */
    @OnClick(R.id.iv_source_filter)
    public void filter() {
        // 跳转到条件筛选界面
        ConditionFilterActivity.launch(this, oldCarModelName, carModelId, carCityId, carCityName);
    }

    // 切换地区的筛选维度
    @OnClick(R.id.tv_source_city)
    public void city() {
        // This reads usedCarStatList, which the stat request fills; before that the tap does nothing.
        switchTab(0);
    }

    // 切换款型的筛选维度
    @OnClick(R.id.tv_source_style)
    public void style() {
        // This tab draws the Years list of statistics entry 4.
        switchTab(1);
    }

    // 切换上路年份的筛选维度
    @OnClick(R.id.tv_source_year)
    public void year() {
        // This tab draws the Ages list of statistics entry 1.
        switchTab(2);
    }

    // 切换车源类别的筛选维度
    @OnClick(R.id.tv_source_type)
    public void type() {
        // This tab draws the TransactionType list of statistics entry 2.
        switchTab(3);
    }

    // 切换颜色的筛选维度
    @OnClick(R.id.tv_source_color)
    public void color() {
        switchTab(4);
    }

    // 默认排序
    @OnClick(R.id.tv_order_default)
    public void orderDefault() {
        // Resets the sort to code "0" and reloads the listings.
        switchOrder(0);
    }

    // 价格筛选
    @OnClick(R.id.tv_order_price)
    public void orderPrice() {
        // Each tap alternates the price sort between ascending ("2") and descending ("3");
        // switchOrder holds the toggle.
        switchOrder(1);
    }

    // 升序降序
    @OnClick(R.id.ll_up_and_down)
    public void upAndDown() {
        // do nothing
    }

    // 里程筛选
    @OnClick(R.id.tv_order_kilo)
    public void orderKilo() {
        switchOrder(2);
    }

    // 年份筛选
    @OnClick(R.id.tv_order_year)
    public void orderYear() {
        // Year sort sends code "8".
        switchOrder(3);
    }

    // 综合排序
    @OnClick(R.id.tv_order_synthesize)
    public void orderSynth() {
        switchOrder(4);
    }

    /**
     * position indexes usedCarList, which backs the current adapter, and the row's ucarId is
     * passed to the detail screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UsedCarSrcListVo.Data.UsedCarSrc usedCar = usedCarList.get(position);
        CarSourceActivity.launch(this, usedCar.ucarId);
    }

    // item order by 默认,价格,里程,年份,综合
    private void switchOrder(int id) {
        // Each case colours the chosen option red and the rest gray. Every case except price also
        // restores the plain price icon and clears isPricePressed, so a later price tap starts
        // again at ascending. After the switch a listing request is always sent, even when the
        // same option is tapped again.
        switch (id) {

            case 0:
                tvOrderDefault.setTextColor(red);
                tvOrderPrice.setTextColor(gray);
                tvOrderKilo.setTextColor(gray);
                tvOrderYear.setTextColor(gray);
                tvOrderSynthesize.setTextColor(gray);
                ivOrderPrice.setImageResource(R.drawable.icon_price_normal);
                isPricePressed=false;
                sortCode = "0";
                break;
            case 1:
                // Price taps alternate: the first gives "2" with the up arrow, the second "3" with
                // the down arrow, and the third "2" again.
                if(!isPricePressed){
                    ivOrderPrice.setImageResource(R.drawable.icon_price_up);
                    isPricePressed = true;
                    sortCode = "2";
                }else{
                    ivOrderPrice.setImageResource(R.drawable.icon_price_down);
                    isPricePressed = false;
                    sortCode = "3";
                }
                tvOrderDefault.setTextColor(gray);
                tvOrderPrice.setTextColor(red);
                tvOrderKilo.setTextColor(gray);
                tvOrderYear.setTextColor(gray);
                tvOrderSynthesize.setTextColor(gray);
                break;
            case 2:
                tvOrderDefault.setTextColor(gray);
                tvOrderPrice.setTextColor(gray);
                tvOrderKilo.setTextColor(red);
                tvOrderYear.setTextColor(gray);
                tvOrderSynthesize.setTextColor(gray);
                ivOrderPrice.setImageResource(R.drawable.icon_price_normal);
                isPricePressed=false;
                sortCode = "0";
                break;
            case 3:
                tvOrderDefault.setTextColor(gray);
                tvOrderPrice.setTextColor(gray);
                tvOrderKilo.setTextColor(gray);
                tvOrderYear.setTextColor(red);
                tvOrderSynthesize.setTextColor(gray);
                ivOrderPrice.setImageResource(R.drawable.icon_price_normal);
                isPricePressed=false;
                sortCode = "8";
                break;
            case 4:
                tvOrderDefault.setTextColor(gray);
                tvOrderPrice.setTextColor(gray);
                tvOrderKilo.setTextColor(gray);
                tvOrderYear.setTextColor(gray);
                tvOrderSynthesize.setTextColor(red);
                ivOrderPrice.setImageResource(R.drawable.icon_price_normal);
                isPricePressed=false;
                break;
        }
        // 获取车源信息
        getUCSourceFromServer();
    }

    // 切换tab 地区,款型,上路年份,车源类别,颜色
    private void switchTab(int tabID) {
        // Until the stat request has answered, the tabs have nothing to show.
        if (usedCarStatList == null) {
            return;
        }

        // Each case makes the chosen tab red at smallText and the others black at smallerText,
        // then redraws the strip from one statistics entry if that entry's list is non-empty. An
        // empty or null list leaves the old columns in place. Tab 1 reads entry 4, so the
        // statistics list must hold at least five entries.
        switch (tabID) {
            // 地区
            case 0:
                tvSourceCity.setTextColor(red);
                tvSourceCity.setTextSize(smallText);
                tvSourceStyle.setTextColor(black);
                tvSourceStyle.setTextSize(smallerText);
                tvSourceYear.setTextColor(black);
                tvSourceYear.setTextSize(smallerText);
                tvSourceType.setTextColor(black);
                tvSourceType.setTextSize(smallerText);
                tvSourceColor.setTextColor(black);
                tvSourceColor.setTextSize(smallerText);
                // 更新数据
                UsedCarStatVo.UsedCarStat areaStat = usedCarStatList.get(0);
                tvUCarCityName.setText(areaStat.AbbrCNName);
                List<UsedCarStatVo.CommonStat> areaList = areaStat.Areas;
                if (areaList != null && areaList.size() > 0) {
                    refreshUsedCarStat(areaList, areaStat._id);
                }
                break;
            // 款型
            case 1:
                tvSourceCity.setTextColor(black);
                tvSourceCity.setTextSize(smallerText);
                tvSourceStyle.setTextColor(red);
                tvSourceStyle.setTextSize(smallText);
                tvSourceYear.setTextColor(black);
                tvSourceYear.setTextSize(smallerText);
                tvSourceType.setTextColor(black);
                tvSourceType.setTextSize(smallerText);
                tvSourceColor.setTextColor(black);
                tvSourceColor.setTextSize(smallerText);
                // 更新数据
                UsedCarStatVo.UsedCarStat yearStat = usedCarStatList.get(4);
                tvUCarCityName.setText("");
                List<UsedCarStatVo.CommonStat> yearList = yearStat.Years;
                if (yearList != null && yearList.size() > 0) {
                    refreshUsedCarStat(yearList, yearStat._id);
                }
                break;
            // 上路年份
            case 2:
                tvSourceCity.setTextColor(black);
                tvSourceCity.setTextSize(smallerText);
                tvSourceStyle.setTextColor(black);
                tvSourceStyle.setTextSize(smallerText);
                tvSourceYear.setTextColor(red);
                tvSourceYear.setTextSize(smallText);
                tvSourceType.setTextColor(black);
                tvSourceType.setTextSize(smallerText);
                tvSourceColor.setTextColor(black);
                tvSourceColor.setTextSize(smallerText);
                // 更新数据
                UsedCarStatVo.UsedCarStat ageStat = usedCarStatList.get(1);
                tvUCarCityName.setText("");
                List<UsedCarStatVo.CommonStat> ageList = ageStat.Ages;
                if (ageList != null && ageList.size() > 0) {
                    refreshUsedCarStat(ageList, ageStat._id);
                }

                break;
            // 车型类别
            case 3:
                tvSourceCity.setTextColor(black);
                tvSourceCity.setTextSize(smallerText);
                tvSourceStyle.setTextColor(black);
                tvSourceStyle.setTextSize(smallerText);
                tvSourceYear.setTextColor(black);
                tvSourceYear.setTextSize(smallerText);
                tvSourceType.setTextColor(red);
                tvSourceType.setTextSize(smallText);
                tvSourceColor.setTextColor(black);
                tvSourceColor.setTextSize(smallerText);
                // 更新数据
                UsedCarStatVo.UsedCarStat typeStat = usedCarStatList.get(2);
                tvUCarCityName.setText("");
                List<UsedCarStatVo.CommonStat> typeList = typeStat.TransactionType;
                if (typeList != null && typeList.size() > 0) {
                    refreshUsedCarStat(typeList, typeStat._id);
                }
                break;
            // 颜色
            case 4:
                tvSourceCity.setTextColor(black);
                tvSourceCity.setTextSize(smallerText);
                tvSourceStyle.setTextColor(black);
                tvSourceStyle.setTextSize(smallerText);
                tvSourceYear.setTextColor(black);
                tvSourceYear.setTextSize(smallerText);
                tvSourceType.setTextColor(black);
                tvSourceType.setTextSize(smallerText);
                tvSourceColor.setTextColor(red);
                tvSourceColor.setTextSize(smallText);
                break;
        }
    }

    /**
     * Clears the stored filter conditions after the base class has run its own destroy steps.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearFilterCache();
    }

    // 界面销毁之后 清除筛选条件缓存数据
    private void clearFilterCache() {
        // String conditions are reset to empty strings, and the age and mileage bounds are reset
        // to -1.
        GlobalField.saveField(AppContext.getContext(), "mcondSellCityId", "");
        GlobalField.saveField(AppContext.getContext(), "mcondSellCityName", "");
        GlobalField.saveField(AppContext.getContext(), "mcondModelId", "");
        GlobalField.saveField(AppContext.getContext(), "mcondModelName", "");
        GlobalField.saveField(AppContext.getContext(), "mcondYearTypeId", "");
        GlobalField.saveField(AppContext.getContext(), "mcondYearTypeName", "");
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

    @Override
    protected int getContentViewId() {
        return R.layout.activity_car_type;
    }

    /**
     * Returns null, so no title text is given to the base class.
     */
    @Override
    protected String getActivityTitle() {
        return null;
    }

    /**
     * Pairs with MobclickAgent.onPause below, so the analytics session covers the time this screen
     * is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
