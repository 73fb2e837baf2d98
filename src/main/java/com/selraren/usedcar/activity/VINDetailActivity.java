/*
 * Shows a vehicle valuation result and the market data around it, built from a NewValResultVo and
 * extras that the second launch overload packs into the intent. initData reads that result into
 * shared fields (newValResultVo, mTrimId, mCityId, msrp, refValPrice) before it calls
 * switchSegment and starts four independent server requests, so every later method depends on that
 * order. The buy and sell tabs show grade index 0 or 1 of the buyPrice and sellPrice lists in text
 * and in a four-point line chart. Responses arrive on the main thread and fill a sold-deal list,
 * an on-sale price-group bar chart, trim configuration text and car report fields, which
 * vinComplete later uploads. Dialogs collect valuation feedback through persisted GlobalField
 * keys, send a praise or tread, and share a link through WeChat or QQ.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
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
import com.google.gson.Gson;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.DealRecordAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.dialog.ValuationFeedbackDialog;
import com.selraren.usedcar.utils.DisplayUtils;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.LineChartYearFormat;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.BrandModelTypeConfigVo;
import com.selraren.usedcar.vo.CarReportEntity;
import com.selraren.usedcar.vo.NewValResultVo;
import com.selraren.usedcar.vo.ValFeedbackResult;
import com.selraren.usedcar.vo.ValuationResultVo;
import com.selraren.usedcar.vo.VinAddPicVo;
import com.selraren.usedcar.vo.serialize.SerializableMap;
import com.selraren.usedcar.vo.v202.CarReportResultVo;
import com.selraren.usedcar.vo.v202.DealRecordVo;
import com.selraren.usedcar.vo.v202.PriceStepCarsVo;
import com.selraren.usedcar.widget.XYMarkerView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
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

/**
 * VIN详情页
 */

public class VINDetailActivity extends BaseActivity {
    /**
     * Shows the Val0 buy price of the active grade: refreshValuation writes buyPrice index 0 for
     * grade "A" and index 1 for grade "B", as a 万 figure followed by "万".
     */
    @BindView(R.id.tv_grade_price_a)
    TextView tvGradePriceA;
    /**
     * Shows the Val0 sell price of the active grade, taken from sellPrice index 0 for "A" or index
     * 1 for "B", in the same 万 form as tvGradePriceA.
     */
    @BindView(R.id.tv_grade_price_b)
    TextView tvGradePriceB;
    /**
     * Holds the MSRP of grade index 0 in 万, drawn struck through by refreshOriginCost; initData
     * first fills it with the "00.00" placeholder.
     */
    @BindView(R.id.tv_valuation_original_cost)
    TextView tvValuationOriginalCost;
    /**
     * Holds the Price of grade index 0 in 万, or "暂无" when refreshSellCost receives a zero-like or
     * empty string.
     */
    @BindView(R.id.tv_valuation_sell_cost)
    TextView tvValuationSellCost;

    /**
     * Buy tab header; a click calls switchSegment(0), which colours it red and shows its underline
     * view.
     */
    @BindView(R.id.tv_valuation_segment_buy)
    TextView tvValuationSegmentBuy;
    /**
     * Sell tab header; a click calls switchSegment(1), which swaps the colours and underlines of
     * the two tabs.
     */
    @BindView(R.id.tv_valuation_segment_sell)
    TextView tvValuationSegmentSell;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.bar_chart)
    BarChart mChart;
    /**
     * Single line chart shared by both tabs: initGoodLineChart (grade index 0) and initLineChart
     * (grade index 1) each reconfigure its axes and replace its data.
     */
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.valuation_icon)
    ImageView mValuationIcon;
    @BindView(R.id.tv_valuation_segment_buy_line)
    View tvValuationSegmentBuyLine;
    @BindView(R.id.tv_valuation_segment_sell_line)
    View tvValuationSegmentSellLine;
    @BindView(R.id.btn_valuation_feedback)
    Button btnValuationFeedback;
    @BindString(R.string.activity_car_src_ref_price)
    String valFormat;
    /**
     * Overlay shown only when the "isFirstLaunchValuation" flag is still unset; dismissReadme
     * hides it on tap.
     */
    @BindView(R.id.iv_val_override)
    ImageView ivValOverride;
    /**
     * Sold-deal list; setListViewHeightBasedOnChildren gives it a fixed height that fits every
     * row, so all rows are laid out inside the page.
     */
    @BindView(R.id.lv_deal_info)
    ListView lvDealInfo;
    @BindView(R.id.rl_deal_record_container)
    RelativeLayout rlDealRecordContainer;
    /**
     * "More" row under the deal list, hidden when three or fewer records exist.
     */
    @BindView(R.id.rl_more_deal_container)
    RelativeLayout rlDealRecordMore;

    @BindView(R.id.platform_layout)
    RelativeLayout mPlatformLayout;
    /**
     * Shows the total on-sale count (dataCount) from the price-step response.
     */
    @BindView(R.id.platform_sell_num)
    TextView mPlatfromSellNum;
    /**
     * Shows the car count of the highlighted price group; the bar chart selection listener
     * rewrites it.
     */
    @BindView(R.id.between_sell_num)
    TextView mBetweenSellNum;
    /**
     * Shows the highlighted group's price range label, the first "@" field of the bar entry data,
     * followed by "之间的车辆".
     */
    @BindView(R.id.between_sell_price)
    TextView mBetweenSellPrice;
    @BindView(R.id.between_layout)
    RelativeLayout mBetweenLayout;
    /**
     * Bar chart of on-sale car counts per price group, one bar per group index 0 to 9, built by
     * initZsBarChart.
     */
    @BindView(R.id.zs_bar_chart)
    BarChart mZsChart;
    @BindView(R.id.zs_line)
    View mZsLine;
    @BindView(R.id.zs_rl_layout)
    LinearLayout mZsRlLayout;
    @BindView(R.id.zs_chart_layout)
    LinearLayout mZsChartLayout;
    @BindView(R.id.zs_rl_deal_record_container)
    RelativeLayout zsRlDealRecordContainer;
    /**
     * Car picture loaded once from grade index 0's picture URL; initView gives it focus when the
     * page is built.
     */
    @BindView(R.id.iv_car_pic)
    ImageView ivCarPic;
    @BindView(R.id.tv_val_buy_price)
    TextView tvValBuyPrice;
    @BindView(R.id.tv_valuation_style)
    TextView tvValTrimName;
    @BindView(R.id.iv_val_praise)
    ImageView ivValPraise;
    /**
     * Mileage text; its click opens the full configuration screen. Both the trim config handler
     * and the car report handler write it.
     */
    @BindView(R.id.tv_synth_car_kilo)
    TextView tvSynthCarKilo;
    @BindView(R.id.tv_synth_car_reg_time)
    TextView tvSynthCarRegTime;
    @BindView(R.id.tv_synth_car_reg_city)
    TextView tvSynthCarRegCity;
    @BindView(R.id.tv_synth_car_euro)
    TextView tvSynthCarEuro;
    @BindView(R.id.tv_synth_car_cc)
    TextView tvSynthCarCC;
    @BindView(R.id.tv_synth_car_transmission)
    TextView tvSynthCarTransmission;

    ImageView ivValBuy;
    ImageView ivValSell;

    @BindColor(R.color.red)
    int red;
    @BindColor(R.color.black)
    int black;
    @BindColor(R.color.button_light_orange_pressed_bg)
    int barColor;
    /**
     * Four buy prices of grade index 1 in 万 (Val0 to Val3), the red series of initLineChart;
     * initData seeds it with zeros.
     */
    private float[] myPriceArray;
    /**
     * Four sell prices of grade index 1 in 万, the black series of initLineChart.
     */
    private float[] mySellPriceArray;
    /**
     * Series name used by getLineData; switchSegment sets it to "收车价" for tab 0 and "卖车价" for tab
     * 1.
     */
    private String label = "收车价";
    /**
     * Edge length in pixels of the square WeChat share thumbnail.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * WeChat API handle created and registered in initWXShare; the share methods and onDestroy use
     * it, so initWXShare must run first.
     */
    private IWXAPI api;
    /**
     * Page key appended to the share base URL; refreshValuation sets it from
     * newValResultVo.data.ShareUrl and handleGetUCValResults overwrites it with each response.
     */
    private String shareUrl;
    private Map<String, String> valMap;
    /**
     * Drives the two-step request chain in handleGetUCValResults: true while the buy valuation is
     * pending, false once the sell request has been sent.
     */
    private boolean isBuy = true;
    /**
     * Prefix to which handleGetUCValResults appends "IsBuy=false" when it builds the second,
     * sell-side request.
     */
    private String subCondition;
    private ValuationResultVo buyValResult;
    private ValuationResultVo sellValResult;
    /**
     * Which tab of the feedback dialog is active; the submit button uses it to choose between the
     * buy and sell GlobalField keys.
     */
    private boolean isFeedbackBuy = true;
    /**
     * Rating last chosen in the feedback dialog, one of "偏高", "适中" or "偏低"; feedback resets it to
     * "适中" each time the dialog opens.
     */
    private String valuationCmnt = "适中";
    /**
     * Valuation result taken from the intent; buyPrice and sellPrice are each read at indexes 0
     * and 1, so both lists need at least two entries.
     */
    private NewValResultVo newValResultVo;
    private HashMap<String, String> valuationMap;
    private String valuationId;
    private BaseUiListener qqListener;
    private Tencent tencent;
    public static final String[] CAR_GRAD_ARRAY = {"优秀", "良好"};
    /**
     * Accumulates sold-deal records from handleGetDealRecordResult; list clicks index it by row
     * position and moreDealRecord passes it on whole.
     */
    private ArrayList<DealRecordVo.Data.Content> dealList = new ArrayList<>();
    /**
     * Makes refreshValuation load the car picture only on its first call, even when switchSegment
     * is called again.
     */
    private boolean isModelPicShowed = false;
    /**
     * Spec names that handleGetBrandModelTypeConfig matches in configuration group 8, alongside
     * entries whose info is "无" or empty.
     */
    public static final String HIGH_LIGHT_CONFIG_SEAT = "座椅材质";
    public static final String HIGH_LIGHT_CONFIG_FAR_LIGHT = "远光灯";
    public static final String HIGH_LIGHT_CONFIG_LOW_LIGHT = "近光灯";
    public static final String HIGH_LIGHT_CONFIG_NULL = "无";
    /**
     * Spec names that refreshBasicConfig routes to the emission, displacement and transmission
     * text views; any other name is ignored.
     */
    public static final String BASE_CONFIG_EURO = "环保标准";
    public static final String BASE_CONFIG_CC = "排量";
    public static final String BASE_CONFIG_TRANSMISSION = "变速箱类型";
    /**
     * Index of the highlighted price-group bar; the chart listener restores the highlight to it
     * when a zero-count bar or nothing is selected.
     */
    private int mLastSelectPosition = -1;
    private List<PriceStepCarsVo.Group> groupList;
    /**
     * mMinPrice and mMaxPrice hold the whole on-sale range and the group pair holds the
     * highlighted bar's bounds, all as yuan strings for SellingActivity; mProvinceId is set to
     * null once price-step data arrives.
     */
    private String mMinPrice, mMaxPrice, mGroupMinPrice, mGroupMaxPrice, mProvinceId, mCityId;
    /**
     * carPicUrl becomes the QQ share image once a picture is loaded; carRepId identifies the car
     * report that is fetched and uploaded.
     */
    private String carPicUrl, carRepId;
    private boolean isFromMeCarRecord;
    /**
     * Trim id from buyPrice index 0; the deal, price-step and trim-config requests and
     * SellingActivity all send it.
     */
    private String mTrimId;
    private int mExtarFlag = 0;
    private String vinModelId;
    private String vinTrimId;
    /**
     * valuationId of the intent result, sent as valRecordId when vinComplete uploads the report.
     */
    private String vinValuationId;
    /**
     * MSRP of grade index 0 in 万; vinComplete parses it with Double.parseDouble, so it must hold a
     * numeric string by then.
     */
    private String msrp;
    /**
     * vinCityId, vinMileage and vinRegDate are filled from the car report response and sent by
     * vinComplete; before that response they stay null, 0.0 and null.
     */
    private String vinCityId;
    private double vinMileage;
    private String vinRegDate;
    private String trimName;
    /**
     * Val0 of grade index 0 in 万, passed to SynthCompleteActivity after a successful upload.
     */
    private String refValPrice;
    private String refValPriceGoods;
    /**
     * Grade index 0 counterparts of myPriceArray and mySellPriceArray, drawn by initGoodLineChart.
     */
    private float[] myGoodPriceArray;
    private float[] myGoodSellPriceArray;
    private DecimalFormat format;
    /**
     * mMileage, mRegDate and mRegCityName come from the intent and are shown once the trim
     * configuration arrives.
     */
    private String mMileage;
    private String mRegDate;
    private String mRegCityName;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Packs the valuation parameters under "val*" keys and starts ValuationActivity, not this
     * activity.
     */
    public static void launch(Activity activity, String subCond, String valParams, String modelId,
                              String trimId, String cityId, String time, String kilo, String color) {
        Intent it = new Intent(activity, ValuationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("valSubCondition", subCond);
        bundle.putString("valValuationPara", valParams);
        bundle.putString("valModelId", modelId);
        bundle.putString("valTrimId", trimId);
        bundle.putString("valRegTime", time);
        bundle.putString("valRegCityId", cityId);
        bundle.putString("valKilo", kilo);
        bundle.putString("valColor", color);
        it.putExtras(bundle);
        activity.startActivity(it);
    }

    /**
     * Starts this activity. The result parcelable goes into a nested bundle stored as
     * "newValuationBundle", which initData reads back with getBundleExtra.
     */
    public static void launch(Activity activity, NewValResultVo newValResultVo, String mileage,
                              String regDate, String regCityName, String regCityId,
                              String carRepId, String modelId, String trimId, Map<String, String> valMap) {
        Intent it = new Intent(activity, VINDetailActivity.class);
        Bundle newBundle = new Bundle();
        newBundle.putParcelable("newValuation", newValResultVo);
        it.putExtra("newValuationBundle", newBundle);

        it.putExtra("mileage", mileage);
        it.putExtra("regDate", regDate);
        it.putExtra("regCityName", regCityName);
        it.putExtra("regCityId", regCityId);
        it.putExtra("carRepId", carRepId);
        it.putExtra("vinModelId", modelId);
        it.putExtra("vinTrimId", trimId);

        // The map is wrapped so it can be stored as a Serializable; putExtras then copies every
        // newBundle entry, including "vinSynthValMap", into the top-level extras, where initData
        // reads it with getSerializableExtra.
        SerializableMap tmpMap = new SerializableMap();
        tmpMap.setMap(valMap);
        newBundle.putSerializable("vinSynthValMap", tmpMap);
        it.putExtras(newBundle);

        activity.startActivity(it);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vin_detail;
    }

    @Override
    protected String getActivityTitle() {
        return AppContext.getContext().getResources().getString(R.string.car_detail_txt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        api.unregisterApp();
        tencent = null;
    }

    /**
     * Creates the WeChat API handle and registers the app id, so that sendReq in the share methods
     * can reach WeChat.
     */
    private void initWXShare() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Creates the QQ instance and one listener that receives results from shareToQQ and from
     * onActivityResult.
     */
    private void initQQShare() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        qqListener = new BaseUiListener();
    }

    @Override
    protected void initAfterSetContentView() {
        format = new DecimalFormat("###");
        initWXShare();
        initQQShare();
        initView();
        initData();
        setListener();
    }


    private void initView() {
        // tv_more is labelled "保存", but its click handler is moreDealRecord, which opens the full
        // deal list.
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setTextColor(Color.WHITE);
        tvMore.setText("保存");
        // The flag is read before it is written, so the overlay appears only when the flag is
        // found unset; from then on it stays hidden.
        boolean launchedValuation = GlobalField.restoreFieldBoolean(AppContext.getContext(), "isFirstLaunchValuation", false);
        if (!launchedValuation) {
            ivValOverride.setVisibility(View.VISIBLE);
        }
        GlobalField.saveField(AppContext.getContext(), "isFirstLaunchValuation", true);

        ivCarPic.setFocusable(true);
        ivCarPic.setFocusableInTouchMode(true);
        ivCarPic.requestFocus();
    }

    private void initData() {

        //初始状态，初始化 价格拆线图数据
        refreshOriginCost("00.00");
        refreshSellCost("00.00");
        // Zero entries are skipped when line data is built, so a chart drawn before real prices
        // arrive has empty series.
        myPriceArray = new float[]{0f, 0f, 0f, 0f};
        myGoodPriceArray = new float[]{0f, 0f, 0f, 0f};

        Intent it = getIntent();
        Bundle newBundle = it.getBundleExtra("newValuationBundle");
        if (newBundle != null) {
            newValResultVo = newBundle.getParcelable("newValuation");
            // Grade index 0 supplies the trim id; every later request keyed by trim uses this
            // value.
            mTrimId = newValResultVo.data.buyPrice.get(0).TrimId;
            vinValuationId = newValResultVo.data.valuationId;

            NewValResultVo.FinalValuation valuationResult = newValResultVo.data.buyPrice.get(0);
            // get(1) throws IndexOutOfBoundsException when buyPrice has fewer than two entries,
            // before either null check runs.
            NewValResultVo.FinalValuation valuationResult1 = newValResultVo.data.buyPrice.get(1);
            if (valuationResult != null) {
                // Prices arrive in yuan and are divided by 10000 to get 万: Val0 = 125000 gives
                // String.valueOf(12.5) = "12.5" before formatPriceNumber.
                refValPrice = MyUtils.formatPriceNumber(String.valueOf(valuationResult.Val0 /
                        10000d));
                msrp = MyUtils.formatPriceNumber(String.valueOf(valuationResult.MSRP / 10000d));
            }

            if (valuationResult1 != null) {
                refValPriceGoods = MyUtils.formatPriceNumber(String.valueOf
                        (valuationResult1.Val0 / 10000d));
            }

            // City id sent as sellCityId by both the deal-record and the price-step requests.
            mCityId = it.getStringExtra("regCityId");
        } else {
            buyValResult = newBundle.getParcelable("buyValuation");
            sellValResult = newBundle.getParcelable("sellValuation");
        }
        carRepId = it.getStringExtra("carRepId");
        vinModelId = it.getStringExtra("vinModelId");
        vinTrimId = it.getStringExtra("vinTrimId");
        mMileage = it.getStringExtra("mileage");
        mRegDate = it.getStringExtra("regDate");
        mRegCityName = it.getStringExtra("regCityName");
        // The (HashMap) cast succeeds only when the stored map is a HashMap at runtime; otherwise
        // a ClassCastException is thrown.
        SerializableMap serializableMap = (SerializableMap) it.getSerializableExtra("vinSynthValMap");
        valuationMap = (HashMap) serializableMap.getMap();

        // Selects the buy tab, which fills the grade A prices and draws the grade index 0 line
        // chart from newValResultVo.
        switchSegment(0);
        // The four requests start together and finish in any order; each response handler updates
        // only its own views.
        getDealRecordFromServer();
        getPriceStepCarsFromServer();

        initGoodLineChart();

        getVinCarBasicConfigFromServer();

        getVinCompleteReportFromServer();

    }

    /**
     * Requests sold records for the current trim and city over the last 180 days, with both dates
     * in yyyyMMdd form; the progress HUD is dismissed on success and on error.
     */
    private void getDealRecordFromServer() {
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后");
        String trimId = mTrimId;
        String cityId = mCityId;
        String endDate = MyUtils.getCurrentParamsDate();
        String startdate = getDateFromNow(180);

        JSONObject data = new JSONObject();
        data.put("sellCityId", cityId);
        data.put("trimId", trimId);
        data.put("startOffDate", startdate);
        data.put("endOffDate", endDate);
        // Asks for sold records only, matching the deal list's purpose.
        data.put("isSold", true);

        UC202Service.createUCService().getDealRecord(data)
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
     * rCode "1" means success. Records are appended to dealList, the section is hidden when
     * nothing arrived, and the "more" row is hidden for three or fewer records: 2 records show the
     * list without "more", while 0 hide the whole section.
     */
    private void handleGetDealRecordResult(DealRecordVo result) {
        if (result == null) {
            return;
        }

        if ("1".equals(result.rCode)) {
            dealList.addAll(result.data.content);
            if (dealList == null || dealList.size() == 0) {
                hiddenDealRecordWindow();
            }
            if (dealList.size() <= 3) {
                rlDealRecordMore.setVisibility(View.GONE);
            }
            // A new adapter is set on each success, and the height fix has to follow it, because
            // it measures rows through the adapter.
            lvDealInfo.setAdapter(new DealRecordAdapter(dealList, false));
            setListViewHeightBasedOnChildren(lvDealInfo);
        } else {
            hiddenDealRecordWindow();
        }
    }

    /**
     * Requests the on-sale price distribution for the current trim and city; no HUD is shown, and
     * failures are only logged, so the chart keeps its no-data state.
     */
    private void getPriceStepCarsFromServer() {
        String trimId = mTrimId;
        String cityId = mCityId;

        JSONObject data = new JSONObject();
        data.put("sellCityId", cityId);
        data.put("trimId", trimId);

        UC202Service.createUCService().getPriceStepCars(data)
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
     * On rCode "1" the four on-sale views are made visible and the chart is built; otherwise the
     * chart drops its description and legend and shows "暂无在售车源数据".
     */
    private void handleGetPriceStepCarsResult(PriceStepCarsVo result) {
        if (result == null) {
            return;
        }

        if ("1".equals(result.rCode)) {
            PriceStepCarsVo.Data data = result.data;
            // Province is cleared, so SellingActivity filters by city alone.
            mProvinceId = null;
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

    @OnClick(R.id.tv_more)
    public void moreDealRecord() {
        MoreDealRecordActivity.launch(this, dealList);
    }

    /**
     * Hides the list, its container and its "more" row together.
     */
    private void hiddenDealRecordWindow() {
        lvDealInfo.setVisibility(View.GONE);
        rlDealRecordContainer.setVisibility(View.GONE);
        rlDealRecordMore.setVisibility(View.GONE);
    }

    /**
     * Sets the list height to the sum of all row heights plus dividers. Example: three rows of 80
     * px with 1 px dividers give 240 + 1 * 2 = 242 px. An empty adapter gives minus one divider
     * height, but the only caller hides the list in that case.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
                // Passing a null convertView makes the adapter build a fresh row for each index,
                // which is then measured and discarded.
                View listItem = listAdapter.getView(i, null, listView);
                // A 0 spec has mode UNSPECIFIED, so each row reports its natural height without
                // the list's width limit.
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        }
    }

    /**
     * 获取当前日期前nday天的日期
     *
     * @param nday
     * @return
     */
    private String getDateFromNow(int nday) {
        // Uses the default locale, unlike getCurrentDate, which pins Locale.CHINA.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // A negative add rolls the month and year back as needed, so 180 days always lands on a
        // valid calendar date.
        c.add(Calendar.DATE, -nday);
        Date d = c.getTime();
        String day = format.format(d);
        MyLog.d(nday + "天前的时间是：" + day);
        return day;
    }

    @OnClick(R.id.iv_val_override)
    public void dismissReadme() {
        ivValOverride.setVisibility(View.GONE);
    }

    //获得当前日期
    private String getCurrentDate() {
        String now = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Date date = new Date();
        now = sdf.format(date);
        return now;
    }

    /**
     * Any of "0.0", "0.00", "0" or empty shows "暂无"; other values are formatted into the sell-cost
     * string. The price must not be null, because equals is called on it before the isEmpty check.
     * Both branches hide the valuation icon.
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
     * No zero check is made here. The strike-through flag is ORed into the existing paint flags,
     * so other flags stay and repeated calls change nothing further.
     */
    private void refreshOriginCost(String price) {
        String cost = AppContext.getContext().getResources().getString(R.string.fragmeng_valuation_origin_cost);
        tvValuationOriginalCost.setText(String.format(cost, price));
        tvValuationOriginalCost.setPaintFlags(tvValuationOriginalCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
    }

    /**
     * 先获取收车估值，再获取卖车估值
     */
    private void getUCValuationByBuyFromServer(Map<String, String> valMap) {
        // Issues one valuation request; handleGetUCValResults decides whether a second, sell-side
        // request follows.
        UCService.createUCService().getUCValuation(valMap)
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
     * rcode "1" means success. The first response, with isBuy true, saves the buy id, flips isBuy
     * and reissues the request with IsBuy=false; the second saves the sell id and refreshes the
     * view. valuationId and shareUrl are overwritten by each response, so after the chain they
     * hold the sell values.
     */
    private void handleGetUCValResults(ValuationResultVo valResultVo) {
        if (valResultVo == null) {
            return;
        }
        if ("1".equals(valResultVo.rcode)) {
            valuationId = valResultVo.valueId;
            shareUrl = valResultVo.ShareUrl;
            if (isBuy) {
                // The stored buy and sell ids are read back by the feedback submit button and by
                // geiNiDianGeZan.
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_id", valuationId);
                isBuy = false;
                buyValResult = valResultVo;
                // Mutates the same valMap used for the first request, so the second call sends the
                // same parameters with the buy flag turned off.
                valMap.put("subCondition", subCondition + "IsBuy=false");
                valMap.put("IsBuy", "false");
                getUCValuationByBuyFromServer(valMap);
            } else {
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_id", valuationId);
                sellValResult = valResultVo;
                switchSegment(0); //刷新页面
            }
        } else {
            MyUtils.showToast("估值失败", AppContext.getContext());
        }
    }

    /**
     * Draws grade index 1 on the shared line chart. The four buy and sell values go through
     * formatPriceNumber and Float.parseFloat, so that output must parse as a float. The Y ranges
     * are scaled from each series' first value.
     */
    private void initLineChart() {
        NewValResultVo.FinalValuation buyValForB = newValResultVo.data.buyPrice.get(1);
        NewValResultVo.FinalValuation sellValForB = newValResultVo.data.sellPrice.get(1);

        String price0 = MyUtils.formatPriceNumber(String.valueOf(buyValForB.Val0 / 10000d));
        String price1 = MyUtils.formatPriceNumber(String.valueOf(buyValForB.Val1 / 10000d));
        String price2 = MyUtils.formatPriceNumber(String.valueOf(buyValForB.Val2 / 10000d));
        String price3 = MyUtils.formatPriceNumber(String.valueOf(buyValForB.Val3 / 10000d));
        // Index order Val0 to Val3 becomes the x position 0 to 3 on the chart.
        myPriceArray = new float[]{Float.parseFloat(price0), Float.parseFloat(price1), Float.parseFloat(price2), Float.parseFloat(price3)};

        String sellPrice0 = MyUtils.formatPriceNumber(String.valueOf(sellValForB.Val0 / 10000d));
        String sellPrice1 = MyUtils.formatPriceNumber(String.valueOf(sellValForB.Val1 / 10000d));
        String sellPrice2 = MyUtils.formatPriceNumber(String.valueOf(sellValForB.Val2 / 10000d));
        String sellPrice3 = MyUtils.formatPriceNumber(String.valueOf(sellValForB.Val3 / 10000d));
        mySellPriceArray = new float[]{Float.parseFloat(sellPrice0), Float.parseFloat(sellPrice1), Float.parseFloat(sellPrice2), Float.parseFloat(sellPrice3)};

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置坐标轴标签位置
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        xAxis.setLabelCount(3);//x轴显示的数量
        // Four points sit at x 0 to 3, so a maximum of 3 keeps the last point on the edge rather
        // than leaving an empty step.
        xAxis.setAxisMaxValue(3);
        xAxis.setTextSize(10);
        xAxis.setTextColor(Color.parseColor("#999999"));
        // LineChartYearFormat turns the x positions into axis labels.
        xAxis.setValueFormatter(new LineChartYearFormat());

        lineChart.setExtraOffsets(20f, 10f, 20f, 10f);
        lineChart.getAxisLeft().setStartAtZero(true);
        lineChart.getAxisRight().setStartAtZero(true);

        // Left range is 0.5x to 1.5x of the first buy value, right range 0.5x to 1.2x of the first
        // sell value: a buy Val0 of 10 万 gives 5 to 15 on the left. Both series plot against these
        // ranges.
        lineChart.getAxisLeft().setAxisMaxValue((float) (myPriceArray[0] * 1.5));
        lineChart.getAxisRight().setAxisMaxValue((float) (mySellPriceArray[0] * 1.2));
        lineChart.getAxisLeft().setAxisMinValue((float) (myPriceArray[0] * 0.5));
        lineChart.getAxisRight().setAxisMinValue((float) (mySellPriceArray[0] * 0.5));

        // The left axis is hidden and the right one shows no labels or grid lines, so only the
        // points, their value labels and the X grid are visible.
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(true);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawLabels(false);

        // 是否显示边界
        lineChart.setDrawBorders(false);
        // 设置描述
        Description desc = new Description();
        desc.setText("");
        lineChart.setDescription(desc);
        lineChart.setNoDataText("暂无新车行情数据");
        //设置网格背景色
        lineChart.setDrawGridBackground(true);
        lineChart.setGridBackgroundColor(Color.parseColor("#f0f0f0"));
        // Touch, drag, scale and pinch are all off, so the chart is a fixed picture.
        lineChart.setTouchEnabled(false);//设置不可滑动
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        // if disabled, scaling can be done on x-axis and y-axis separately
        lineChart.setPinchZoom(false);
        // 设置显示图表
        lineChart.setData(getDoubleLineData());

        //设置图例
        lineChart.getLegend().setEnabled(true);
        lineChart.getLegend().setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
        lineChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
        //设置动画
        lineChart.animateX(500);

    }

    /**
     * Grade index 0 version of initLineChart: same chart setup, but fills myGoodPriceArray and
     * myGoodSellPriceArray and uses getGoodDoubleLineData.
     */
    private void initGoodLineChart() {
        NewValResultVo.FinalValuation buyValForA = newValResultVo.data.buyPrice.get(0);
        NewValResultVo.FinalValuation sellValForA = newValResultVo.data.sellPrice.get(0);

        String price0 = MyUtils.formatPriceNumber(String.valueOf(buyValForA.Val0 / 10000d));
        String price1 = MyUtils.formatPriceNumber(String.valueOf(buyValForA.Val1 / 10000d));
        String price2 = MyUtils.formatPriceNumber(String.valueOf(buyValForA.Val2 / 10000d));
        String price3 = MyUtils.formatPriceNumber(String.valueOf(buyValForA.Val3 / 10000d));
        myGoodPriceArray = new float[]{Float.parseFloat(price0), Float.parseFloat(price1), Float.parseFloat(price2), Float.parseFloat(price3)};

        String sellPrice0 = MyUtils.formatPriceNumber(String.valueOf(sellValForA.Val0 / 10000d));
        String sellPrice1 = MyUtils.formatPriceNumber(String.valueOf(sellValForA.Val1 / 10000d));
        String sellPrice2 = MyUtils.formatPriceNumber(String.valueOf(sellValForA.Val2 / 10000d));
        String sellPrice3 = MyUtils.formatPriceNumber(String.valueOf(sellValForA.Val3 / 10000d));
        myGoodSellPriceArray = new float[]{Float.parseFloat(sellPrice0), Float.parseFloat(sellPrice1), Float.parseFloat(sellPrice2), Float.parseFloat(sellPrice3)};

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置坐标轴标签位置
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        xAxis.setLabelCount(3);//x轴显示的数量
        xAxis.setAxisMaxValue(3);
        xAxis.setTextSize(10);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setValueFormatter(new LineChartYearFormat());

        lineChart.setExtraOffsets(20f, 10f, 20f, 10f);
        lineChart.getAxisLeft().setStartAtZero(true);
        lineChart.getAxisRight().setStartAtZero(true);

        // With a first buy value of 20 万 the left range becomes 10 to 30; the right range is 0.5x
        // to 1.2x of the first sell value.
        lineChart.getAxisLeft().setAxisMaxValue((float) (myGoodPriceArray[0] * 1.5));
        lineChart.getAxisRight().setAxisMaxValue((float) (myGoodSellPriceArray[0] * 1.2));
        lineChart.getAxisLeft().setAxisMinValue((float) (myGoodPriceArray[0] * 0.5));
        lineChart.getAxisRight().setAxisMinValue((float) (myGoodSellPriceArray[0] * 0.5));

        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(true);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawLabels(false);

        // 是否显示边界
        lineChart.setDrawBorders(false);
        // 设置描述
        Description desc = new Description();
        desc.setText("");
        lineChart.setDescription(desc);
        lineChart.setNoDataText("暂无新车行情数据");
        //设置网格背景色
        lineChart.setDrawGridBackground(true);
        lineChart.setGridBackgroundColor(Color.parseColor("#f0f0f0"));
        lineChart.setTouchEnabled(false);//设置不可滑动
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        // if disabled, scaling can be done on x-axis and y-axis separately
        lineChart.setPinchZoom(false);
        // 设置显示图表
        lineChart.setData(getGoodDoubleLineData());

        //设置图例
        lineChart.getLegend().setEnabled(true);
        lineChart.getLegend().setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
        lineChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
        //设置动画
        lineChart.animateX(500);

    }

    /**
     * Builds a red buy series and a black sell series from the grade index 1 arrays. Non-positive
     * values are skipped while the others keep their index as x: [10, 8, 0, 6] gives points at x
     * 0, 1 and 3.
     */
    private LineData getDoubleLineData() {
        List<Entry> y = new ArrayList<>();
        for (int i = 0; i < myPriceArray.length; ++i) {
            if (myPriceArray[i] > 0) {
                Entry entry = new Entry(i, myPriceArray[i]);
                y.add(entry);
            }
        }

        LineDataSet set = new LineDataSet(y, "收车价");
        // Labels each point with its raw float followed by "万", for example 12.5 shows as "12.5万".
        set.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "万";
            }
        });
        set.setLineWidth(1.0f);
        set.setColor(Color.parseColor("#B9071D"));
        set.setDrawCircles(true);
        set.setCircleRadius(3f);
        set.setCircleColor(Color.parseColor("#B9071D"));
        // 是否绘制高亮的线
        set.setDrawHighlightIndicators(false);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setHighlightLineWidth(2f);
        set.setHighLightColor(Color.parseColor("#E4E4E4"));
        set.setDrawValues(true);
        set.setValueTextColor(Color.parseColor("#B9071D"));
        set.setValueTextSize(10f);
        set.setDrawCircleHole(false);
        set.setCircleHoleRadius(1.0f);
        set.setCircleColorHole(Color.WHITE);

        List<Entry> ySell = new ArrayList<>();
        // The sell series applies the same positive-only rule to its own array, so the two lines
        // may have different point counts.
        for (int i = 0; i < mySellPriceArray.length; ++i) {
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
        setSell.setLineWidth(1.0f);
        setSell.setColor(Color.parseColor("#000000"));
        setSell.setDrawCircles(true);
        setSell.setCircleRadius(3f);
        setSell.setCircleColor(Color.parseColor("#000000"));
        // 是否绘制高亮的线
        setSell.setDrawHighlightIndicators(false);
        setSell.setDrawHorizontalHighlightIndicator(false);
        setSell.setHighlightLineWidth(2f);
        setSell.setHighLightColor(Color.parseColor("#E4E4E4"));
        setSell.setDrawValues(true);
        setSell.setValueTextColor(Color.parseColor("#000000"));
        setSell.setValueTextSize(10f);
        setSell.setDrawCircleHole(false);
        setSell.setCircleHoleRadius(1.0f);
        setSell.setCircleColorHole(Color.WHITE);


        // Buy is added first, so it becomes data set 0 and is listed first in the legend.
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(set);
        lineDataSets.add(setSell);
        LineData lineData = new LineData(lineDataSets);

        return lineData;
    }

    /**
     * Grade index 0 counterpart of getDoubleLineData, with the same colours, labels and
     * positive-only filtering.
     */
    private LineData getGoodDoubleLineData() {
        List<Entry> y = new ArrayList<>();
        for (int i = 0; i < myGoodPriceArray.length; ++i) {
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
        set.setLineWidth(1.0f);
        set.setColor(Color.parseColor("#B9071D"));
        set.setDrawCircles(true);
        set.setCircleRadius(3f);
        set.setCircleColor(Color.parseColor("#B9071D"));
        // 是否绘制高亮的线
        set.setDrawHighlightIndicators(false);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setHighlightLineWidth(2f);
        set.setHighLightColor(Color.parseColor("#E4E4E4"));
        set.setDrawValues(true);
        set.setValueTextColor(Color.parseColor("#B9071D"));
        set.setValueTextSize(10f);
        set.setDrawCircleHole(false);
        set.setCircleHoleRadius(1.0f);
        set.setCircleColorHole(Color.WHITE);

        List<Entry> ySell = new ArrayList<>();
        for (int i = 0; i < myGoodSellPriceArray.length; ++i) {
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
        setSell.setLineWidth(1.0f);
        setSell.setColor(Color.parseColor("#000000"));
        setSell.setDrawCircles(true);
        setSell.setCircleRadius(3f);
        setSell.setCircleColor(Color.parseColor("#000000"));
        // 是否绘制高亮的线
        setSell.setDrawHighlightIndicators(false);
        setSell.setDrawHorizontalHighlightIndicator(false);
        setSell.setHighlightLineWidth(2f);
        setSell.setHighLightColor(Color.parseColor("#E4E4E4"));
        setSell.setDrawValues(true);
        setSell.setValueTextColor(Color.parseColor("#000000"));
        setSell.setValueTextSize(10f);
        setSell.setDrawCircleHole(false);
        setSell.setCircleHoleRadius(1.0f);
        setSell.setCircleColorHole(Color.WHITE);


        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(set);
        lineDataSets.add(setSell);
        LineData lineData = new LineData(lineDataSets);

        return lineData;
    }


    /**
     * Builds a single series from myPriceArray named by the current label, with larger 5f circles
     * than the two-series builders.
     */
    private LineData getLineData() {
        List<Entry> y = new ArrayList<>();
        for (int i = 0; i < myPriceArray.length; ++i) {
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
        lineset.setLineWidth(1.0f);
        lineset.setColor(Color.parseColor("#B9071D"));
        lineset.setDrawCircles(true);
        lineset.setCircleRadius(5f);
        lineset.setCircleColor(Color.parseColor("#B9071D"));
        // 是否绘制高亮的线
        lineset.setDrawHighlightIndicators(false);
        lineset.setDrawHorizontalHighlightIndicator(false);
        lineset.setHighlightLineWidth(2f);
        lineset.setHighLightColor(Color.parseColor("#E4E4E4"));
        lineset.setDrawValues(true);
        lineset.setValueTextColor(Color.parseColor("#B9071D"));
        lineset.setValueTextSize(10f);
        lineset.setDrawCircleHole(false);
        lineset.setCircleHoleRadius(1.0f);
        lineset.setCircleColorHole(Color.WHITE);


        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineset);
        LineData lineData = new LineData(lineDataSets);
        return lineData;
    }

    /**
     * Builds one bar per price group with the group's car count as its height, picks the fullest
     * group as the starting highlight and fills the summary texts. Each bar carries a string
     * "range万@min@max@index" that the selection listener splits again.
     */
    private void initZsBarChart(PriceStepCarsVo.Data mdata) {
        List<BarEntry> yVals1 = new ArrayList<>();
        Map<Integer, Integer> yValMax = new HashMap<>();
        List<String> yValMaxStr = new ArrayList<>();

        Double MinPrice = mdata.minPrice;
        Double AvgPrice = mdata.avgPrice;
        Double MaxPrice = mdata.maxPrice;

        // Raw yuan bounds of the whole on-sale range, which clickPlatform passes to
        // SellingActivity.
        mMinPrice = String.valueOf(mdata.minPrice);
        mMaxPrice = String.valueOf(mdata.maxPrice);

        String minStr = MyUtils.formatPriceNumber(String.valueOf(MinPrice / 10000d));
        String avgStr = MyUtils.formatPriceNumber(String.valueOf(AvgPrice / 10000d));
        String maxStr = MyUtils.formatPriceNumber(String.valueOf(MaxPrice / 10000d));

        List<PriceStepCarsVo.Group> groupList = mdata.groups;
        // Reads exactly the first ten groups, so mdata.groups must hold at least ten entries or
        // get throws IndexOutOfBoundsException.
        for (int i = 0, n = 10; i < n; i++) {
            PriceStepCarsVo.Group group = groupList.get(i);
            String groupMinStr = MyUtils.formatPriceNumber(String.valueOf(group.groupMinPrice / 10000d));
            // Both bounds keep their fraction: 85000 becomes 8.5 and 105000 becomes 10.5.
            String groupMaxStr = MyUtils.formatPriceNumber(String.valueOf(group.groupMaxPrice / 10000d));
            // The "@"-joined fields are range label, raw minimum, raw maximum and bar index;
            // datas[1] to datas[3] in the listener depend on this order.
            String dataStr = groupMinStr + "-" + groupMaxStr + "万@" + group.groupMinPrice + "@" + group.groupMaxPrice + "@" + i;
            yVals1.add(new BarEntry(i, (float) (group.groupDataCount), dataStr));
            yValMax.put(i, group.groupDataCount);
            yValMaxStr.add(dataStr);
        }

        // 找出车辆数最多的区间
        Integer max = -1;
        Integer index = -1;
        // index1 counts iteration steps and indexes yValMaxStr, while position is the map key and
        // indexes groupList and yValMax; they pick the same bar when the map is visited in key
        // order.
        int position = -1, i = 0, index1 = 0;
        for (Map.Entry<Integer, Integer> entry : yValMax.entrySet()) {
            index = entry.getKey();
            Integer temp = entry.getValue();
            if (max < temp) {
                max = temp;
                index1 = i;
                position = index;
            }
            i++;
        }
        mLastSelectPosition = position;
        mGroupMinPrice = String.valueOf(groupList.get(position).groupMinPrice);
        mGroupMaxPrice = String.valueOf(groupList.get(position).groupMaxPrice);

        mPlatfromSellNum.setText(String.valueOf(mdata.dataCount));
        mBetweenSellNum.setText(String.valueOf(yValMax.get(position)));
        // The first "@" field is the range label shown in the summary text.
        String[] datas = yValMaxStr.get(index1).split("@");
        mBetweenSellPrice.setText(datas[0] + "之间的车辆");
        XAxis xAxis = mZsChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);
        xAxis.setTextSize(12f);
        // Forces exactly three evenly spaced labels, which the cycling formatter below depends on.
        xAxis.setLabelCount(3, true);
        String[] xValues = new String[]{"最低价\r\n" + minStr + "万", "平均价\r\n" + avgStr + "万", "最高价\r\n" + maxStr + "万"};
        // Ignores the axis value and hands out the three labels in turn through a counter kept
        // across calls: 0, 1, 2, then back to 0. It relies on the axis asking for exactly three
        // labels per draw, in order.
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

        //底部margin
        mZsChart.setExtraBottomOffset(16);
        //右边margin
        mZsChart.setExtraRightOffset(26);
        mZsChart.setExtraLeftOffset(7);

        // When data already exists, the existing set gets the new entries and is notified;
        // otherwise a new set is created. Either way the chart shows the same bars.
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
        // Selecting a bar with a positive count updates the group bounds, count text, range label
        // and remembered index; selecting a zero-count bar or nothing restores the highlight to
        // the last valid bar, so the highlight never rests on an empty group.
        mZsChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                float groupDataCount = e.getY();
                if (groupDataCount > 0) {
                    String[] datas = ((String) e.getData()).split("@");
                    mGroupMinPrice = datas[1];
                    mGroupMaxPrice = datas[2];
                    mBetweenSellNum.setText(String.valueOf((int) groupDataCount));
                    mBetweenSellPrice.setText(datas[0] + "之间的车辆");
                    // The fourth "@" field is the bar index, parsed back to an int.
                    mLastSelectPosition = Integer.valueOf(datas[3]);
                } else {
                    Highlight highlight1 = new Highlight(mLastSelectPosition, 0, 0);
                    mZsChart.highlightValues(new Highlight[]{highlight1});
                }
            }

            @Override
            public void onNothingSelected() {
                Highlight highlight1 = new Highlight(mLastSelectPosition, 0, 0);
                mZsChart.highlightValues(new Highlight[]{highlight1});
            }

        });

        // Whole-number car counts followed by "辆": 12.0 shows as "12辆".
        mZsChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {

            private DecimalFormat format = new DecimalFormat("#####");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return format.format(value) + "辆";
            }
        });
        mZsChart.getAxisLeft().setEnabled(true);
        // Granularity 1 keeps the left-axis steps on whole cars.
        mZsChart.getAxisLeft().setGranularity(1.0f);
        mZsChart.getAxisLeft().setAxisMinimum(0.01f);

        mZsChart.getAxisLeft().setDrawGridLines(true);
        mZsChart.getAxisLeft().setGridColor(getResources().getColor(R.color.zs_gride_line_normal));
        mZsChart.getAxisLeft().setDrawAxisLine(false);
        mZsChart.getAxisRight().setEnabled(false);
        mZsChart.getAxisLeft().setLabelCount(3, false);
        // 设置描述
        Description desc = new Description();
        desc.setText("");
        mZsChart.setDescription(desc);
        mZsChart.setDrawBorders(false);
        mZsChart.getLegend().setEnabled(false);

        mZsChart.setNoDataText("暂无在售车源数据");
        mZsChart.setTouchEnabled(true);
        mZsChart.setDragEnabled(false);
        mZsChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x-axis and y-axis separately
        mZsChart.setPinchZoom(false);
        mZsChart.setMaxVisibleValueCount(60);
        mZsChart.setDrawBarShadow(false);
        mZsChart.setDrawGridBackground(false);
        // The marker view draws the highlighted bar's details at its position.
        XYMarkerView mv = new XYMarkerView(this);
        mv.setChartView(mZsChart);
        mZsChart.setMarker(mv);
        mZsChart.setMinOffset(39);
        //传一个高亮会根据点的位置自动初始化MarkerView的位置
        Highlight highlight1 = new Highlight(position, 0, 0);
        mZsChart.highlightValues(new Highlight[]{highlight1});
        mZsChart.getHighlighted()[0].getXPx();

    }

    /**
     * Builds one bar per myPriceArray value, zeros included, unlike the line builders; each label
     * reads "value万" and the bar width is 0.5 of the x step.
     */
    private BarData getBarData() {
        List<BarEntry> y = new ArrayList<>();
        for (int i = 0; i < myPriceArray.length; ++i) {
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
        //设置柱子颜色
        set.setColor(barColor);
        //设置Highlight的事件对bar无效
        set.setHighlightEnabled(false);
        set.setValueTextSize(12f);
        List<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(set);
        BarData data = new BarData(barDataSets);
        data.setBarWidth(0.5f);
        return data;
    }


    /**
     * Row clicks open the car-source screen for the record at that list position; no headers are
     * added, so positions match dealList indexes.
     */
    private void setListener() {
        lvDealInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DealRecordVo.Data.Content dealRecord = dealList.get(position);
                CarSourceActivity.launch(VINDetailActivity.this, dealRecord.ucarId);
            }
        });
    }

    @OnClick({R.id.tv_valuation_segment_buy})
    public void clickBuySegment() {
        switchSegment(0);
    }

    @OnClick({R.id.tv_valuation_segment_sell})
    public void clickSellSegment() {
        switchSegment(1);
    }

    @OnClick({R.id.platform_layout})
    public void clickPlatform() {
        // Opens on-sale listings for the whole range, min to max, of the current trim and city.
        SellingActivity.launch(VINDetailActivity.this, mCityId, mProvinceId, null, mTrimId, mMinPrice, mMaxPrice);
    }

    @OnClick({R.id.between_layout})
    public void clickBetween() {
        // Opens on-sale listings limited to the bounds of the highlighted price group.
        SellingActivity.launch(VINDetailActivity.this, mCityId, mProvinceId, null, mTrimId, mGroupMinPrice, mGroupMaxPrice);
    }

    /**
     * Tab 0 pairs the buy tab with grade "A" and the index 0 chart; tab 1 pairs the sell tab with
     * grade "B" and the index 1 chart. Any other value changes nothing.
     */
    private void switchSegment(int pos) {
        switch (pos) {
            case 0:
                tvValuationSegmentBuy.setTextColor(red);
                tvValuationSegmentSell.setTextColor(black);
                label = "收车价";
                tvValuationSegmentBuyLine.setBackgroundColor(getResources().getColor(R.color.main_text_color));
                tvValuationSegmentSellLine.setVisibility(View.GONE);
                tvValuationSegmentBuyLine.setVisibility(View.VISIBLE);
                refreshValuation("A");
                initGoodLineChart();
                break;
            case 1:
                tvValuationSegmentSell.setTextColor(red);
                tvValuationSegmentBuy.setTextColor(black);
                label = "卖车价";
                tvValuationSegmentSellLine.setBackgroundColor(getResources().getColor(R.color.main_text_color));
                tvValuationSegmentBuyLine.setVisibility(View.GONE);
                tvValuationSegmentSellLine.setVisibility(View.VISIBLE);
                refreshValuation("B");
                initLineChart();
                break;
        }
    }

    /**
     * Refreshes the header from newValResultVo: trim name, MSRP and Price always come from grade
     * index 0, while the grade argument picks which index fills the two Val0 texts. Grade "B" with
     * buyPrice[1].Val0 = 98000 passes "9.8" to formatPriceNumber before "万" is appended. Other
     * grade strings leave those texts unchanged.
     */
    private void refreshValuation(String grade) {
        NewValResultVo.FinalValuation buyValForA = newValResultVo.data.buyPrice.get(0);
        NewValResultVo.FinalValuation buyValForB = newValResultVo.data.buyPrice.get(1);
        NewValResultVo.FinalValuation sellValForA = newValResultVo.data.sellPrice.get(0);
        NewValResultVo.FinalValuation SellValForB = newValResultVo.data.sellPrice.get(1);

        String valuationPara = newValResultVo.data.valuationPara;
        shareUrl = newValResultVo.data.ShareUrl;


        if (!isModelPicShowed && !TextUtils.isEmpty(buyValForA.picture)) {
            carPicUrl = buyValForA.picture;
            // Memory caching is bypassed on read and write, and RGB_565 stores two bytes per pixel
            // instead of the four of ARGB_8888.
            Picasso.with(AppContext.getContext())
                    .load(buyValForA.picture)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.vin_brand_default)
                    .error(R.drawable.vin_brand_default)
                    .into(ivCarPic);
        }
        // Set even when the picture is empty, so no later call tries to load one.
        isModelPicShowed = true;
        trimName = buyValForA.TrimCNName;

        tvValTrimName.setText(buyValForA.TrimCNName);

        refreshOriginCost(MyUtils.formatPriceNumber(String.valueOf(buyValForA.MSRP / 10000d)));
        refreshSellCost(MyUtils.formatPriceNumber(String.valueOf(buyValForA.Price / 10000d)));

        if ("A".equals(grade)) {
            //显示A档的收车价和卖车价
            tvGradePriceA.setText(MyUtils.formatPriceNumber(String.valueOf(buyValForA.Val0 / 10000d)) + "万");
            tvGradePriceB.setText(MyUtils.formatPriceNumber(String.valueOf(sellValForA.Val0 / 10000d)) + "万");
        } else if ("B".equals(grade)) {
            //显示B档的收车价和卖车价
            tvGradePriceA.setText(MyUtils.formatPriceNumber(String.valueOf(buyValForB.Val0 / 10000d)) + "万");
            tvGradePriceB.setText(MyUtils.formatPriceNumber(String.valueOf(SellValForB.Val0 / 10000d)) + "万");
        }
    }

    @OnClick(R.id.tv_synth_car_kilo)
    public void showAllSettings() {
        // Tapping the mileage text opens the configuration screen for grade index 0's trim.
        MatchCarConfigActivity.launch(this, newValResultVo.data.buyPrice.get(0).TrimId);
    }

    @OnClick({R.id.btn_valuation_feedback})
    public void feedback() {
        // One price field and one rating group serve both tabs. Switching tabs stores the current
        // inputs under the tab being left and restores the other tab's stored pair, and submit
        // sends both stored pairs.
        final ValuationFeedbackDialog dialog = new ValuationFeedbackDialog(this,
                R.style.MyDialogStyle);
        dialog.show();
        final RadioGroup rgValuationState = (RadioGroup) dialog.findViewById(R.id.rg_valuation_state);
        final EditText etValuationPrice = (EditText) dialog.findViewById(R.id.et_valuation_price);
        ImageView ivValFeedback = (ImageView) dialog.findViewById(R.id.iv_val_feedback);
        final TextView tvValSegmentBuy = (TextView) dialog.findViewById(R.id.tv_val_segment_buy);
        final TextView tvValSegmentSell = (TextView) dialog.findViewById(R.id.tv_val_segment_sell);
        final View viewValSegmentBuyRed = dialog.findViewById(R.id.view_val_segment_buy_red);
        final View viewValSegmentSellRed = dialog.findViewById(R.id.view_val_segment_sell_red);
        // Closing the dialog by any route clears all four draft keys, so the next dialog starts
        // empty; submit reads them before it dismisses.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_comment", null);
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_price", null);
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_comment", null);
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_price", null);
            }
        });

        // This runs before the change listener exists, so valuationCmnt and the buy tab flag are
        // set to match the initial state here.
        rgValuationState.check(R.id.rb_valuation_middle);
        valuationCmnt = "适中";
        isFeedbackBuy = true;
        tvValSegmentBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current inputs are saved under the sell keys, on the assumption that the
                // sell tab was active, and then the stored buy draft is restored.
                isFeedbackBuy = true;
                tvValSegmentBuy.setTextColor(red);
                tvValSegmentSell.setTextColor(black);
                viewValSegmentBuyRed.setVisibility(View.VISIBLE);
                viewValSegmentSellRed.setVisibility(View.INVISIBLE);

                GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_comment", valuationCmnt);
                String valuationCor = etValuationPrice.getText().toString().trim();
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_price", valuationCor);

                String buyComment = GlobalField.restoreFieldString(AppContext.getContext(),
                        "sp_key_val_buy_comment", null);
                String buyPrice = GlobalField.restoreFieldString(AppContext.getContext(),
                        "sp_key_val_buy_price", null);
                // A missing buy draft clears the price field and resets the rating to "适中".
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

        tvValSegmentSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the buy tab: the current inputs go under the buy keys and the stored
                // sell draft is restored.
                isFeedbackBuy = false;
                tvValSegmentBuy.setTextColor(black);
                tvValSegmentSell.setTextColor(red);
                viewValSegmentBuyRed.setVisibility(View.INVISIBLE);
                viewValSegmentSellRed.setVisibility(View.VISIBLE);

                GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_comment", valuationCmnt);
                String valuationCor = etValuationPrice.getText().toString().trim();
                GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_price", valuationCor);

                String sellComment = GlobalField.restoreFieldString(AppContext.getContext(),
                        "sp_key_val_sell_comment", null);
                String sellPrice = GlobalField.restoreFieldString(AppContext.getContext(),
                        "sp_key_val_sell_price", null);
                if (!TextUtils.isEmpty(sellPrice)) {
                    etValuationPrice.setText(sellPrice);
                } else {
                    etValuationPrice.setText("");
                }

                // Unknown stored text falls back to "适中", but an empty sell comment leaves the
                // current rating as it is.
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

        // Maps the checked button to its rating text; other ids keep the previous value.
        // Programmatic check calls in the tab handlers also run through here.
        rgValuationState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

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

        ivValFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The active tab's inputs are written first, so both pairs are complete in storage
                // when they are read back.
                if (isFeedbackBuy) {
                    GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_comment", valuationCmnt);
                    String valuationCor = etValuationPrice.getText().toString().trim();
                    GlobalField.saveField(AppContext.getContext(), "sp_key_val_buy_price", valuationCor);
                } else {
                    GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_comment", valuationCmnt);
                    String valuationCor = etValuationPrice.getText().toString().trim();
                    GlobalField.saveField(AppContext.getContext(), "sp_key_val_sell_price", valuationCor);
                }

                // Missing keys default to "", which valuationFeedback treats as "leave that side
                // out".
                String sellComment = GlobalField.restoreFieldString(AppContext.getContext(),
                        "sp_key_val_sell_comment", "");
                String sellPrice = GlobalField.restoreFieldString(AppContext.getContext(),
                        "sp_key_val_sell_price", "");
                String buyComment = GlobalField.restoreFieldString(AppContext.getContext(),
                        "sp_key_val_buy_comment", "");
                String buyPrice = GlobalField.restoreFieldString(AppContext.getContext(),
                        "sp_key_val_buy_price", "");
                // Ids written by handleGetUCValResults; they stay "" when no valuation chain has
                // run.
                String buyId = GlobalField.restoreFieldString(AppContext.getContext(),
                        "sp_key_val_buy_id", "");
                String sellId = GlobalField.restoreFieldString(AppContext.getContext(),
                        "sp_key_val_sell_id", "");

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
     * 估值反馈
     *
     * @param sCom
     * @param sPri
     * @param bCom
     * @param bPri
     */
    private void valuationFeedback(String bCom, String bPri, String bId, String sCom, String sPri, String sId) {
        // Builds a JSON array of up to two entries, buy first, then sell. A side is sent only when
        // both its comment and its price are non-empty, so the array may be "[]". Prices are typed
        // in 万 and sent as whole yuan: "12.5" becomes 125000. A price that does not parse as a
        // float stops the building, and only the entries added before it are sent.
        JSONArray array = new JSONArray();
        org.json.JSONObject object1 = new org.json.JSONObject();
        org.json.JSONObject object2 = new org.json.JSONObject();
        try {
            if (!TextUtils.isEmpty(bCom) && !TextUtils.isEmpty(bPri)) {
                object1.put("id", bId);
                object1.put("valuationCmnt", bCom);
                // The cast truncates after scaling: "12.34567" times 10000 is about 123456.7 as a
                // float and is sent as 123456.
                object1.put("valuationCor", (int) (Float.valueOf(bPri) * 10000));
                array.put(object1);
            }

            if (!TextUtils.isEmpty(sCom) && !TextUtils.isEmpty(sPri)) {
                object2.put("id", sId);
                object2.put("valuationCmnt", sCom);
                object2.put("valuationCor", (int) (Float.valueOf(sPri) * 10000));
                array.put(object2);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        // With no side filled in, the array is empty and "[]" is still encoded and sent.
        String json = array.toString();
        MyLog.d("val feedback json >>> " + json);
        try {
            // Base64.DEFAULT wraps the output with newlines every 76 characters, so long payloads
            // are sent as several lines.
            json = Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT);
            MyLog.d("val feedback base64 >>> " + json);
            MyLog.d("base64解析 >>> " + new String(Base64.decode(json, Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Response handling runs on the main thread; errors are only logged, with no message to
        // the user.
        UCService.createTestUCService().feedbackVal(json)
                .subscribeOn(Schedulers.io())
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
     * rcode "1" thanks the user and clears the four draft keys; any other code asks for a
     * valuation to be filled in and leaves the drafts in place.
     */
    private void handleValFeedbackResults(ValFeedbackResult result) {
        if (result == null) {
            return;
        }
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

    @OnClick(R.id.iv_more)
    public void share() {
        final Dialog shareDialog = new Dialog(this, R.style.common_dialog);
        shareDialog.setContentView(R.layout.dialog_bottom_val_share);
        Window window = shareDialog.getWindow();
        window.setWindowAnimations(R.style.MyDialogAnimationStyle);
        shareDialog.show();
        // Clearing the decor padding lets MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        RadioGroup rgShare = (RadioGroup) shareDialog.findViewById(R.id.rg_share);
        rgShare.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rb_wx_share: {
                        if (!api.isWXAppInstalled()) {
                            MyUtils.showToast("手机还没有安装微信，无法分享", VINDetailActivity.this);
                            return;
                        }
                        shareToWxFriend();
                        break;
                    }
                    case R.id.rb_wx_tl_share: {
                        if (!api.isWXAppInstalled()) {
                            MyUtils.showToast("手机还没有安装微信，无法分享", VINDetailActivity.this);
                            return;
                        }
                        shareToWxTimeLine();
                        break;
                    }
                    case R.id.rb_qq_share: {
                        if (!MyUtils.checkQQInstalled(AppContext.getContext())) {
                            MyUtils.showToast("手机还没有安装QQ，无法分享", VINDetailActivity.this);
                            return;
                        }
                        shareToQQFriend();
                        break;
                    }
                }
                shareDialog.dismiss();
            }
        });
    }

    /**
     * 给你点个赞？
     */
    @OnClick(R.id.iv_val_praise)
    public void praise() {
        final Dialog dialog = new Dialog(VINDetailActivity.this, R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_left_valuation_praise);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.MyLeftDialogAnimationStyle);
        dialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        window.setAttributes(lp);
        FrameLayout title_bar = (FrameLayout) dialog.findViewById(R.id.title_bar);
        title_bar.setVisibility(View.INVISIBLE);

        ImageView ivDlgValPraiseCancel = (ImageView) dialog.findViewById(R.id.iv_dlg_val_praise_cancel);
        ImageView ivDlgValPraise = (ImageView) dialog.findViewById(R.id.iv_dlg_val_praise);
        ImageView ivDlgValShit = (ImageView) dialog.findViewById(R.id.iv_dlg_val_shit);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_dlg_val_praise_cancel:
                        dialog.dismiss();
                        ivValPraise.setVisibility(View.VISIBLE);
                        break;
                    case R.id.iv_dlg_val_praise: //赞
                        ivValPraise.setImageResource(R.drawable.icon_val_praise_light);
                        dialog.dismiss();
                        geiNiDianGeZan(true);
                        break;
                    case R.id.iv_dlg_val_shit: //踩
                        ivValPraise.setImageResource(R.drawable.icon_val_shit_light);
                        dialog.dismiss();
                        geiNiDianGeZan(false);
                        break;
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
     * Sends the praise or tread text as the comment for both sides with price "0", which
     * valuationFeedback turns into valuationCor 0; the ids are those saved by the valuation chain,
     * or "" when none were saved.
     */
    private void geiNiDianGeZan(boolean good) {
        String zan = AppContext.getContext().getResources().getString(R.string.activity_valuation_zan);
        String cai = AppContext.getContext().getResources().getString(R.string.activity_valuation_cai);
        String comment = null;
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
     * Turns the QQ share outcome into a toast for success, error or cancel.
     */
    class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            MyUtils.showToast(R.string.errcode_success, VINDetailActivity.this);
        }

        @Override
        public void onError(UiError uiError) {
            MyUtils.showToast(R.string.errcode_deny, VINDetailActivity.this);
        }

        @Override
        public void onCancel() {
            MyUtils.showToast(R.string.errcode_cancel, VINDetailActivity.this);
        }
    }

    /**
     * Shares a link card to QQ. The image is attached only after refreshValuation has set
     * carPicUrl, and the link is the base page plus shareUrl passed through MyUtils.encode. If
     * encoding throws, no targetUrl is set.
     */
    private void shareToQQFriend() {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString("title", "示例车行已估出我的爱车最优车价，快来帮看!");
        params.putString("summary", "估好价才能收好车，收好车才能卖好价！想赚个小钱，速来~");
        params.putString("appName", "示例车行");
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
        tencent.shareToQQ(VINDetailActivity.this, params, qqListener);
    }

    /**
     * Sends the link card to the WeChat timeline, with the app icon scaled to 150 by 150 as the
     * thumbnail. The full-size bitmap is recycled once the scaled copy exists, and the current
     * time in milliseconds serves as the transaction tag.
     */
    private void shareToWxTimeLine() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://usedcar.example/usedCarDealer_B/" + shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "示例车行已估出我的爱车最优车价，快来帮看!";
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
     * Same card as shareToWxTimeLine, sent to a WeChat chat (WXSceneSession) instead of the
     * timeline.
     */
    private void shareToWxFriend() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://usedcar.example/usedCarDealer_B/" + shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "示例车行已估出我的爱车最优车价，快来帮看!";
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
     * Fetches the trim's configuration as a raw string; empty responses are dropped and errors
     * only logged.
     */
    private void getVinCarBasicConfigFromServer() {
        UCService.createStringUCService().getTrimBaseInfo(mTrimId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            handleGetBrandModelTypeConfig(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get brand model type config error >>> " +
                                throwable.getMessage());
                    }
                });
    }

    /**
     * Needs at least eight groups in results.data, with groups 0 to 7 castable to Data. When a
     * ninth group exists it is filtered: headlight entries with info "卤素" and the seat entry get
     * their info appended to the name, while other matched entries are removed.
     */
    private void handleGetBrandModelTypeConfig(String response) {
        BrandModelTypeConfigVo.Results results = BrandModelTypeConfigVo.parseResponseJson(response);
        if (results != null && "1".equals(results.rcode)) {
            if (results.data.size() > 8) {
                List<BrandModelTypeConfigVo.TypeConfig> typeConfigList = (List<BrandModelTypeConfigVo
                        .TypeConfig>) results.data.get(8);
                for (int i = 0; i < typeConfigList.size(); i++) {
                    BrandModelTypeConfigVo.TypeConfig typeConfig = typeConfigList.get(i);
                    if (HIGH_LIGHT_CONFIG_SEAT.equals(typeConfig.SpecName) ||
                            HIGH_LIGHT_CONFIG_FAR_LIGHT.equals(typeConfig.SpecName) ||
                            HIGH_LIGHT_CONFIG_LOW_LIGHT.equals(typeConfig.SpecName) ||
                            HIGH_LIGHT_CONFIG_NULL.equals(typeConfig.SpecInfo) || TextUtils.isEmpty(typeConfig.SpecInfo)) {
                        if (typeConfig.SpecInfo != null && typeConfig.SpecInfo.equals("卤素")) {
                            typeConfig.SpecName = typeConfig.SpecName + "(" + typeConfig.SpecInfo + ")";
                            typeConfigList.set(i, typeConfig);
                        } else if (HIGH_LIGHT_CONFIG_SEAT.equals(typeConfig.SpecName)) {
                            typeConfig.SpecName = typeConfig.SpecName + "(" + typeConfig.SpecInfo + ")";
                            typeConfigList.set(i, typeConfig);
                        } else {
                            // Removing shifts the next entry into index i, so i-- makes the loop
                            // examine it. For [X with info "无", seat with "织物"], X is removed and
                            // the seat becomes "座椅材质(织物)".
                            typeConfigList.remove(typeConfig);
                            i--;
                        }
                    }
                }
                typeConfigList.size();
            }

            // Each of groups 0 to 7 is offered to refreshBasicConfig, which keeps only the
            // emission, displacement and transmission specs.
            BrandModelTypeConfigVo.Data data1 = (BrandModelTypeConfigVo.Data)
                    results.data.get(0);
            refreshBasicConfig(data1.SpecName, data1.SpecInfo);

            BrandModelTypeConfigVo.Data data2 = (BrandModelTypeConfigVo.Data)
                    results.data.get(1);
            refreshBasicConfig(data2.SpecName, data2.SpecInfo);

            BrandModelTypeConfigVo.Data data3 = (BrandModelTypeConfigVo.Data)
                    results.data.get(2);
            refreshBasicConfig(data3.SpecName, data3.SpecInfo);

            BrandModelTypeConfigVo.Data data4 = (BrandModelTypeConfigVo.Data)
                    results.data.get(3);
            refreshBasicConfig(data4.SpecName, data4.SpecInfo);

            BrandModelTypeConfigVo.Data data5 = (BrandModelTypeConfigVo.Data)
                    results.data.get(4);
            refreshBasicConfig(data5.SpecName, data5.SpecInfo);

            BrandModelTypeConfigVo.Data data6 = (BrandModelTypeConfigVo.Data)
                    results.data.get(5);
            refreshBasicConfig(data6.SpecName, data6.SpecInfo);

            BrandModelTypeConfigVo.Data data7 = (BrandModelTypeConfigVo.Data)
                    results.data.get(6);
            refreshBasicConfig(data7.SpecName, data7.SpecInfo);

            BrandModelTypeConfigVo.Data data8 = (BrandModelTypeConfigVo.Data)
                    results.data.get(7);
            refreshBasicConfig(data8.SpecName, data8.SpecInfo);

            // Shows the intent's mileage, date and city; the car report response writes these
            // views too, so the last response to arrive decides what is shown.
            String kilo = mMileage + "万公里";
            tvSynthCarKilo.setText(kilo);
            tvSynthCarRegTime.setText(mRegDate);
            tvSynthCarRegCity.setText(mRegCityName);
        }
    }

    /**
     * Matches the spec name exactly; names other than the three base configs are ignored.
     */
    private void refreshBasicConfig(String configName, String configInfo) {

        if (BASE_CONFIG_EURO.equals(configName)) {
            tvSynthCarEuro.setText(configInfo);
        } else if (BASE_CONFIG_CC.equals(configName)) {
            tvSynthCarCC.setText(configInfo);
        } else if (BASE_CONFIG_TRANSMISSION.equals(configName)) {
            tvSynthCarTransmission.setText(configInfo);
        }
    }

    @OnClick(R.id.tv_vin_upload)
    public void vinComplete() {
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后...");
        String myValuation = "";
        CarReportEntity car = new CarReportEntity();
        car.reportId = carRepId;
        car.regDate = vinRegDate;
        car.mileage = vinMileage;
        car.acquirePrice = Double.parseDouble(msrp);
        car.valRecordId = vinValuationId;
        if (!TextUtils.isEmpty(myValuation)) {
            car.myValuation = myValuation;
        } else {
            car.myValuation = "";
        }
        Gson gson = new Gson();
        String json = gson.toJson(car);
        MyLog.d("upload car record json <<<<<<<<<<<<<<<< " + json);
        String data = null;
        try {
            // If encoding fails, data stays null and is still sent.
            data = Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT);
            MyLog.d("base64 data <<<<<<<<<<<<<<<< " + data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        UCService.createTestUCService().addCarReport(data, vinCityId, vinTrimId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VinAddPicVo>() {
                    @Override
                    public void call(VinAddPicVo result) {
                        loading.dismiss();
                        handleAddCarReportResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("add car report pic error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * rcode "1" opens the completion screen with the report id, reference price and the returned
     * share key; any other code shows a failure toast.
     */
    private void handleAddCarReportResults(VinAddPicVo result) {
        if (result == null) {
            return;
        }
        if ("1".equals(result.rcode)) {
            SynthCompleteActivity.launch(VINDetailActivity.this, carRepId, refValPrice, result.data.ShareUrl);
        } else {
            MyUtils.showToast("车源档案添加失败", Toast.LENGTH_SHORT, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (tencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    /**
     * Lays spec entries out in pages of four columns. Counts below 5 give one page, 5 to 8 give
     * two and 9 or more give three; 6 entries fill page 1 with items 4 and 5 plus two
     * placeholders.
     */
    class SpecialConfigAdapter extends PagerAdapter {
        private List<BrandModelTypeConfigVo.TypeConfig> typeConfigList;

        public SpecialConfigAdapter(List<BrandModelTypeConfigVo.TypeConfig> typeConfigList) {
            this.typeConfigList = typeConfigList;
        }

        @Override
        public int getCount() {
            if (typeConfigList.size() >= 9) {
                return 3;
            } else if (typeConfigList.size() >= 5) {
                return 2;
            } else {
                return 1;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout layout = new LinearLayout(AppContext.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(lp);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            //添加子View
            if (position == 0) {
                for (int i = 0; i < 4; i++) {
                    if (i < typeConfigList.size()) {
                        generateSpecialConfigLayout(layout, i);
                    } else {
                        generatePlaceHolderConfiglayout(layout);
                    }
                }
            } else if (position == 1) {
                for (int i = 4; i < 8; i++) {
                    if (i < typeConfigList.size()) {
                        generateSpecialConfigLayout(layout, i);
                    } else {
                        generatePlaceHolderConfiglayout(layout);
                    }
                }
            } else if (position == 2) {
                // The third page has only three slots, so entries beyond index 10 are never shown.
                for (int i = 8; i < 11; i++) {
                    if (i < typeConfigList.size()) {
                        generateSpecialConfigLayout(layout, i);
                    } else {
                        generatePlaceHolderConfiglayout(layout);
                    }
                }
            }
            container.addView(layout);
            return layout;
        }

        /**
         * Builds an invisible cell of the same shape and weight as a real one, so partial pages
         * keep their columns evenly spaced.
         */
        private void generatePlaceHolderConfiglayout(LinearLayout layout) {
            RelativeLayout relativeLayout = new RelativeLayout(AppContext.getContext());
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rlp.weight = 1;
            relativeLayout.setLayoutParams(rlp);

            ImageView iv = new ImageView(AppContext.getContext());
            // Both views in a cell share R.id.my_id for the BELOW rule; ids only need to be unique
            // within each cell's RelativeLayout.
            iv.setId(R.id.my_id);
            int size = DisplayUtils.dip2px(AppContext.getContext(), 30f);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(size, size);
            lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            Picasso.with(AppContext.getContext()).load(R.drawable.abs).into(iv);
            relativeLayout.addView(iv, lp2);

            TextView config = new TextView(AppContext.getContext());
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp1.addRule(RelativeLayout.BELOW, R.id.my_id);
            config.setTextColor(getResources().getColor(R.color.theme_text_color));
            config.setTextSize(10f);
            config.setMaxEms(8);
            config.setText("示例车行");
            config.setGravity(Gravity.CENTER);
            config.setSingleLine();
            config.setEllipsize(TextUtils.TruncateAt.END);
            relativeLayout.addView(config, lp1);

            relativeLayout.setVisibility(View.INVISIBLE);
            layout.addView(relativeLayout);
        }

        /**
         * Builds one weighted cell: a 30 dp icon centred above the spec name, shown on one
         * ellipsized line of at most 8 ems.
         */
        private void generateSpecialConfigLayout(LinearLayout layout, int i) {

            String specName = typeConfigList.get(i).SpecName;

            RelativeLayout relativeLayout = new RelativeLayout(AppContext.getContext());
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rlp.weight = 1.f;
            relativeLayout.setLayoutParams(rlp);

            ImageView iv = new ImageView(AppContext.getContext());
            iv.setId(R.id.my_id);
            int size = DisplayUtils.dip2px(AppContext.getContext(), 30f);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(size, size);
            lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // SpecImg goes through MyUtils.encodeChineseInUrl before loading.
            Picasso.with(AppContext.getContext()).load(MyUtils.encodeChineseInUrl(typeConfigList.get(i).SpecImg)).into(iv);
            relativeLayout.addView(iv, lp2);

            TextView config = new TextView(AppContext.getContext());
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LinearLayout
                    .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp1.addRule(RelativeLayout.BELOW, R.id.my_id);
            config.setTextColor(getResources().getColor(R.color.theme_text_color));
            config.setTextSize(10f);
            config.setMaxEms(8);
            config.setText(specName);
            config.setGravity(Gravity.CENTER);
            config.setSingleLine();
            config.setEllipsize(TextUtils.TruncateAt.END);
            relativeLayout.addView(config, lp1);

            layout.addView(relativeLayout);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }

    //获取车辆信息
    private void getVinCompleteReportFromServer() {
        // Fetches the car report by carRepId only; the map built here is not passed to the call.
        Map<String, String> repMap = new HashMap<String, String>();
        repMap.put("id", carRepId);
        repMap.put("status", "1");
        UC202Service.createUCService().getMyVinCarReport(carRepId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CarReportResultVo>() {
                    @Override
                    public void call(CarReportResultVo result) {
                        handleGetVinCarCompleteResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get synth complete info error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * On rCode "1" with data present, shows mileage, city and registration date and stores the
     * date, city id and mileage that vinComplete sends; other codes show a network toast.
     */
    private void handleGetVinCarCompleteResults(CarReportResultVo result) {
        if (result == null) {
            return;
        }

        if ("1".equals(result.rCode)) {
            CarReportResultVo.Data carInfo = result.data;
            if (carInfo != null) {
                if (isFromMeCarRecord) {
                    String kilo = carInfo.mileage + "万公里";
                    tvSynthCarKilo.setText(kilo);
                } else {
                    String kilo = carInfo.mileage + "万公里";
                    tvSynthCarKilo.setText(kilo);
                }

                tvSynthCarRegCity.setText(carInfo.cityName);
                vinRegDate = carInfo.regTime;
                vinCityId = carInfo.cityId;

                vinMileage = carInfo.mileage;
                tvSynthCarRegTime.setText(vinRegDate);
                tvSynthCarRegCity.setText(carInfo.cityName);
            }
        } else {
            MyUtils.showToast("数据获取失败，请检查网络", Toast.LENGTH_SHORT, this);
        }
    }

    @Override
    protected void onResume() {
        // Page time statistics: each onResume here is paired with an onPause call.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
