/*
 * Shows one new-car trim's quote details: a list of local dealer quotes, and a line chart of the
 * lowest quote over time with a summary of one day's price against the guide price. initData reads
 * the launch extras and the stored location city, then requests dealer quotes on an IO thread; a
 * successful reply builds a DealerInfoAdapter for the list with a header. A price-trend reply
 * fills quotationList, msrp and the price bounds, and initLineChart then draws the chart,
 * highlights today's point if there is one and updates the summary on each tap. An LBSEvent
 * changes the city and asks for the dealer quotes again.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bigkoo.svprogresshud.listener.OnDismissListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.DealerInfoAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.conf.Constant;
import com.selraren.usedcar.event.LBSEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.NewCarPriceTendyVo;
import com.selraren.usedcar.vo.v202.QuoteDealerInfoVo;
import com.selraren.usedcar.widget.CustomMarkerView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewCarQuoteDetailActivity extends BaseActivity {

    @BindView(R.id.chart_line)
    LineChart mChart;
    @BindView(R.id.ftime_txt)
    TextView mFtimeTxt;
    @BindView(R.id.mtime_txt)
    TextView mMtimeTxt;
    @BindView(R.id.ltime_txt)
    TextView mLtimeTxt;
    @BindView(R.id.ll_dealer_no_data)
    LinearLayout llDealerNoData;
    @BindView(R.id.lv_dealer_info)
    ListView lvDealerInfo;
    @BindView(R.id.dl_drawer_layout)
    DrawerLayout dLayout;
    @BindView(R.id.rl_cond_right)
    RelativeLayout rlCondRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_dealer_price)
    TextView tvDealerPrice;
    @BindView(R.id.tv_dealer_price_left)
    TextView tvDealerPriceLeft;
    @BindView(R.id.tv_dealer_date)
    TextView tvDealerDate;
    @BindView(R.id.tv_line_chart_no_data)
    TextView tvLineChartNoData;

    /**
     * Trend points in server order; each index is also the chart entry's x value and is read back
     * on tap to find that point's date.
     */
    private List<NewCarPriceTendyVo.PriceTendy> quotationList;
    /**
     * Guide price passed in by the caller; it is handed to DealerInfoAdapter with each new dealer
     * list.
     */
    private double dealerMSRP;
    /**
     * Guide price of the first trim in the trend reply, in raw units; the summary divides it by
     * 10000 to compare it with quotes shown in 万.
     */
    private double msrp;
    private String modelId;
    private String cityId;
    private String trimId;
    private String quoteDate;
    /**
     * Header row of the dealer list, kept as a field so it can be removed before it is added again
     * on each dealer reply.
     */
    View headerView;
    private String locationCityId = null;       //百度LBS获取的当前城市id
    private String locationCityName = null;     //百度LBS获取的当前城市名称
    private int valueForCurrentDate = -1;       //折线图指定日期(今天)的索引
    /**
     * Lowest and highest trend prices from the reply, in raw units; only used to pad the Y axis
     * range.
     */
    private double minPrice;
    private double maxPrice;
    @BindView(R.id.iv_deal_mask)
    ImageView ivDealMask;

    DealerInfoAdapter adapter;

    /**
     * Starts this screen with the arguments under the keys that initData reads back, so the key
     * strings in both places must match exactly.
     */
    public static void launch(Activity context, String dealerTrimName, String vehicleModelId,
                              String trimIdStr, String quoteDate, String locationStr,double msrp) {
        Intent intent = new Intent(context, NewCarQuoteDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("dealerTrimName", dealerTrimName);             //车款名称
        b.putString("dealerModelId", vehicleModelId);           //车款的modeId
        b.putString("dealerTrimId", trimIdStr);                 //车款的TrimId
        b.putString("dealerdate",quoteDate);                      //报价的时间
        b.putString("dealerCityId",locationStr);
        b.putDouble("dealerMSRP",msrp);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_car_quote_detail;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected void initAfterSetContentView() {
        // Views and the list header are set up before initData sends the dealer request whose
        // reply uses them.
        initView();
        initData();
        setListener();
    }

    private void initView() {
        // Inflated without a parent; it joins the list only when a dealer reply arrives.
        headerView = View.inflate(AppContext.getContext(),R.layout.item_lv_dealer_header,null);
        final TextView tvDealerHeader = (TextView)headerView.findViewById(R.id.tv_item_dealer_header);
        tvDealerHeader.setText("当地经销商报价");
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setTextColor(getResources().getColor(R.color.white));
        // Only swiping is blocked; onEvent can still close the panel in code when a
        // SlidingCloseEvent arrives.
        dLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);   //右侧侧滑栏不可侧滑
        // With no adapter, or an empty one, llDealerNoData is shown in place of the list.
        lvDealerInfo.setEmptyView(llDealerNoData);
    }

    private void initData() {
        final Bundle bundle = getIntent().getExtras();
        // Without extras no request is sent and the title and fields keep their defaults.
        if (bundle == null) {
            MyLog.d("NewCarQuoteDetailActivity Bundle is null");
        } else {
            String trimName = bundle.getString("dealerTrimName");
            tvTitle.setText(trimName);
            modelId = bundle.getString("dealerModelId");
            trimId = bundle.getString("dealerTrimId");
            quoteDate = bundle.getString("dealerdate");
            dealerMSRP = bundle.getDouble("dealerMSRP");
            cityId = bundle.getString("dealerCityId");

            //LBS的CityId
            locationCityId = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityId", null);
            // Like the city id, the name is null when no location has been saved, and tv_more then
            // shows no text.
            locationCityName = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityName", null);
            tvMore.setText(locationCityName);

            // The dealer query uses the stored location city and today's date from MyUtils, not
            // the city and date from the extras.
            getDealerQuoteFromServer(locationCityId,trimId,MyUtils.getCurrentParamsDate());
        }
    }

    private void getDealerQuoteFromServer(String mLocationCityId, String mTrimId, String date) {
        final JSONObject data = new JSONObject();
        data.put("trimId", mTrimId);
        data.put("quoteDate", date);
        data.put("cityId", mLocationCityId);
        // The call runs on an IO thread, and both callbacks run on the main thread so they can
        // change views.
        UC202Service.createUCService()
                .getNewCarDealerQuoteInfo(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QuoteDealerInfoVo>() {
                    @Override
                    public void call(QuoteDealerInfoVo result) {
                        handleGetDealerResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only logged; the list keeps its current adapter, or its
                        // empty view.
                        MyLog.d("get dealer error >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleGetDealerResults(QuoteDealerInfoVo result) {
        // Only a non-null reply with rCode "1" replaces the adapter; any other reply leaves the
        // list as it was.
        if(result != null){
            if("1".equals(result.rCode)){
                List<QuoteDealerInfoVo.Data> dealerList = result.data;
                adapter = new DealerInfoAdapter(dealerList,dealerMSRP);
                lvDealerInfo.setAdapter(adapter);
                // Removing first keeps a single header when a city change brings a second reply;
                // the removal does nothing if the header is not there yet.
                lvDealerInfo.removeHeaderView(headerView);
                lvDealerInfo.addHeaderView(headerView);
            }
        }
    }

    /**
     * Asks for the price trend of a city, model and trim while a progress HUD is shown; closing
     * the HUD also drives the one-time guide mask.
     */
    private void getNewCarPriceTendencyFromServer(String localCityId, String modelId, String trimId) {
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("cityId", localCityId);
        reqMap.put("modelId", modelId);
        reqMap.put("trimId", trimId);

        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后");
        loading.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(SVProgressHUD hud) {
                // The flag defaults to true, so the mask shows on the first dismissal only, and
                // the flag is saved as false right away so later visits hide it.
                boolean b = GlobalField.restoreFieldBoolean(AppContext.getContext(), "newCarQuoteDetailfirstLaunch", true);
                if (b) {
                    ivDealMask.setVisibility(View.VISIBLE);
                    GlobalField.saveField(AppContext.getContext(), "newCarQuoteDetailfirstLaunch", false);
                    ivDealMask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ivDealMask.setVisibility(View.GONE);
                        }
                    });
                } else {
                    ivDealMask.setVisibility(View.GONE);
                }
            }
        });
        // Both the success and the error path dismiss the HUD first, which triggers the mask check
        // above.
        UCService.createTestUCService()
                .getNewCarPriceTendency(reqMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewCarPriceTendyVo>() {
                    @Override
                    public void call(NewCarPriceTendyVo result) {
                        loading.dismiss();
                        handleGetNewCarPriceTendyResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("get new car price tendy >>> " + throwable.getMessage());
                        // A failed request shows the no-data state instead of leaving an empty
                        // chart.
                        lineChartNoDate();
                    }
                });
    }

    private void handleGetNewCarPriceTendyResults(NewCarPriceTendyVo result) {
        // A null reply changes nothing; rcode "1" loads the data and draws the chart, and any
        // other code shows the no-data state.
        if (result != null) {
            if ("1".equals(result.rcode)) {
                // initLineChart reads these fields, so they must be set before it is called;
                // Trim.data needs at least one item to supply the guide price.
                quotationList = result.data.Quotation;
                msrp = result.data.Trim.data.get(0).MSRP;
                minPrice = result.data.minPrice;
                maxPrice = result.data.maxPrice;
                mChart.setVisibility(View.VISIBLE);
                tvLineChartNoData.setVisibility(View.INVISIBLE);
                initLineChart();
            } else {
                lineChartNoDate();
            }
        }
    }

    /**
     * Shared no-data state: hides the chart, shows the placeholder, and resets the summary to no
     * quote, a plain 0 difference with no icon, and today's date.
     */
    private void lineChartNoDate() {
        mChart.setVisibility(View.INVISIBLE);
        tvLineChartNoData.setVisibility(View.VISIBLE);
        tvDealerPrice.setText("暂无报价");
        tvDealerPriceLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvDealerPriceLeft.setText("0");
        tvDealerDate.setText(MyUtils.getDealCurrentDate());
    }

    /**
     * Needs a non-empty quotationList and msrp, minPrice and maxPrice already set; it styles the
     * axes, builds the data with getLineData, then highlights today's entry if one was found.
     */
    private void initLineChart() {
        mChart.getXAxis().setEnabled(false);
        NewCarPriceTendyVo.PriceTendy fPriceTendy = quotationList.get(0);
        // First, middle and last dates label the strip under the chart; with 12 points the middle
        // is index 6, and with one point all three labels show the same date.
        NewCarPriceTendyVo.PriceTendy mPriceTendy = quotationList.get(quotationList.size() / 2);
        NewCarPriceTendyVo.PriceTendy lPriceTendy = quotationList.get(quotationList.size() - 1);
        Date fDate = null;
        Date mDate = null;
        Date lDate = null;
        // Server dates are parsed as yyyyMMdd and shown again with slashes as yyyy/MM/dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            fDate = sdf.parse(fPriceTendy.QuoteDate);
            mDate = sdf.parse(mPriceTendy.QuoteDate);
            lDate = sdf.parse(lPriceTendy.QuoteDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd");
        String startTime = sdf1.format(fDate);
        String middleTime = sdf1.format(mDate);
        String endTime = sdf1.format(lDate);
        mFtimeTxt.setText(startTime);
        mMtimeTxt.setText(middleTime);
        mLtimeTxt.setText(endTime);

        mChart.setExtraBottomOffset(16f);
        mChart.getAxisLeft().setEnabled(true);
        mChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            // The pattern prints whole numbers, so an axis value of 18.4 reads 18万.
            private DecimalFormat format = new DecimalFormat("#####");
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return format.format(value) + "万";
            }
        });
        mChart.getAxisLeft().setTextSize(8f);
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getAxisLeft().setDrawAxisLine(false);
        // Three labels, not forced, spaced at least 1 apart in the 万 units used by the entries.
        mChart.getAxisLeft().setLabelCount(3,false);
        mChart.getAxisLeft().setGranularity(1f);
        mChart.getAxisLeft().setTextColor(getResources().getColor(R.color.line_label_color));
        mChart.getAxisLeft().setYOffset(5f);
        // Pads the range by 10% each way and converts it to 万; for example minPrice 200000 and
        // maxPrice 300000 give an axis from 18 to 33.
        Float min = Float.valueOf(MyUtils.formatPriceNumber(String.valueOf(minPrice * 0.9 / 10000)));
        Float max = Float.valueOf(MyUtils.formatPriceNumber(String.valueOf(maxPrice * 1.1 / 10000)));
        mChart.getAxisLeft().setAxisMinimum(min);
        mChart.getAxisLeft().setAxisMaximum(max);

        mChart.getAxisRight().setEnabled(false);

        mChart.setDrawBorders(false);
        mChart.setNoDataText("暂无新车行情数据");
        Description desc = new Description();
        desc.setText("");
        mChart.setDescription(desc);
        mChart.getLegend().setEnabled(false);
        mChart.setDrawGridBackground(true);
        mChart.setGridBackgroundColor(Color.WHITE);
        mChart.setMinOffset(0f);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawMarkerViews(true);

        CustomMarkerView customMarkerView = new CustomMarkerView(this, R.layout.custom_marker_view_layout);
        mChart.setMarkerView(customMarkerView);

        // getLineData must run before the check below because it sets valueForCurrentDate.
        mChart.setData(getLineData(12, 100));

        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        mChart.animateX(100);
        tvDealerDate.setText(MyUtils.getDealCurrentDate());
        if (valueForCurrentDate != -1) {
            // Highlights today's x in the first and only data set, then fills the summary from the
            // raw quote just as a tap would.
            Highlight highlight = new Highlight(valueForCurrentDate, 0, 0);
            mChart.highlightValue(highlight);
            // Prices here are raw, so the difference is divided by 10000 once; msrp 250000 and a
            // quote of 230000 give 2 before formatting, shown with the down icon.
            double minQuotePrice = quotationList.get(valueForCurrentDate).minQuotePrice;
            tvDealerPrice.setText(MyUtils.formatPriceNumber(String.valueOf(minQuotePrice / 10000.0)).concat("万"));
            String left = MyUtils.formatPriceNumber(String.valueOf((msrp - minQuotePrice) / 10000.0));
            if(Float.parseFloat(left) > 0f){
                tvDealerPriceLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_dealer_quote_down,0,0,0);
                tvDealerPriceLeft.setText(left.concat("万"));
            }else if(Float.parseFloat(left) < 0f){
                tvDealerPriceLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_dealer_quote_up,0,0,0);
                // substring(1) drops the leading minus so only the up icon shows the direction; a
                // difference of -1.5 is shown as 1.5万.
                tvDealerPriceLeft.setText(left.substring(1).concat("万"));
            }else{
                tvDealerPriceLeft.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                tvDealerPriceLeft.setText("0");
            }
        }
        // Each tap repeats the summary for the chosen point and shows that point's date.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's Y is already in 万, so below only msrp is divided by 10000 before the
                // subtraction.
                float quotePrice = e.getY();
                MyLog.d("当前选中价格 >>> " + quotePrice);
                MyLog.d("当前指导价价格 >>> " + msrp);
                tvDealerPrice.setText(MyUtils.formatPriceNumber(String.valueOf(quotePrice)).concat("万"));
                String left = MyUtils.formatPriceNumber(String.valueOf(msrp / 10000.0 - quotePrice));
                if(Float.parseFloat(left) > 0f){
                    tvDealerPriceLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_dealer_quote_down,0,0,0);
                    tvDealerPriceLeft.setText(left.concat("万"));
                }else if(Float.parseFloat(left) < 0f){
                    tvDealerPriceLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_dealer_quote_up,0,0,0);
                    tvDealerPriceLeft.setText(left.substring(1).concat("万"));
                }else{
                    tvDealerPriceLeft.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    tvDealerPriceLeft.setText("0");
                }
                // The entry's X is its list index from getLineData, which maps back to the quote
                // and its date.
                int position = (int) e.getX();
                String dateStr = quotationList.get(position).QuoteDate;
                String originalDate = MyUtils.getSpecDateFromNewCarDetail(dateStr);
                tvDealerDate.setText(originalDate);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Builds one filled line from quotationList, one entry per quote with x as the index and y as
     * minQuotePrice in 万, and records which index has today's date; returns null if quotationList
     * is null.
     */
    private LineData getLineData(int count, int range) {
        LineData dataSets;
        if (quotationList == null) {
            dataSets = null;
        } else {
            List<String> x = new ArrayList<>();
            for (int i = 0; i < quotationList.size(); i++) {
                x.add(i + "月");
            }
            List<Entry> y = new ArrayList<>();//y轴代表已知的点
            for (int i = 0; i < quotationList.size(); i++) {
                NewCarPriceTendyVo.PriceTendy priceTendy = quotationList.get(i);
                // A minQuotePrice of 230000 becomes 23.0 here, is formatted, then parsed back to a
                // float for the entry.
                String price = MyUtils.formatPriceNumber(String.valueOf(priceTendy.minQuotePrice / 10000.0));
                Entry entry = new Entry(i, Float.parseFloat(price));
                y.add(entry);
                // If several quotes have today's date the last one wins; if none does, the field
                // keeps its earlier value.
                if(priceTendy.QuoteDate.equals(MyUtils.getCurrentParamsDate())){
                    valueForCurrentDate = i;
                }
            }

            LineDataSet set = new LineDataSet(y, "行情趋势");
            set.setLineWidth(2f);
            set.setColor(Color.parseColor("#000000"));                             //折线颜色
            set.setDrawCircles(false);                                              //折线上是否显示圆点
            set.setCircleRadius(4f);
            set.setCircleColor(Color.RED);
            set.setDrawCircleHole(false);
            set.setCircleHoleRadius(3f);
            set.setCircleColorHole(Color.WHITE);
            //点击某个点时只显示垂直高亮线
            set.setDrawHighlightIndicators(false);                                  //关闭全部高亮线
            set.setDrawHorizontalHighlightIndicator(false);                          //水平高亮线不显示
            set.setDrawVerticalHighlightIndicator(true);                            //垂直高亮线显示
            set.setHighlightLineWidth(2f);                                          //高亮线的宽度
            set.setHighLightColor(Color.parseColor("#E4E4E4"));                     //高亮线的颜色
            set.setDrawValues(false);                                              //不显示数值
            set.setValueTextColor(Color.BLUE);
            set.setValueTextSize(10f);

            set.setDrawFilled(true);                                                //填充曲线以下色彩
            set.setFillColor(Color.parseColor("#000000"));                         //设置折线以下填充的颜色
            set.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Value labels are turned off above, so this whole-number formatter matters
                    // only if they are turned back on.
                    int n = (int) value;
                    return n + "万";
                }
            });
            List<ILineDataSet> dataSets1 = new ArrayList<>();
            dataSets1.add(set);
            dataSets = new LineData(set);
        }
        return dataSets;
    }

    private void setListener() {
    }

    @OnClick(R.id.tv_more)
    public void selectCity() {
        Bundle data = new Bundle();
        String cityId = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityId", "");
        String cityName = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityName", "");
        data.putInt("addressKey", Constant.ADDRESS_LBS_FLAG);
        data.putString("addressNameKey", cityName);
        data.putString("addressId", cityId);
        Intent intent = new Intent();
        intent.setClass(this, LocationActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void onEvent(Object e){
        if(e instanceof LBSEvent){
            cityId = ((LBSEvent) e).cityId;
            final String cityName = ((LBSEvent) e).cityName;
            tvMore.setText(cityName);
            GlobalField.saveField(AppContext.getContext(), "bdLocCityId", cityId);
            GlobalField.saveField(AppContext.getContext(), "bdLocCityName", cityName);
            getDealerQuoteFromServer(cityId,trimId,MyUtils.getCurrentParamsDate());
        }else if(e instanceof SlidingCloseEvent){
            // A SlidingCloseEvent closes the locked right panel in code.
            dLayout.closeDrawer(rlCondRight);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so Umeng analytics records the page session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
