/*
 * Shows a used-car valuation result and the market data around it. The NewValResultVo parcelled
 * into the launching intent feeds the price labels and a two-line buy/sell trend chart: grade A on
 * the buy tab, grade B on the sell tab. Two background requests then run side by side, one for
 * recent sold-deal records and one for a count of on-sale cars per price band. Their results fill
 * a list and a bar chart, and the selected bar sets the band passed to SellingActivity. A feedback
 * dialog keeps per-tab drafts in GlobalField storage and posts them Base64-encoded, and a share
 * sheet sends a page path through WeChat or QQ.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.DealRecordAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.dialog.ValuationFeedbackDialog;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.LineChartYearFormat;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.ValFeedbackResult;
import com.selraren.usedcar.vo.ValuationResultVo;
import com.selraren.usedcar.vo.v202.DealRecordVo;
import com.selraren.usedcar.vo.v202.NewValResultVo;
import com.selraren.usedcar.vo.v202.PriceStepCarsVo;
import com.selraren.usedcar.widget.XYMarkerView;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ValuationActivity extends BaseActivity {
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_car_pic)
    ImageView ivCarPic;
    @BindView(R.id.tv_valuation_style)
    TextView tvValTrimName;
    @BindView(R.id.tv_valuation_original_cost)
    TextView tvValuationOriginalCost;
    @BindView(R.id.tv_valuation_sell_cost)
    TextView tvValuationSellCost;
    @BindView(R.id.tv_grade_price_a)
    TextView tvGradePriceA;
    @BindView(R.id.tv_grade_price_b)
    TextView tvGradePriceB;
    @BindView(R.id.tv_valuation_detail_date)
    TextView tvValuationDetailDate;
    @BindView(R.id.tv_valuation_detail_kilo)
    TextView tvValuationDetailKilo;
    @BindView(R.id.tv_valuation_detail_city)
    TextView tvValuationDetailCity;
    @BindView(R.id.tv_valuation_detail_color)
    TextView tvValuationDetailColor;
    @BindView(R.id.valuation_scroll)
    ScrollView mValuationScroll;


    @BindView(R.id.tv_valuation_segment_buy)
    TextView tvValuationSegmentBuy;
    @BindView(R.id.tv_valuation_segment_sell)
    TextView tvValuationSegmentSell;
    @BindView(R.id.tv_valuation_segment_buy_line)
    View tvValuationSegmentBuyLine;
    @BindView(R.id.tv_valuation_segment_sell_line)
    View tvValuationSegmentSellLine;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.btn_valuation_feedback)
    Button btnValuationFeedback;
    @BindView(R.id.bar_chart)
    BarChart mChart;
    @BindView(R.id.valuation_icon)
    ImageView mValuationIcon;
    @BindView(R.id.iv_val_override)
    ImageView ivValOverride;
    @BindView(R.id.iv_val_praise)
    ImageView ivValPraise;
    ImageView ivValSell;
    ImageView ivValBuy;
    @BindView(R.id.tv_val_buy_price)
    TextView tvValBuyPrice;
    /**
     * red and black are the selected and unselected text colours for the tab pair on the page and
     * for the tab pair inside the feedback dialog.
     */
    @BindColor(R.color.red)
    int red;
    @BindColor(R.color.black)
    int black;
    /**
     * Read only by getBarData as the fill colour of its bars.
     */
    @BindColor(R.color.button_light_orange_pressed_bg)
    int barColor;
    @BindView(R.id.lv_deal_info)
    ListView lvDealInfo;
    @BindView(R.id.rl_more_deal_container)
    RelativeLayout rlDealRecordMore;
    @BindView(R.id.rl_deal_record_container)
    RelativeLayout rlDealRecordContainer;
    /**
     * Shows the total on-sale car count (dataCount) from the price-step response.
     */
    @BindView(R.id.platform_sell_num)
    TextView mPlatfromSellNum;
    /**
     * Shows how many cars fall in the currently highlighted price band; the bar selection listener
     * rewrites it.
     */
    @BindView(R.id.between_sell_num)
    TextView mBetweenSellNum;
    /**
     * Shows the display range of the highlighted band followed by "之间的车辆".
     */
    @BindView(R.id.between_sell_price)
    TextView mBetweenSellPrice;
    @BindView(R.id.platform_layout)
    RelativeLayout mPlatformLayout;
    @BindView(R.id.between_layout)
    RelativeLayout mBetweenLayout;
    /**
     * Bar chart of on-sale car counts per price band. It and its containers are made visible only
     * when the price-step request succeeds.
     */
    @BindView(R.id.zs_bar_chart)
    BarChart mZsChart;
    @BindView(R.id.zs_rl_layout)
    LinearLayout mZsRlLayout;
    @BindView(R.id.zs_line)
    View mZsLine;
    @BindView(R.id.zs_chart_layout)
    LinearLayout mZsChartLayout;
    @BindView(R.id.zs_rl_deal_record_container)
    RelativeLayout zsRlDealRecordContainer;

    /**
     * The source of every price on the page. initData reads it from the nested
     * "newValuationBundle" extra, and most methods dereference it without a null check, so it must
     * be set before switchSegment, the chart builders or the two requests run.
     */
    private NewValResultVo newValResultVo;//估值结果

    /**
     * One list instance is shared with DealRecordAdapter, the item click listener and
     * MoreDealRecordActivity. handleGetDealRecordResult refills it in place (clear then addAll)
     * rather than swapping in a new list, so those holders keep seeing the current records.
     */
    private ArrayList<DealRecordVo.Data.Content> dealList = new ArrayList<>();

    /**
     * Edge length in pixels of the square share thumbnail; the app icon is scaled to 150 by 150
     * before it is converted to bytes.
     */
    private static final int THUMB_SIZE = 150;

    private List<PriceStepCarsVo.Group> groupList;

    /**
     * Set from each valuation response and also persisted under "sp_key_val_buy_id" or
     * "sp_key_val_sell_id", which the feedback and praise paths read back as entry ids.
     */
    private String valuationId;//估值结果的ID
    /**
     * Path appended to the share base address by all three share methods. refreshValuation sets it
     * back to null on every tab switch.
     */
    private String shareUrl;//分享到朋友圈的链接
    private ValuationResultVo buyValResult;//收车估值对象
    private ValuationResultVo sellValResult;//卖车估值对象
    /**
     * Current radio choice of the feedback dialog, one of "偏高", "适中" or "偏低". The dialog resets it
     * to "适中" each time it opens.
     */
    private String valuationCmnt = "适中";//估值等级
    private boolean isModelPicShowed = false;//是否显示了车身颜色大图
    private String carPicUrl;
    private String trimName;
    private Map<String, String> valMap;
    /**
     * X index of the highlighted price-band bar. The selection listener uses it to restore the
     * highlight when an empty bar is tapped or the selection is cleared. It stays -1 until
     * initZsBarChart runs.
     */
    private int mLastSelectPosition = -1;
    private String mCityId;//城市Id；
    private String mProvinceId;// 省份Id
    /**
     * mMaxPrice and mMinPrice hold the raw min/max from the price-step response as text
     * (String.valueOf of the numbers), handed unchanged to SellingActivity by clickPlatform;
     * before that response they are null.
     */
    private String mMaxPrice;
    private String mMinPrice;/*平台车源价格的最大和最小值*/
    /**
     * Bounds of the highlighted band, seeded with the fullest band by initZsBarChart and rewritten
     * on each bar selection; clickBetween passes them on.
     */
    private String mGroupMinPrice;
    private String mGroupMaxPrice;
    private String mTrimId;
    /**
     * Drives the two-step chain in handleGetUCValResults: the first response is stored as the buy
     * result, the flag flips to false and a second request follows, whose response is stored as
     * the sell result.
     */
    private boolean isBuy = true;//是否是收车估值
    /**
     * Set by switchSegment to the active tab's name and used by getLineData as the data set's
     * legend label.
     */
    private String label = "收车价";
    /**
     * Created with pattern "###" in initAfterSetContentView; the bar chart's axis formatter uses
     * its own DecimalFormat instead.
     */
    private DecimalFormat format;


    /**
     * Base filter string; the sell request appends "IsBuy=false" directly to it.
     */
    private String subCondition;//请求时的筛选条件
    /**
     * Which tab of the feedback dialog is active, deciding whether submit saves the text field and
     * radio choice under the buy keys or the sell keys.
     */
    private boolean isFeedbackBuy = true;
    private int mExtarFlag = 0;

    /**
     * Puts each raw valuation input as a separate top-level string extra ("valSubCondition",
     * "valTrimId" and so on) rather than in a nested bundle.
     */
    public static void launch(Activity from, String subCond, String valParams, String modelId, String trimId, String cityId, String time, String kilo, String color) {
        Intent it = new Intent(from, ValuationActivity.class);
        Bundle data = new Bundle();
        data.putString("valSubCondition", subCond);
        data.putString("valValuationPara", valParams);
        data.putString("valModelId", modelId);
        data.putString("valTrimId", trimId);
        data.putString("valRegTime", time);
        data.putString("valRegCityId", cityId);
        data.putString("valKilo", kilo);
        data.putString("valColor", color);
        it.putExtras(data);
        from.startActivity(it);
    }

    /**
     * Parcels the buy and sell results as top-level extras under "buyValuation" and
     * "sellValuation".
     */
    public static void launch(Activity from, ValuationResultVo buyValResultVo, ValuationResultVo sellValResultVo) {
        Intent it = new Intent(from, ValuationActivity.class);
        Bundle data = new Bundle();
        data.putParcelable("buyValuation", buyValResultVo);
        data.putParcelable("sellValuation", sellValResultVo);
        it.putExtras(data);
        from.startActivity(it);
    }


    /**
     * Wraps the result in a nested Bundle under "newValuationBundle", the key initData reads. The
     * extras class loader is set to NewValResultVo's so the parcelable can be unmarshalled in the
     * new activity.
     */
    public static void launch(Activity from, NewValResultVo newValuationResultVo) {
        Intent it = new Intent(from, ValuationActivity.class);
        Bundle data = new Bundle();
        data.putParcelable("newValuation", newValuationResultVo);
        it.putExtra("newValuationBundle", data);
        it.setExtrasClassLoader(NewValResultVo.class.getClassLoader());
        from.startActivity(it);
    }

    /**
     * WeChat API handle created by initWXShare. The share sheet uses it to check that the app is
     * installed and to send requests, and onDestroy unregisters it.
     */
    private IWXAPI api;

    /**
     * api is non-null here because initWXShare runs first in initAfterSetContentView; the QQ
     * handle is dropped so the SDK object is not held past destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        api.unregisterApp();
        tencent = null;
    }

    /**
     * The app is registered under the same id the API was created with; sendReq in the share
     * methods relies on this registration.
     */
    private void initWXShare() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * QQ分享的api
     */
    private Tencent tencent;
    /**
     * Receives share outcomes from tencent.shareToQQ and from the result data forwarded in
     * onActivityResult, showing a toast for success, error or cancel.
     */
    private BaseUiListener qqListener;

    /**
     * Creates the QQ SDK instance and its callback; onActivityResult checks tencent for null
     * before forwarding, since onDestroy clears it.
     */
    private void initQQShare() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        qqListener = new BaseUiListener();
    }

    /**
     * Order matters: the share SDKs exist before any share can be triggered, the views are
     * adjusted before data is shown, and initData needs the bound views because it renders prices
     * and charts immediately.
     */
    @Override
    protected void initAfterSetContentView() {
        format = new DecimalFormat("###");
        initWXShare();
        initQQShare();
        initView();
        initData();
        setListener();
    }

    /**
     * Hides the share icon and shows the guide overlay (ivValOverride) on the first ever visit
     * only.
     */
    private void initView() {
        ivMore.setVisibility(View.GONE);
        ivMore.setImageResource(R.drawable.icon_valuation_share);
        // The flag defaults to false, so a fresh install shows the overlay; it is then set to true
        // at once, so even a user who never dismisses the overlay will not see it on the next
        // launch.
        boolean launchedValuation = GlobalField.restoreFieldBoolean(AppContext.getContext(), "isFirstLaunchValuation", false);
        if (!launchedValuation) {
            ivValOverride.setVisibility(View.VISIBLE);
        }
        GlobalField.saveField(AppContext.getContext(), "isFirstLaunchValuation", true);

        //让车图获取焦点
        ivCarPic.setFocusable(true);
        ivCarPic.setFocusableInTouchMode(true);
        ivCarPic.requestFocus();
    }

    /**
     * Shows placeholder costs and zeroes all four price slots until the grade-A arrays are filled.
     * "00.00" does not match any of the strings refreshSellCost treats as empty, so it is
     * formatted into the cost template.
     */
    private void initData() {
        refreshOriginCost("00.00");
        refreshSellCost("00.00");
        myPriceArray = new float[]{0.f, 0.f, 0.f, 0.f};
        myGoodPriceArray = new float[]{0.f, 0.f, 0.f, 0.f};

        // Reads the nested bundle written by launch(Activity, NewValResultVo); the other launch
        // overloads put their extras at the top level instead.
        Bundle newValData = getIntent().getBundleExtra("newValuationBundle");


        if (newValData != null) {
            newValResultVo = newValData.getParcelable("newValuation");
            // City and trim ids are cached for the SellingActivity launches in clickPlatform and
            // clickBetween.
            mCityId = newValResultVo.data.valuateReq.cityId;
            mTrimId = newValResultVo.data.basicTrim.id;
        } else {
            buyValResult = newValData.getParcelable("buyValuation");
            sellValResult = newValData.getParcelable("sellValuation");
        }
        // Renders grade A (buy tab) first; the two requests below run concurrently and their
        // handlers fill separate parts of the page.
        switchSegment(0);
        getDealRecordFromServer();
        getPriceStepCarsFromServer();
        initGoodLineChart();
    }

    /**
     * Blocks the screen with a progress HUD while fetching sold deals for this trim in the
     * valuation city, from 180 days back up to today's parameter date, with isSold true.
     */
    private void getDealRecordFromServer() {
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后");
        final String trimId = newValResultVo.data.basicTrim.id;
        final String cityId = mCityId;
        final String endDate = MyUtils.getCurrentParamsDate();
        // getDateFromNow yields yyyyMMdd; endDate's format comes from MyUtils.getCurrentParamsDate
        // and both go to the server as given.
        final String startdate = getDateFromNow(180);

        JSONObject jsonData = new JSONObject();
        jsonData.put("sellCityId", cityId);
        jsonData.put("trimId", trimId);
        jsonData.put("startOffDate", startdate);
        jsonData.put("endOffDate", endDate);
        jsonData.put("isSold", true);
        // The network call runs on the io scheduler and results return on the main thread because
        // the handlers touch views; the HUD is dismissed on both the success and the error path.
        UC202Service.createUCService().getDealRecord(jsonData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DealRecordVo>() {
                    @Override
                    public void call(DealRecordVo result) {
                        loading.dismiss();
                        handleGetDealRecordResult(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("valuation get deal record >>>" + throwable.getMessage());
                    }
                });
    }

    /**
     * A null result is ignored, and rCode "1" means success. On success the records replace the
     * list contents; an empty list hides the whole section. With three records or fewer the "more"
     * row is hidden, e.g. 2 records show 2 rows and no "more" row, while 5 records keep it. Any
     * other code hides the section.
     */
    private void handleGetDealRecordResult(DealRecordVo result) {
        if (result != null) {
            if ("1".equals(result.rCode)) {
                dealList.clear();
                dealList.addAll(result.data.content);

                if (dealList == null || dealList.size() == 0) {
                    hiddenDealRecordWindow();
                }

                if (dealList.size() <= 3) {
                    rlDealRecordMore.setVisibility(View.GONE);
                }

                // A fresh adapter is built on each response from the shared dealList.
                lvDealInfo.setAdapter(new DealRecordAdapter(dealList, false));
                // The list sits inside a ScrollView, so its height is fixed to fit all rows and
                // the outer view does the scrolling.
                setListViewHeightBasedOnChildren(lvDealInfo);
            } else {
                hiddenDealRecordWindow();
            }
        }
    }

    /**
     * Fetches the on-sale price bands for this trim and city without a progress HUD; errors are
     * only logged and the bar section is left as it was.
     */
    private void getPriceStepCarsFromServer() {
        final String trimId = newValResultVo.data.basicTrim.id;
        final String cityId = newValResultVo.data.valuateReq.cityId;
        JSONObject jsonData = new JSONObject();
        jsonData.put("sellCityId", cityId);
        jsonData.put("trimId", trimId);
        UC202Service.createUCService().getPriceStepCars(jsonData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PriceStepCarsVo>() {
                    @Override
                    public void call(PriceStepCarsVo result) {
                        handleGetPriceStepCarsResult(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("valuation get price step cars record >>>" + throwable.getMessage());
                    }
                });
    }

    /**
     * A null result is ignored. Success shows the four bar-section containers and builds the
     * chart. Any other rCode keeps the section as is and sets an empty description, no legend and
     * the no-data text "暂无在售车源数据".
     */
    private void handleGetPriceStepCarsResult(PriceStepCarsVo result) {
        if (result != null) {
            if ("1".equals(result.rCode)) {
                PriceStepCarsVo.Data data = result.data;
                zsRlDealRecordContainer.setVisibility(View.VISIBLE);
                mZsRlLayout.setVisibility(View.VISIBLE);
                mZsChartLayout.setVisibility(View.VISIBLE);
                mZsLine.setVisibility(View.VISIBLE);
                initZsBarChart(data);
            } else {
                Description desc = new Description();
                desc.setText("");
                mZsChart.setDescription(desc);
                mZsChart.getLegend().setEnabled(false);
                mZsChart.setNoDataText("暂无在售车源数据");
            }
        }

    }

    /**
     * Passes the same dealList the page list shows, so the extra screen gets exactly the records
     * loaded here.
     */
    @OnClick(R.id.rl_more_deal_container)
    public void moreDealRecord() {
        MoreDealRecordActivity.launch(this, dealList);
    }

    /**
     * Hides the list, its container and the "more" row together so no empty header remains.
     */
    private void hiddenDealRecordWindow() {
        lvDealInfo.setVisibility(View.GONE);
        rlDealRecordContainer.setVisibility(View.GONE);
        rlDealRecordMore.setVisibility(View.GONE);
    }

    /**
     * Sums each row's measured height plus the dividers between rows and assigns the total as the
     * list's fixed height. Example: 3 rows of 120px with a 2px divider give 360 + 2*2 = 364px.
     * measure(0, 0) measures each row unconstrained, and a null adapter leaves the height
     * untouched.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        // After the list grows, the outer ScrollView is moved back to its top.
        mValuationScroll.scrollTo(0, 0);
    }

    /**
     * Subtracts count days from the current date with Calendar, which carries across month and
     * year borders, and formats the result as yyyyMMdd using the device's default locale and time
     * zone.
     */
    private String getDateFromNow(int count) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        //向前推count天
        c.add(Calendar.DAY_OF_MONTH, -count);
        Date m = c.getTime();
        String mon = sdf.format(m);
        MyLog.d(count + "天前的时间是：" + mon);
        return mon;
    }

    @OnClick(R.id.iv_val_override)
    public void dismissReadme() {
        ivValOverride.setVisibility(View.GONE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_valuation;
    }

    @Override
    protected String getActivityTitle() {
        return AppContext.getContext().getResources().getString(R.string.fragmeng_valuation_title);
    }

    /**
     * Today's date as yyyyMMdd with Locale.CHINA.
     */
    private String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        return sdf.format(new Date());
    }


    /**
     * The strings "0", "0.0", "0.00" or an empty string show "暂无"; any other value is put into the
     * sell-cost string resource through String.format. The icon is hidden in both branches.
     */
    private void refreshSellCost(String price) {
        String cost = AppContext.getContext().getResources().getString(R.string.fragmeng_valuation_sell_cost);
        if (price.equals("0.0") || price.equals("0.00") || price.equals("0") || TextUtils.isEmpty(price)) {
            tvValuationSellCost.setText("暂无");
            mValuationIcon.setVisibility(View.GONE);
        } else {
            tvValuationSellCost.setText(String.format(cost, price));
            mValuationIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the price into the original-cost template without checking for zero or empty values.
     */
    private void refreshOriginCost(String price) {
        String cost = AppContext.getContext().getResources().getString(R.string.fragmeng_valuation_origin_cost);
        tvValuationOriginalCost.setText(String.format(cost, price));
    }


    /**
     * Requests one valuation with the given parameter map; the success handler may call this
     * method again for the sell side, so one call can lead to two requests in a row.
     */
    private void getUCValuationByBuyFromServer(Map<String, String> valMapParam) {
        UCService.createUCService().getUCValuation(valMapParam)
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
                        MyLog.d("get valuation result err >>> " + throwable.getMessage());
                        MyUtils.showToast("估值失败", AppContext.getContext());
                    }
                });
    }

    /**
     * rcode "1" marks success. Each response sets valuationId and shareUrl. On the buy step the id
     * is persisted as the buy id, the map is switched to the sell side and the request repeats. On
     * the sell step the id is persisted as the sell id and the page re-renders on tab 0. Any other
     * code shows "估值失败".
     */
    private void handleGetUCValResults(ValuationResultVo valResultVo) {
        if (valResultVo != null) {
            if ("1".equals(valResultVo.rcode)) {
                valuationId = valResultVo.valueId;
                shareUrl = valResultVo.ShareUrl;
                if (isBuy) {
                    GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_id", valuationId);
                    buyValResult = valResultVo;
                    isBuy = false;
                    //动态修改map中的值
                    valMap.put("subCondition", subCondition + "IsBuy=false");
                    valMap.put("IsBuy", "false");
                    getUCValuationByBuyFromServer(valMap);

                } else {
                    GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_id", valuationId);
                    sellValResult = valResultVo;
                    switchSegment(0);
                }
            } else {
                MyUtils.showToast("估值失败", AppContext.getContext());
            }
        }
    }

    /**
     * Four grade-B prices in units of 10,000 (万); array index i becomes x position i on the chart.
     * mySellPriceArray holds the matching sell prices.
     */
    private float[] myPriceArray;
    private float[] mySellPriceArray;

    /**
     * Builds the grade-B chart. Each of values 0 to 3 is taken as int (null becomes 0), divided by
     * 10000, formatted by MyUtils and parsed back to float. Example: 150000 becomes 15.0 before
     * formatting. It needs at least two grades and four values per grade.
     */
    private void initLineChart() {
        NewValResultVo.Valuate buyValForB = newValResultVo.data.valuateResp.buyValuates.get(1);
        NewValResultVo.Valuate sellValForB = newValResultVo.data.valuateResp.sellValuates.get(1);

        String price0 = MyUtils.formatPriceNumber(String.valueOf((buyValForB.values.get(0) != null ? buyValForB.values.get(0).intValue() : 0) * 1.0 / 10000));
        String price1 = MyUtils.formatPriceNumber(String.valueOf((buyValForB.values.get(1) != null ? buyValForB.values.get(1).intValue() : 0) * 1.0 / 10000));
        String price2 = MyUtils.formatPriceNumber(String.valueOf((buyValForB.values.get(2) != null ? buyValForB.values.get(2).intValue() : 0) * 1.0 / 10000));
        String price3 = MyUtils.formatPriceNumber(String.valueOf((buyValForB.values.get(3) != null ? buyValForB.values.get(3).intValue() : 0) * 1.0 / 10000));
        myPriceArray = new float[]{Float.parseFloat(price0), Float.parseFloat(price1), Float.parseFloat(price2), Float.parseFloat(price3)};

        String p0 = MyUtils.formatPriceNumber(String.valueOf((sellValForB.values.get(0) != null ? sellValForB.values.get(0).intValue() : 0) * 1.0 / 10000));
        String p1 = MyUtils.formatPriceNumber(String.valueOf((sellValForB.values.get(1) != null ? sellValForB.values.get(1).intValue() : 0) * 1.0 / 10000));
        String p2 = MyUtils.formatPriceNumber(String.valueOf((sellValForB.values.get(2) != null ? sellValForB.values.get(2).intValue() : 0) * 1.0 / 10000));
        String p3 = MyUtils.formatPriceNumber(String.valueOf((sellValForB.values.get(3) != null ? sellValForB.values.get(3).intValue() : 0) * 1.0 / 10000));
        mySellPriceArray = new float[]{Float.parseFloat(p0), Float.parseFloat(p1), Float.parseFloat(p2), Float.parseFloat(p3)};

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        // The x range is fixed at 0 to 3, matching the four price slots, and LineChartYearFormat
        // supplies the labels.
        xAxis.setLabelCount(3);
        xAxis.setAxisMaxValue(3f);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setValueFormatter(new LineChartYearFormat());

        lineChart.setExtraOffsets(20, 10, 20, 10);
        lineChart.getAxisLeft().setStartAtZero(true);
        lineChart.getAxisRight().setStartAtZero(true);
        // Both axis ranges come from the first point. Example: a first buy price of 10 gives a
        // left axis from 5 to 15, and a first sell price of 12 gives a right axis from 6 to 14.4.
        // The explicit minimum set after setStartAtZero replaces the zero start.
        lineChart.getAxisLeft().setAxisMaxValue((float) (myPriceArray[0] * 1.5));
        lineChart.getAxisRight().setAxisMaxValue((float) (mySellPriceArray[0] * 1.2));
        lineChart.getAxisLeft().setAxisMinValue((float) (myPriceArray[0] * 0.5));
        lineChart.getAxisRight().setAxisMinValue((float) (mySellPriceArray[0] * 0.5));
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(true);

        lineChart.getAxisRight().setDrawGridLines(false);
        // The right axis stays enabled for scaling but draws neither grid lines nor labels, so
        // only the points' own value labels show prices.
        lineChart.getAxisRight().setDrawLabels(false);

        lineChart.setDrawBorders(false);

        Description desc = new Description();
        desc.setText("");
        lineChart.setDescription(desc);
        lineChart.setNoDataText("暂无新车行情数据");
        lineChart.setDrawGridBackground(true);
        lineChart.setGridBackgroundColor(Color.parseColor("#f0f0f0"));
        // All touch, drag and zoom are off, so the chart is a static picture; animateX draws the
        // lines left to right over 500 ms.
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setData(getDoubleLineData());
        lineChart.getLegend().setEnabled(true);
        lineChart.getLegend().setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
        lineChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
        lineChart.animateX(500);
    }


    private float[] myGoodPriceArray;//存放A档的4个收车估值
    private float[] myGoodSellPriceArray;//存放A档的4个卖车估值

    /**
     * Mirrors initLineChart with grade index 0 instead of 1, filling myGoodPriceArray and
     * myGoodSellPriceArray. switchSegment(0) calls it, and so does initData afterwards, so the
     * chart ends on grade-A data.
     */
    private void initGoodLineChart() {

        NewValResultVo.Valuate buyValForA = newValResultVo.data.valuateResp.buyValuates.get(0);
        NewValResultVo.Valuate sellValForA = newValResultVo.data.valuateResp.sellValuates.get(0);

        String price0 = MyUtils.formatPriceNumber(String.valueOf((buyValForA.values.get(0) != null ? buyValForA.values.get(0).intValue() : 0) * 1.0 / 10000));
        String price1 = MyUtils.formatPriceNumber(String.valueOf((buyValForA.values.get(1) != null ? buyValForA.values.get(1).intValue() : 0) * 1.0 / 10000));
        String price2 = MyUtils.formatPriceNumber(String.valueOf((buyValForA.values.get(2) != null ? buyValForA.values.get(2).intValue() : 0) * 1.0 / 10000));
        String price3 = MyUtils.formatPriceNumber(String.valueOf((buyValForA.values.get(3) != null ? buyValForA.values.get(3).intValue() : 0) * 1.0 / 10000));
        myGoodPriceArray = new float[]{Float.parseFloat(price0), Float.parseFloat(price1), Float.parseFloat(price2), Float.parseFloat(price3)};


        String p0 = MyUtils.formatPriceNumber(String.valueOf((sellValForA.values.get(0) != null ? sellValForA.values.get(0).intValue() : 0) * 1.0 / 10000));
        String p1 = MyUtils.formatPriceNumber(String.valueOf((sellValForA.values.get(1) != null ? sellValForA.values.get(1).intValue() : 0) * 1.0 / 10000));
        String p2 = MyUtils.formatPriceNumber(String.valueOf((sellValForA.values.get(2) != null ? sellValForA.values.get(2).intValue() : 0) * 1.0 / 10000));
        String p3 = MyUtils.formatPriceNumber(String.valueOf((sellValForA.values.get(3) != null ? sellValForA.values.get(3).intValue() : 0) * 1.0 / 10000));
        myGoodSellPriceArray = new float[]{Float.parseFloat(p0), Float.parseFloat(p1), Float.parseFloat(p2), Float.parseFloat(p3)};


        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        xAxis.setLabelCount(3);
        xAxis.setAxisMaxValue(3f);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setValueFormatter(new LineChartYearFormat());

        lineChart.setExtraOffsets(20, 10, 20, 10);
        lineChart.getAxisLeft().setStartAtZero(true);
        lineChart.getAxisRight().setStartAtZero(true);
        lineChart.getAxisLeft().setAxisMaxValue((float) (myGoodPriceArray[0] * 1.5));
        lineChart.getAxisRight().setAxisMaxValue((float) (myGoodSellPriceArray[0] * 1.2));
        lineChart.getAxisLeft().setAxisMinValue((float) (myGoodPriceArray[0] * 0.5));
        lineChart.getAxisRight().setAxisMinValue((float) (myGoodSellPriceArray[0] * 0.5));
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(true);

        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawLabels(false);

        lineChart.setDrawBorders(false);

        Description desc = new Description();
        desc.setText("");
        lineChart.setDescription(desc);
        lineChart.setNoDataText("暂无新车行情数据");
        lineChart.setDrawGridBackground(true);
        lineChart.setGridBackgroundColor(Color.parseColor("#f0f0f0"));
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setData(getGoodDoubleLineData());
        lineChart.getLegend().setEnabled(true);
        lineChart.getLegend().setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
        lineChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
        lineChart.animateX(500);
    }

    /**
     * 生成B档的收车、卖车折线数据
     */
    private LineData getDoubleLineData() {
        List<Entry> y = new ArrayList<>();
        for (int i = 0; i < myPriceArray.length; i++) {
            if (myPriceArray[i] > 0) {
                Entry entry = new Entry(i, myPriceArray[i]);
                y.add(entry);
            }
        }
        LineDataSet set = new LineDataSet(y, "收车价");
        // Appends "万" to the float's plain string form, e.g. 12.5 shows as "12.5万".
        set.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "万";
            }
        });
        set.setLineWidth(1f);
        set.setColor(Color.parseColor("#B9071D"));//曲线的颜色
        set.setDrawCircles(true);//设置是否显示坐标点圆圈
        set.setCircleRadius(3f);//坐标点圆圈的半径
        set.setCircleColor(Color.parseColor("#B9071D"));//设置坐标点圆圈颜色
        set.setDrawHighlightIndicators(false);//不设置高亮
        set.setDrawHorizontalHighlightIndicator(false);
        set.setHighlightLineWidth(2f);
        set.setHighLightColor(Color.parseColor("#E4E4E4"));
        set.setDrawValues(true);
        set.setValueTextColor(Color.parseColor("#B9071D"));//坐标点颜色
        set.setValueTextSize(10f);
        set.setDrawCircleHole(false);
        set.setCircleHoleRadius(1f);
        set.setCircleColorHole(Color.WHITE);

        //卖车的折线
        List<Entry> ySell = new ArrayList<>();
        for (int i = 0; i < mySellPriceArray.length; i++) {
            if (mySellPriceArray[i] > 0) {
                Entry entry = new Entry(i, mySellPriceArray[i]);
                ySell.add(entry);
            }
        }
        LineDataSet setSell = new LineDataSet(ySell, "卖车价");
        setSell.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "万";
            }
        });
        setSell.setLineWidth(1f);
        setSell.setColor(Color.parseColor("#000000"));//曲线的颜色
        setSell.setDrawCircles(true);//设置是否显示坐标点圆圈
        setSell.setCircleRadius(3f);//坐标点圆圈的半径
        setSell.setCircleColor(Color.parseColor("#000000"));//设置坐标点圆圈颜色
        setSell.setDrawHighlightIndicators(false);//不设置高亮
        setSell.setDrawHorizontalHighlightIndicator(false);
        setSell.setHighlightLineWidth(2f);
        setSell.setHighLightColor(Color.parseColor("#E4E4E4"));
        setSell.setDrawValues(true);
        setSell.setValueTextColor(Color.parseColor("#000000"));//坐标点颜色
        setSell.setValueTextSize(10f);
        setSell.setDrawCircleHole(false);
        setSell.setCircleHoleRadius(1f);
        setSell.setCircleColorHole(Color.WHITE);


        List<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
        lineDataSets.add(set);
        lineDataSets.add(setSell);
        LineData lineData = new LineData(lineDataSets);
        return lineData;
    }

    /**
     * 生成A档的收车、卖车折线数据
     */
    private LineData getGoodDoubleLineData() {
        List<Entry> y = new ArrayList<>();
        //填充收车价格的折线
        for (int i = 0; i < myGoodPriceArray.length; i++) {
            if (myGoodPriceArray[i] > 0) {
                Entry entry = new Entry(i, myGoodPriceArray[i]);
                y.add(entry);
            }
        }
        LineDataSet set = new LineDataSet(y, "收车价");
        set.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "万";
            }
        });
        set.setLineWidth(1f);
        set.setColor(Color.parseColor("#B9071D"));//曲线的颜色
        set.setDrawCircles(true);//设置是否显示坐标点圆圈
        set.setCircleRadius(3f);//坐标点圆圈的半径
        set.setCircleColor(Color.parseColor("#B9071D"));//设置坐标点圆圈颜色
        set.setDrawHighlightIndicators(false);//不设置高亮
        set.setDrawHorizontalHighlightIndicator(false);
        set.setHighlightLineWidth(2f);
        set.setHighLightColor(Color.parseColor("#E4E4E4"));
        set.setDrawValues(true);
        set.setValueTextColor(Color.parseColor("#B9071D"));//坐标点颜色
        set.setValueTextSize(10f);
        set.setDrawCircleHole(false);
        set.setCircleHoleRadius(1f);
        set.setCircleColorHole(Color.WHITE);

        //卖车的折线
        List<Entry> ySell = new ArrayList<>();

        //填充卖车的价格
        for (int i = 0; i < myGoodSellPriceArray.length; i++) {
            if (myGoodSellPriceArray[i] > 0) {
                Entry entry = new Entry(i, myGoodSellPriceArray[i]);
                ySell.add(entry);
            }
        }
        LineDataSet setSell = new LineDataSet(ySell, "卖车价");
        setSell.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "万";
            }
        });
        setSell.setLineWidth(1f);
        setSell.setColor(Color.parseColor("#000000"));//曲线的颜色
        setSell.setDrawCircles(true);//设置是否显示坐标点圆圈
        setSell.setCircleRadius(3f);//坐标点圆圈的半径
        setSell.setCircleColor(Color.parseColor("#000000"));//设置坐标点圆圈颜色
        setSell.setDrawHighlightIndicators(false);//不设置高亮
        setSell.setDrawHorizontalHighlightIndicator(false);
        setSell.setHighlightLineWidth(2f);
        setSell.setHighLightColor(Color.parseColor("#E4E4E4"));
        setSell.setDrawValues(true);
        setSell.setValueTextColor(Color.parseColor("#000000"));//坐标点颜色
        setSell.setValueTextSize(10f);
        setSell.setDrawCircleHole(false);
        setSell.setCircleHoleRadius(1f);
        setSell.setCircleColorHole(Color.WHITE);

        List<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
        lineDataSets.add(set);
        lineDataSets.add(setSell);
        LineData lineData = new LineData(lineDataSets);
        return lineData;
    }

    /**
     * Single-line variant: the points come from myPriceArray with the same positive-only rule, the
     * legend text is the current label, and the circles are larger (radius 5 instead of 3).
     */
    private LineData getLineData() {
        List<Entry> y = new ArrayList<>();
        for (int i = 0; i < myPriceArray.length; i++) {
            if (myPriceArray[i] > 0) {
                Entry entry = new Entry(i, myPriceArray[i]);
                y.add(entry);
            }
        }
        LineDataSet lineset = new LineDataSet(y, label);
        lineset.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "万";
            }
        });
        lineset.setLineWidth(1f);
        lineset.setColor(Color.parseColor("#B9071D"));//曲线的颜色
        lineset.setDrawCircles(true);//设置是否显示坐标点圆圈
        lineset.setCircleRadius(5f);//坐标点圆圈的半径
        lineset.setCircleColor(Color.parseColor("#B9071D"));//设置坐标点圆圈颜色
        lineset.setDrawHighlightIndicators(false);//不设置高亮
        lineset.setDrawHorizontalHighlightIndicator(false);
        lineset.setHighlightLineWidth(2f);
        lineset.setHighLightColor(Color.parseColor("#E4E4E4"));
        lineset.setDrawValues(true);
        lineset.setValueTextColor(Color.parseColor("#B9071D"));//坐标点颜色
        lineset.setValueTextSize(10f);
        lineset.setDrawCircleHole(false);
        lineset.setCircleHoleRadius(1f);
        lineset.setCircleColorHole(Color.WHITE);
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineset);
        LineData lineData = new LineData(lineDataSets);
        return lineData;
    }

    /**
     * Turns the first ten price bands into bars whose height is the band's car count, so groups
     * must hold at least ten entries. Each bar carries a string "label@groupMin@groupMax@index",
     * which the selection listener later splits on "@". The fullest band starts out highlighted.
     */
    private void initZsBarChart(PriceStepCarsVo.Data mdata) {
        List<BarEntry> yVals1 = new ArrayList<>();
        Map<Integer, Integer> yValMax = new HashMap<>();
        List<String> yValMaxStr = new ArrayList<>();

        Double MinPrice = mdata.minPrice;
        Double AvgPrice = mdata.avgPrice;
        Double MaxPrice = mdata.maxPrice;
        // The raw min/max from the response are kept as text for clickPlatform, while minStr,
        // avgStr and maxStr are the values divided by 10000 and formatted for the axis labels.
        mMinPrice = String.valueOf(mdata.minPrice);
        mMaxPrice = String.valueOf(mdata.maxPrice);
        String minStr = MyUtils.formatPriceNumber(String.valueOf(MinPrice / 10000));
        String avgStr = MyUtils.formatPriceNumber(String.valueOf(AvgPrice / 10000));
        String maxStr = MyUtils.formatPriceNumber(String.valueOf(MaxPrice / 10000));
        List<PriceStepCarsVo.Group> groupList = mdata.groups;
        int n = 10;
        for (int i = 0; i < n; i++) {
            PriceStepCarsVo.Group group = groupList.get(i);
            String groupMinStr = MyUtils.formatPriceNumber(String.valueOf(group.groupMinPrice.doubleValue() / 10000.0));
            // The band maximum goes through intValue before the division while the minimum uses
            // doubleValue, so only the maximum is truncated to a whole number first.
            String groupMaxStr = MyUtils.formatPriceNumber(String.valueOf(group.groupMaxPrice.intValue() / 10000.0));
            /**
             * 这里把区间的最小价格和最大价格分别添加进数据
             * */
            String dataStr = groupMinStr + "-" + groupMaxStr + "万@" + group.groupMinPrice + "@" + group.groupMaxPrice + "@" + i;
            yVals1.add(new BarEntry(i, group.groupDataCount, dataStr));
            yValMax.put(i, group.groupDataCount);
            yValMaxStr.add(dataStr);
        }


        // Finds the band with the most cars. The strict "<" means ties keep the entry met first in
        // iteration. position is the map key (bar x) and index the iteration count, used to pick
        // the matching string. Since max starts at -1, some band is chosen whenever the map is
        // non-empty.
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

        // Seeds the last selection and the band bounds so clickBetween and the highlight restore
        // work before any bar is tapped.
        mLastSelectPosition = position;
        mGroupMinPrice = String.valueOf(groupList.get(position).groupMinPrice);
        mGroupMaxPrice = String.valueOf(groupList.get(position).groupMaxPrice);
        mPlatfromSellNum.setText(String.valueOf(mdata.dataCount));
        mBetweenSellNum.setText(String.valueOf(yValMax.get(position)));
        // The first "@" field is the display label, e.g. with label L the text reads "L之间的车辆".
        String[] datas = yValMaxStr.get(index).split("@");
        mBetweenSellPrice.setText(datas[0] + "之间的车辆");

        XAxis xAxis = mZsChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);
        xAxis.setTextSize(12f);
        // Forcing exactly three labels places them at the low end, middle and high end of the x
        // range.
        xAxis.setLabelCount(3, true);
        final String[] xValues = {"最低价\r\n" + minStr + "万", "平均价\r\n" + avgStr + "万", "最高价\r\n" + maxStr + "万"};
        /**
         * 手动控制横向坐标轴的标签
         */
        IAxisValueFormatter axisFormatter = new IAxisValueFormatter() {
            private int i = -1;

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

        mZsChart.setExtraBottomOffset(16);
        mZsChart.setExtraRightOffset(26);
        mZsChart.setExtraLeftOffset(7);
        // On a repeat build the existing data set is updated in place and the chart is notified;
        // on the first build a new set is created and setFitBars pads the x range so edge bars are
        // not cut.
        if (mZsChart.getData() != null && mZsChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) mZsChart.getData().getDataSetByIndex(0);
            set.setValues(yVals1);
            set.setColors(new int[]{getResources().getColor(R.color.bar_background_split)});
            set.setHighlightEnabled(true);
            set.setHighLightAlpha(255);
            set.setHighLightColor(getResources().getColor(R.color.black));
            mZsChart.getData().notifyDataChanged();
            mZsChart.notifyDataSetChanged();
        } else {
            BarDataSet set = new BarDataSet(yVals1, "");
            set.setColors(new int[]{getResources().getColor(R.color.bar_background_split)});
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
        /**选中有车的柱子时更新区间车辆数和价格区间，选中空柱子或取消选中时恢复上次的高亮**/
        mZsChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                float groupDataCount = e.getY();
                if (groupDataCount > 0) {
                    // The entry's data is the "@" string built above: field 1 and 2 are the raw
                    // band bounds for clickBetween, field 3 the bar index remembered for later
                    // restores.
                    String[] datas = ((String) e.getData()).split("@");
                    mGroupMinPrice = datas[1];
                    mGroupMaxPrice = datas[2];
                    mBetweenSellNum.setText(String.valueOf((int)groupDataCount));
                    mBetweenSellPrice.setText(datas[0] + "之间的车辆");
                    mLastSelectPosition = Integer.valueOf(datas[3]);
                } else {
                    Highlight highlight = new Highlight(mLastSelectPosition, 0, 0);
                    mZsChart.highlightValues(new Highlight[]{highlight});
                }
            }

            @Override
            public void onNothingSelected() {
                Highlight highlight = new Highlight(mLastSelectPosition, 0, 0);
                mZsChart.highlightValues(new Highlight[]{highlight});
            }
        });
        // Left axis labels are whole numbers followed by "辆"; granularity 1 stops fractional steps
        // that would round to duplicate labels.
        mZsChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            private DecimalFormat format = new DecimalFormat("#####");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return format.format(value) + "辆";
            }
        });
        mZsChart.getAxisLeft().setEnabled(true);
        mZsChart.getAxisLeft().setGranularity(1.0f);
        mZsChart.getAxisLeft().setAxisMinimum(0.01f);
        mZsChart.getAxisLeft().setDrawGridLines(true);
        mZsChart.getAxisLeft().setGridColor(getResources().getColor(R.color.zs_gride_line_normal));
        mZsChart.getAxisLeft().setDrawAxisLine(false);
        mZsChart.getAxisRight().setEnabled(false);
        mZsChart.getAxisLeft().setLabelCount(3, false);


        Description desc = new Description();
        desc.setText("");
        mZsChart.setDescription(desc);
        mZsChart.setDrawBorders(false);
        mZsChart.getLegend().setEnabled(false);
        mZsChart.setNoDataText("暂无在售车源数据");
        mZsChart.setTouchEnabled(true);
        mZsChart.setDragEnabled(false);
        mZsChart.setScaleEnabled(false);
        mZsChart.setPinchZoom(false);
        mZsChart.setMaxVisibleValueCount(60);
        mZsChart.setDrawBarShadow(false);
        mZsChart.setDrawGridBackground(false);

        // The marker view is attached to this chart and drawn at highlighted bars, including the
        // initial one set below.
        XYMarkerView mv = new XYMarkerView(this);
        mv.setChartView(mZsChart);
        mZsChart.setMarker(mv);
        mZsChart.setMinOffset(39);

        /**初始化时高亮车辆最多的区间**/
        Highlight highlight = new Highlight(position, 0, 0);
        mZsChart.highlightValues(new Highlight[]{highlight});
        mZsChart.getHighlighted()[0].getXPx();
    }

    /**
     * Unlike the line builders, every slot becomes a bar including zeros, each bar takes half of
     * the x spacing, and highlighting is off.
     */
    private BarData getBarData() {
        List<BarEntry> y = new ArrayList<>();
        for (int i = 0; i < myPriceArray.length; i++) {
            BarEntry entry = new BarEntry(i, myPriceArray[i]);
            y.add(entry);
        }
        BarDataSet set = new BarDataSet(y, "价格走势");
        set.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "万";
            }
        });
        set.setColor(barColor);
        set.setHighlightEnabled(false);
        set.setValueTextSize(12f);
        List<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(set);
        BarData data = new BarData(barDataSets);
        data.setBarWidth(0.5f);
        return data;
    }

    /**
     * The row position indexes dealList directly; this is valid because the adapter is built from
     * that same list.
     */
    private void setListener() {
        lvDealInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                DealRecordVo.Data.Content dealRecord = dealList.get(position);
                CarSourceActivity.launch(ValuationActivity.this, dealRecord.ucarId);
            }
        });
    }

    @OnClick(R.id.tv_valuation_segment_buy)
    public void clickBuySegment() {
        // Tab 0 shows buy prices with grade A data.
        switchSegment(0);
    }

    @OnClick(R.id.tv_valuation_segment_sell)
    public void clickSellSegment() {
        // Tab 1 shows sell prices with grade B data.
        switchSegment(1);
    }

    /**
     * Opens the on-sale list across the full price range of the response; mProvinceId is passed as
     * it stands, and the min/max are null until the price-step response arrives.
     */
    @OnClick(R.id.platform_layout)
    public void clickPlatform() {
        SellingActivity.launch(this, mCityId, mProvinceId, null, mTrimId, mMinPrice, mMaxPrice);
    }

    /**
     * Opens the on-sale list limited to the currently highlighted band's raw bounds.
     */
    @OnClick(R.id.between_layout)
    public void clickBetween() {
        SellingActivity.launch(this, mCityId, mProvinceId, null, mTrimId, mGroupMinPrice, mGroupMaxPrice);
    }

    /**
     * Restyles the tabs (red text and an underline on the active one), sets label, then re-renders
     * prices and rebuilds the chart: case 0 uses grade A, case 1 grade B, and any other value does
     * nothing.
     */
    private void switchSegment(int pos) {
        switch (pos) {
            case 0://收车价
                tvValuationSegmentBuy.setTextColor(red);
                tvValuationSegmentSell.setTextColor(black);
                label = "收车价";
                tvValuationSegmentBuyLine.setBackgroundColor(getResources().getColor(R.color.main_text_color));
                tvValuationSegmentSellLine.setVisibility(View.GONE);
                tvValuationSegmentBuyLine.setVisibility(View.VISIBLE);
                refreshValuation("A");
                initGoodLineChart();
                break;
            case 1://卖车价
                tvValuationSegmentSell.setTextColor(red);
                tvValuationSegmentBuy.setTextColor(black);
                label = "卖车价";
                tvValuationSegmentSellLine.setBackgroundColor(getResources().getColor(R.color.main_text_color));
                tvValuationSegmentBuyLine.setVisibility(View.GONE);
                tvValuationSegmentSellLine.setVisibility(View.VISIBLE);
                refreshValuation("B");
                initLineChart();
                break;
            default:
                break;
        }
    }

    /**
     * Reads both grades on every call. The registration label takes the first four characters of
     * regTime, then " - ", then characters 4 and 5, so regTime needs at least six characters.
     * Mileage gets "万公里" appended, and the MSRP is divided by 10000.
     */
    private void refreshValuation(String grade) {
        NewValResultVo.Valuate buyValForA = newValResultVo.data.valuateResp.buyValuates.get(0);
        NewValResultVo.Valuate buyValForB = newValResultVo.data.valuateResp.buyValuates.get(1);
        NewValResultVo.Valuate sellValForA = newValResultVo.data.valuateResp.sellValuates.get(0);
        NewValResultVo.Valuate SellValForB = newValResultVo.data.valuateResp.sellValuates.get(1);

        NewValResultVo.ValuateReq valuationPara = newValResultVo.data.valuateReq;

        if (valuationPara != null) {
            tvValuationDetailDate.setText(valuationPara.regTime.substring(0, 4) + " - " + valuationPara.regTime.substring(4, 6));
            tvValuationDetailKilo.setText(String.valueOf(valuationPara.mileage) + "万公里");
            tvValuationDetailCity.setText(valuationPara.cityName);
            tvValuationDetailColor.setText(valuationPara.colorName);
        }
        shareUrl = null;
        trimName = newValResultVo.data.basicTrim.name;
        tvValTrimName.setText(newValResultVo.data.basicTrim.name);

        refreshOriginCost(MyUtils.formatPriceNumber(String.valueOf(newValResultVo.data.valuateResp.msrp * 1.0 / 10000)));

        // The sell-cost label always shows grade A's first buy price whatever grade is shown; e.g.
        // 85000 gives 8.5 before formatting.
        refreshSellCost(MyUtils.formatPriceNumber(String.valueOf(buyValForA.values.get(0).intValue() * 1.0 / 10000)));

        // Label A gets the chosen grade's first buy price and label B its first sell price, both
        // in units of 10,000 with "万" appended.
        if ("A".equals(grade)) {
            tvGradePriceA.setText(MyUtils.formatPriceNumber(String.valueOf(buyValForA.values.get(0).intValue() * 1.0 / 10000)) + "万");
            tvGradePriceB.setText(MyUtils.formatPriceNumber(String.valueOf(sellValForA.values.get(0).intValue() * 1.0 / 10000)) + "万");
        } else if ("B".equals(grade)) {
            tvGradePriceA.setText(MyUtils.formatPriceNumber(String.valueOf(buyValForB.values.get(0).intValue() * 1.0 / 10000)) + "万");
            tvGradePriceB.setText(MyUtils.formatPriceNumber(String.valueOf(SellValForB.values.get(0).intValue() * 1.0 / 10000)) + "万");
        }
    }

    @OnClick(R.id.btn_valuation_feedback)
    public void showAllSettings() {
        // Opens the configuration match screen for this valuation's trim id.
        MatchCarConfigActivity.launch(this, newValResultVo.data.basicTrim.id);
    }


    /**
     * Both dialog tabs share one price field and one radio group. Leaving a tab stashes its values
     * under that side's GlobalField keys and loads the other side's draft; submit saves the active
     * tab and posts both sides.
     */
    @OnClick(R.id.iv_val_feedback)
    public void feedback() {
        final ValuationFeedbackDialog dialog = new ValuationFeedbackDialog(this, R.style.MyDialogStyle);
        dialog.show();
        final RadioGroup rgValuationState = (RadioGroup) dialog.findViewById(R.id.rg_valuation_state);
        final EditText etValuationPrice = (EditText) dialog.findViewById(R.id.et_valuation_price);
        ImageView ivValFeedback = (ImageView) dialog.findViewById(R.id.iv_val_feedback);

        final TextView tvValSegmentBuy = (TextView) dialog.findViewById(R.id.tv_val_segment_buy);
        final TextView tvValSegmentSell = (TextView) dialog.findViewById(R.id.tv_val_segment_sell);
        final View viewValSegmentBuyRed = dialog.findViewById(R.id.view_val_segment_buy_red);
        final View viewValSegmentSellRed = dialog.findViewById(R.id.view_val_segment_sell_red);

        // Every dismissal clears the four draft keys, including the dismiss after submit, which
        // runs once the values have already been read and posted.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_comment", null);
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_price", null);
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_comment", null);
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_price", null);
            }
        });
        // Each opening starts on the buy tab with "适中" selected.
        rgValuationState.check(R.id.rb_valuation_middle);
        valuationCmnt = "适中";
        isFeedbackBuy = true;
        // Saves the field and radio choice under the sell keys (the side being left), then fills
        // in the stored buy draft. An empty price clears the field, and a missing comment falls
        // back to "适中".
        tvValSegmentBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFeedbackBuy = true;
                tvValSegmentBuy.setTextColor(red);
                tvValSegmentSell.setTextColor(black);
                viewValSegmentBuyRed.setVisibility(View.VISIBLE);
                viewValSegmentSellRed.setVisibility(View.INVISIBLE);

                GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_comment", valuationCmnt);
                String valuationCor = etValuationPrice.getText().toString().trim();
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_price", valuationCor);
                String buyComment = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_buy_comment", null);
                String buyPrice = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_buy_price", null);

                if (!TextUtils.isEmpty(buyPrice)) {
                    etValuationPrice.setText(buyPrice);
                } else {
                    etValuationPrice.setText("");
                }

                if (!TextUtils.isEmpty(buyComment)) {
                    if ("偏高".equals(buyComment)) {
                        rgValuationState.check(R.id.rb_valuation_high);
                    } else if ("适中".equals(buyComment)) {
                        rgValuationState.check(R.id.rb_valuation_middle);
                    } else if ("偏低".equals(buyComment)) {
                        rgValuationState.check(R.id.rb_valuation_low);
                    }
                } else {
                    rgValuationState.check(R.id.rb_valuation_middle);
                }
            }
        });

        // Mirror of the buy tab: it stashes the current values as the buy draft and loads the sell
        // draft. Here a missing sell comment leaves the radio group unchanged; only an unknown
        // comment falls back to "适中".
        tvValSegmentSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFeedbackBuy = false;
                tvValSegmentBuy.setTextColor(black);
                tvValSegmentSell.setTextColor(red);
                viewValSegmentBuyRed.setVisibility(View.INVISIBLE);
                viewValSegmentSellRed.setVisibility(View.VISIBLE);

                GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_comment", valuationCmnt);
                String valuationCor = etValuationPrice.getText().toString().trim();
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_price", valuationCor);
                String sellComment = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_sell_comment", null);
                String sellPrice = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_sell_price", null);

                if (!TextUtils.isEmpty(sellPrice)) {
                    etValuationPrice.setText(sellPrice);
                } else {
                    etValuationPrice.setText("");
                }

                if (!TextUtils.isEmpty(sellComment)) {
                    if ("偏高".equals(sellComment)) {
                        rgValuationState.check(R.id.rb_valuation_high);
                    } else if ("适中".equals(sellComment)) {
                        rgValuationState.check(R.id.rb_valuation_middle);
                    } else if ("偏低".equals(sellComment)) {
                        rgValuationState.check(R.id.rb_valuation_low);
                    } else {
                        rgValuationState.check(R.id.rb_valuation_middle);
                    }
                }
            }
        });

        // RadioGroup.check calls made when restoring a draft also fire this listener when the
        // checked id changes, so valuationCmnt follows both user taps and restored drafts.
        rgValuationState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_valuation_high:
                        valuationCmnt = "偏高";
                        break;
                    case R.id.rb_valuation_middle:
                        valuationCmnt = "适中";
                        break;
                    case R.id.rb_valuation_low:
                        valuationCmnt = "偏低";
                        break;
                    default:
                        break;
                }
                MyLog.d("val gradle >>> " + valuationCmnt);
            }
        });

        // Saves the active tab under its own keys, then reads all six keys with "" as default so
        // missing drafts become empty strings, which valuationFeedback skips.
        ivValFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isFeedbackBuy) {
                    GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_comment", valuationCmnt);
                    String valuationCor = etValuationPrice.getText().toString().trim();
                    GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_price", valuationCor);
                } else {
                    GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_comment", valuationCmnt);
                    String valuationCor = etValuationPrice.getText().toString().trim();
                    GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_price", valuationCor);
                }

                String sellComment = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_sell_comment", "");
                String sellPrice = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_sell_price", "");
                String buyComment = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_buy_comment", "");
                String buyPrice = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_buy_price", "");

                String buyId = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_buy_id", "");
                String sellId = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_sell_id", "");

                MyLog.d("vb buy 》》》》》》 " + buyComment);
                MyLog.d("vb buy 》》》》》》 " + buyPrice);
                MyLog.d("vb vuyID 》》》》》》 " + buyId);

                MyLog.d("vb sell 》》》》》》 " + sellComment);
                MyLog.d("vb sell 》》》》》》 " + sellPrice);
                MyLog.d("vb sellID 》》》》》》 " + sellId);

                valuationFeedback(buyComment, buyPrice, buyId, sellComment, sellPrice, sellId);
                dialog.dismiss();
            }
        });
    }

    /**
     * Adds one JSON object per side only when both its comment and price are non-empty. The price
     * is entered in units of 10,000 and sent as a whole number, e.g. "12.5" becomes (int)(12.5 *
     * 10000) = 125000. A parse error skips all entries not yet added, so the array may be empty.
     */
    private void valuationFeedback(String bCom, String bPri, String bValId, String sCom, String sPri, String sValId) {
        JSONArray array = new JSONArray();
        org.json.JSONObject obj1 = new org.json.JSONObject();
        org.json.JSONObject obj2 = new org.json.JSONObject();
        try {
            if (!TextUtils.isEmpty(bCom) && !TextUtils.isEmpty(bPri)) {
                obj1.put("id", bValId);
                obj1.put("valuationCmnt", bCom);
                obj1.put("valuationCor", (int) (Float.valueOf(bPri) * 10000));
                array.put(obj1);
            }
            if (!TextUtils.isEmpty(sCom) && !TextUtils.isEmpty(sPri)) {
                obj2.put("id", sValId);
                obj2.put("valuationCmnt", sCom);
                obj2.put("valuationCor", (int) (Float.valueOf(sPri) * 10000));
                array.put(obj2);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        String json = array.toString();
        MyLog.d("val feedback json >>> " + json);

        try {
            // Base64.DEFAULT inserts line breaks in long output and ends with a newline, and the
            // service receives it in that form; the decode line only logs the round trip.
            json = Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT);
            MyLog.d("val feedback base64 >>> " + json);
            MyLog.d("base64解析 >>> " + new String(Base64.decode(json, Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Posts the encoded array; errors are only logged and no toast is shown.
        UCService.createTestUCService().feedbackVal(json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ValFeedbackResult>() {
                    @Override
                    public void call(ValFeedbackResult result) {
                        handleValFeedbackResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("val feedback error >>> " + throwable.getMessage());

                    }
                });
    }

    /**
     * On rcode "1" it thanks the user and clears the four draft keys; any other code asks the user
     * to enter their valuation. A null result is ignored.
     */
    private void handleValFeedbackResults(ValFeedbackResult result) {
        if (result != null) {
            if ("1".equals(result.rcode)) {

                MyUtils.showToast("谢谢亲的反馈", AppContext.getContext());
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_comment", null);
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_price", null);
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_comment", null);
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_price", null);

            } else {
                MyUtils.showToast("反馈失败，请填写您的估值", AppContext.getContext());
            }
        }
    }

    /**
     * Opens a full-width bottom sheet. Each option first checks that its app is installed; if not,
     * the handler returns before the dismiss, so the sheet stays open with the warning toast.
     */
    @OnClick(R.id.iv_more)
    public void share() {
        final Dialog shareDialog = new Dialog(ValuationActivity.this, R.style.common_dialog);
        shareDialog.setContentView(R.layout.dialog_bottom_val_share);
        Window window = shareDialog.getWindow();
        window.setWindowAnimations(R.style.MyDialogAnimationStyle);
        shareDialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        RadioGroup rgShare = (RadioGroup) shareDialog.findViewById(R.id.rg_share);
        rgShare.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_wx_share:
                        if (!api.isWXAppInstalled()) {
                            MyUtils.showToast("手机还没有安装微信，无法分享", ValuationActivity.this);
                            return;
                        }
                        shareToWxFriend();
                        break;
                    case R.id.rb_wx_tl_share:
                        if (!api.isWXAppInstalled()) {
                            MyUtils.showToast("手机还没有安装微信，无法分享", ValuationActivity.this);
                            return;
                        }
                        shareToWxTimeLine();
                        break;
                    case R.id.rb_qq_share:
                        if (!MyUtils.checkQQInstalled(AppContext.getContext())) {
                            MyUtils.showToast("手机还没有安装QQ，无法分享", ValuationActivity.this);
                            return;
                        }
                        shareToQQFriend();
                        break;
                    default:
                        break;

                }
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Opens a top-left panel with cancel, praise and "shit" options. Cancel re-shows the page's
     * praise icon. The other two set the matching lit icon, close the panel and send the vote
     * through geiNiDianGeZan.
     */
    @OnClick(R.id.iv_val_praise)
    public void praise() {
        final Dialog dialog = new Dialog(ValuationActivity.this, R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_left_valuation_praise);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.MyLeftDialogAnimationStyle);
        dialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        window.setAttributes(lp);

        FrameLayout fl = (FrameLayout) dialog.findViewById(R.id.title_bar);
        fl.setVisibility(View.INVISIBLE);
        ImageView ivDlgValPraiseCancel = (ImageView) dialog.findViewById(R.id.iv_dlg_val_praise_cancel);
        ImageView ivDlgValPraise = (ImageView) dialog.findViewById(R.id.iv_dlg_val_praise);
        ImageView ivDlgValShit = (ImageView) dialog.findViewById(R.id.iv_dlg_val_shit);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_dlg_val_praise_cancel: {
                        dialog.dismiss();
                        ivValPraise.setVisibility(View.VISIBLE);
                        break;
                    }
                    case R.id.iv_dlg_val_praise: {
                        ivValPraise.setImageResource(R.drawable.icon_val_praise_light);
                        dialog.dismiss();
                        geiNiDianGeZan(true);
                        break;
                    }
                    case R.id.iv_dlg_val_shit: {
                        ivValPraise.setImageResource(R.drawable.icon_val_shit_light);
                        dialog.dismiss();
                        geiNiDianGeZan(false);
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        ivDlgValPraiseCancel.setOnClickListener(listener);
        ivDlgValPraise.setOnClickListener(listener);
        ivDlgValShit.setOnClickListener(listener);
    }

    /**
     * Sends the same comment string for both sides with price "0", so both entries pass the
     * non-empty check and carry valuationCor 0 under the stored buy and sell ids.
     */
    private void geiNiDianGeZan(boolean good) {
        String zan = AppContext.getContext().getResources().getString(R.string.activity_valuation_zan);
        String cai = AppContext.getContext().getResources().getString(R.string.activity_valuation_cai);
        String comment;
        if (!good) {
            comment = cai;
        } else {
            comment = zan;
        }

        String sellId = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_sell_id", "");
        String buyId = GlobalField.restoreFieldString(AppContext.getContext(), "sp_key_val_buy_id", "");
        valuationFeedback(comment, "0", buyId, comment, "0", sellId);
    }

    /**
     * Builds a default-type QQ share with fixed title, summary and app name. The image is added
     * only when carPicUrl is non-empty, and if encoding the address fails the targetUrl key is
     * left out.
     */
    private void shareToQQFriend() {

        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString("title", "优估二手车已估出我的爱车最优车价，快来帮看!");
        params.putString("summary", "估好价才能收好车，收好车才能卖好价！想赚个小钱，速来~");
        params.putString("appName", "优估二手车");
        if (!TextUtils.isEmpty(carPicUrl)) {
            params.putString("imageUrl", carPicUrl);
        }
        String s = "http://usedcar.example/usedCarDealer_B/" + shareUrl;
        try {
            String replaceUrl = MyUtils.encode(s, "UTF-8");
            params.putString("targetUrl", replaceUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tencent.shareToQQ(ValuationActivity.this, params, qqListener);
    }

    /**
     * Scales the app icon to THUMB_SIZE, recycles the full-size bitmap once the copy exists, and
     * sends the page to the WeChat timeline; the millisecond timestamp makes each request's
     * transaction id distinct.
     */
    private void shareToWxTimeLine() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://usedcar.example/usedCarDealer_B/" + shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "优估二手车已估出我的爱车最优车价，快来帮看!";
        msg.description = "估好价才能收好车，收好车才能卖好价！想赚个小钱，速来~";
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_app);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = MyUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Same message as the timeline share but sent to a WeChat chat (WXSceneSession).
     */
    private void shareToWxFriend() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://usedcar.example/usedCarDealer_B/" + shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "优估二手车已估出我的爱车最优车价，快来帮看!";
        msg.description = "估好价才能收好车，收好车才能卖好价！想赚个小钱，速来~";
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_app);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = MyUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Forwards result data to the QQ SDK so qqListener receives the share outcome; nothing is
     * forwarded after onDestroy clears tencent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (tencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    /**
     * Maps each QQ share outcome to a string-resource toast shown on this activity.
     */
    class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            MyUtils.showToast(R.string.errcode_success, ValuationActivity.this);
        }

        @Override
        public void onError(UiError uiError) {
            MyUtils.showToast(R.string.errcode_deny, ValuationActivity.this);
        }

        @Override
        public void onCancel() {
            MyUtils.showToast(R.string.errcode_cancel, ValuationActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics resume and pause calls are paired with the lifecycle so each visit to this
        // screen is recorded as one session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
