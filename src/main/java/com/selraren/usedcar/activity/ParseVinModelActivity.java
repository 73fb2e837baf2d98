/*
 * Shows the trims of one car model and lets the user narrow them by model year, engine
 * displacement and transmission. The model's id, logo, name and brand arrive as intent extras from
 * launch, and initData reads them before anything else, because the three filter requests and the
 * first unfiltered trim request all read the modelId field. Each filter response builds rows of
 * clickable option TextViews, and each option's tag and Boolean map entry record whether it is
 * selected. Every toggle rebuilds the three comma-joined selections from the maps and asks
 * refreshTrimInfoList again. A BrandModelEvent swaps in a new model, clears the three containers
 * and the selections, and then repeats the same four requests.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.ParseVinModelMatchAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.event.BrandModelEvent;
import com.selraren.usedcar.utils.DisplayUtils;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.FilterConfigSpecVo;
import com.selraren.usedcar.vo.v202.RefreshTrimListVo;
import com.selraren.usedcar.vo.v202.VinEmissionViaModelTransVo;
import com.selraren.usedcar.vo.v202.VinTransViaModelVo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @item 车源模块  VIN解析/精准搜索 - 匹配不到VIN码 - 品牌车型选择中转页面
 */
public class ParseVinModelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * List of trims matching the current model and filters; refreshTrimInfoList makes it visible
     * before each request, and its adapter is attached when the first successful response is
     * handled.
     */
    @BindView(R.id.lv_found_match_car)
    ListView mFoundMatchListView;
    // 右上角更多
    @BindView(R.id.tv_more)
    TextView tvMore;
    // 年款容器
    @BindView(R.id.year_layout)
    LinearLayout mYearLayout;
    // 排量容器
    @BindView(R.id.pl_layout)
    LinearLayout mPlLayout;
    // 变速器容器
    @BindView(R.id.bsq_layout)
    LinearLayout mBsqLayout;

    // 品牌车型信息
    private String modelId, modelLogo, modelName, brandName;
    // trim info list data
    private List<RefreshTrimListVo.LetterData.Trim> trimList = new ArrayList<>();
    /**
     * Created lazily by the first successful trim response and reused after that, so later
     * responses only swap its list and call notifyDataSetChanged instead of setting a new adapter.
     */
    private ParseVinModelMatchAdapter parseVinMatchAdapter;

    // XXX 年款/排量/变速器 数据
    private String[] yearSpecArr;
    /**
     * Index-parallel to yearSpecArr: yearSpecArr[i] holds the text shown for option i (with the
     * year suffix), while yearSpecIds[i] holds the raw value the server returned for that same
     * position.
     */
    private String[] yearSpecIds;
    /**
     * For displacement, the display array and the id array receive the identical raw string at
     * each index, since no suffix is added to these options.
     */
    private String[] plSpecArr;
    private String[] plSpecIds;
    /**
     * Filled the same way as the displacement arrays: for each transmission option, one raw value
     * is stored in both arrays at the same index.
     */
    private String[] bsqSpecArr;
    private String[] bsqSpecIds;

    /**
     * XXX 保存 年款/排量/变速器 的 多选 的结果，用于请求车型列表（refreshTrimInfoList）使用
     */
    private StringBuffer yearIds = new StringBuffer();
    /**
     * The three buffers are rebuilt from scratch on every option click and hold keys joined with a
     * trailing comma, for example "2018,2019,", which onClick trims before sending; onEvent resets
     * them when the model changes.
     */
    private StringBuffer plIds = new StringBuffer();
    private StringBuffer bsqIds = new StringBuffer();
    /**
     * Selection state per option, keyed by the raw value from the server and set to false when the
     * option view is built. Empty values never get an entry, and keys from a previous model stay
     * in the map after a model switch, only reset to false.
     */
    private Map<String, Boolean> yearMap = new HashMap<>();
    private Map<String, Boolean> plMap = new HashMap<>();
    private Map<String, Boolean> bsqMap = new HashMap<>();


    /**
     * Static entry point: packs the four model strings into a Bundle under the same keys initData
     * reads back, so any rename must be made in both places.
     */
    public static void launch(Activity activity, String modelId, String modelLogo, String modelName, String brandName) {
        Intent intent = new Intent(activity, ParseVinModelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("modelId", modelId);
        bundle.putString("modelLogo", modelLogo);
        bundle.putString("modelName", modelName);
        bundle.putString("brandName", brandName);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Pairs with the onPause call below so the Umeng analytics SDK sees matching session start and
     * end calls for this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initAfterSetContentView() {
        initView();
        initData();
        setListener();
    }

    /**
     * Shows the title-bar action and relabels it; clicking it opens the brand and model picker,
     * handled in onClick under R.id.tv_more.
     */
    private void initView() {
        // 右上角显示更多，点击跳转到品牌车型选择页
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(R.string.change_model_txt);
    }

    private void initData() {
        // 页面初始化时，请求该车型的车型列表
        Bundle bundle = getIntent().getExtras();
        // The extras are read into fields here because getYear, getEmissions and getTrans take
        // modelId from the field, not from a parameter; calling them before this block would send
        // a null id.
        modelId = bundle.getString("modelId");
        modelLogo = bundle.getString("modelLogo");
        modelName = bundle.getString("modelName");
        brandName = bundle.getString("brandName");
        // 初始化请求 年款/排量/变速器 数据
        getYear();
        // The three filter requests and the trim request run in parallel, and their responses may
        // come back in any order, each updating only its own container or list.
        getEmissions();
        getTrans();
        // 初始化查询此品牌车型列表数据
        refreshTrimInfoList(modelId, null, null, null);
    }

    /**
     * Only the title-bar view is registered here; every option TextView registers this activity as
     * its listener when its response handler creates it.
     */
    private void setListener() {
        tvMore.setOnClickListener(this);
    }

    /**
     * 请求可查询的车型列表，品牌车型 + 年款/排量/变速器 条件筛选
     */
    private void refreshTrimInfoList(String modelId, String transId, String emissionsId, String modelYear) {
        // Builds the request map and omits any key whose argument is null or empty, so passing
        // null for all three filters asks for every trim of the model. Each non-empty filter
        // string is split on commas into an array: "2018,2019" becomes {"2018","2019"} under the
        // key "years".
        mFoundMatchListView.setVisibility(View.VISIBLE);
        Map<String, Object> repMap = new HashMap<>();
        if (!TextUtils.isEmpty(modelId)) {
            repMap.put("modelId", modelId);
        }
        if (!TextUtils.isEmpty(transId)) {
            String[] trans = transId.split(",");
            repMap.put("transTypes", trans);
        }
        if (!TextUtils.isEmpty(emissionsId)) {
            String[] emissions = emissionsId.split(",");
            repMap.put("emissions", emissions);
        }
        if (!TextUtils.isEmpty(modelYear)) {
            String[] years = modelYear.split(",");
            repMap.put("years", years);
        }
        // The network call runs on the io scheduler and delivers its result on the main thread,
        // which the handler needs because it touches the adapter and ListView.
        UC202Service.createUCService().refreshTrimList(repMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RefreshTrimListVo>() {
                    @Override
                    public void call(RefreshTrimListVo refreshTrimListVo) {
                        handleRefreshTrimInfoLIstResults(refreshTrimListVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, so the list keeps showing whatever the
                        // previous successful response put there.
                        MyLog.d("refresh trim info list error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * 处理查询车型列表结果
     */
    private void handleRefreshTrimInfoLIstResults(RefreshTrimListVo refreshTrimListVo) {
        // A null response does nothing. An rCode other than "1" leaves the list as it is and shows
        // a network-error toast.
        if (refreshTrimListVo != null) {
            if ("1".equals(refreshTrimListVo.rCode)) {
                // The list is cleared only on success, then refilled by flattening every letter
                // group's trims in server order; groups whose trims are null or empty add nothing,
                // so an empty response leaves an empty list.
                trimList.clear();
                List<RefreshTrimListVo.LetterData> letterDatas = refreshTrimListVo.data;
                if (letterDatas != null && letterDatas.size() > 0) {
                    for (RefreshTrimListVo.LetterData letterData : letterDatas) {
                        List<RefreshTrimListVo.LetterData.Trim> trimInfos = letterData.trims;
                        if (trimInfos != null && trimInfos.size() > 0) {
                            trimList.addAll(trimInfos);
                        }
                    }
                }
                // setExtras is called on both paths so that the adapter always carries the current
                // model's id, logo, name and brand, which change after a BrandModelEvent.
                if (parseVinMatchAdapter != null) {
                    parseVinMatchAdapter.setTrimInfoList(trimList);
                    parseVinMatchAdapter.setExtras(modelId, modelLogo, modelName, brandName);
                    parseVinMatchAdapter.notifyDataSetChanged();
                } else {
                    // The adapter is given the same trimList instance that later responses clear
                    // and refill.
                    parseVinMatchAdapter = new ParseVinModelMatchAdapter(this, trimList);
                    parseVinMatchAdapter.setExtras(modelId, modelLogo, modelName, brandName);
                    mFoundMatchListView.setAdapter(parseVinMatchAdapter);
                }
            } else {
                MyUtils.showToast("数据获取失败，请检查网络", Toast.LENGTH_SHORT, ParseVinModelActivity.this);
            }
        }
    }

    /**
     * 获取年款筛选条件列表数据
     */
    private void getYear() {
        // Sends the current modelId field, which must already be set by initData or onEvent before
        // this runs.
        JSONObject param = new JSONObject();
        param.put("modelId", modelId);
        UC202Service.createUCService().getUCarYearType(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FilterConfigSpecVo>() {
                    @Override
                    public void call(FilterConfigSpecVo filterConfigSpecVo) {
                        handleGetUCarYearType(filterConfigSpecVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are logged only; the year container then stays without even its
                        // label row.
                        MyLog.d("get ucar year type error >>> " + throwable.getMessage());
                    }
                });

    }

    /**
     * 处理年款列表数据数据
     */
    private void handleGetUCarYearType(FilterConfigSpecVo result) {
        // Each call appends rows to mYearLayout and never removes them itself, so a caller that
        // requests years again must first clear the container, as onEvent does.
        if (result != null) {
            // 重新赋值前清空旧数据
            if (yearSpecArr != null && yearSpecArr.length > 0) {
                // Drops the arrays from an earlier response; they are recreated below only when
                // the new response has data.
                yearSpecArr = null;
                yearSpecIds = null;
            }
            LinearLayout childLayout = null;
            // A single LayoutParams instance is shared by every option view built in this call:
            // 8dp left, top and right margins and no bottom margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DisplayUtils.dip2px(ParseVinModelActivity.this, 8), DisplayUtils.dip2px(ParseVinModelActivity.this, 8),
                    DisplayUtils.dip2px(ParseVinModelActivity.this, 8), 0);
            // Used only for the label cell at the start of the first row: an 8dp top margin and
            // nothing else.
            LinearLayout.LayoutParams specParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            specParams.setMargins(0, DisplayUtils.dip2px(ParseVinModelActivity.this, 8), 0, 0);
            // An rCode of "1" with data builds the option grid; an rCode of "1" with empty data,
            // or any other rCode, still adds a row holding just the label, so the section header
            // stays visible.
            if ("1".equals(result.rCode)) {
                List<String> yearTypeList = result.data;
                if (yearTypeList != null && yearTypeList.size() > 0) {
                    // Both arrays are sized to the response so that index i matches the i-th
                    // server value.
                    yearSpecArr = new String[yearTypeList.size()];
                    yearSpecIds = new String[yearTypeList.size()];
                    for (int i = 0; i < yearTypeList.size(); i++) {
                        TextView textView = new TextView(ParseVinModelActivity.this);
                        // The 不限 entry is shown exactly as received; every other value gets the
                        // year suffix in both the view and yearSpecArr.
                        if ("不限".equals(yearTypeList.get(i))) {
                            yearSpecArr[i] = yearTypeList.get(i);
                            textView.setText(yearTypeList.get(i));
                        } else {
                            yearSpecArr[i] = yearTypeList.get(i) + "款";
                            textView.setText(yearTypeList.get(i) + "款");
                        }
                        // Starts a new row every four options. With six years, i=0 opens row one
                        // with the label and options 0 to 3 join it; i=4 opens row two with a
                        // blank spacer and options 4 and 5 join it. Each row therefore holds one
                        // leading cell plus up to four options.
                        if (i % 4 == 0 && i != 0) {
                            // 注意：此处仅是初始化，在childLayout上面设置时机
                            childLayout = new LinearLayout(ParseVinModelActivity.this);
                            childLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            childLayout.setOrientation(LinearLayout.HORIZONTAL);
                            // 每行第一个设置成占位
                            TextView textView4 = new TextView(ParseVinModelActivity.this);
                            // The spacer is sized like an option cell so that options in later
                            // rows line up under those of the first row, which starts with the
                            // label.
                            textView4.setWidth(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_width));
                            textView4.setHeight(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_height));
                            textView4.setGravity(Gravity.CENTER);
                            childLayout.addView(textView4);
                            // 在年款容器（母container）里面添加每行的布局
                            mYearLayout.addView(childLayout);
                        } else if (i % 4 == 0 && i == 0) {
                            // 注意：此处仅是初始化，在childLayout上面设置时机
                            childLayout = new LinearLayout(ParseVinModelActivity.this);
                            childLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            childLayout.setOrientation(LinearLayout.HORIZONTAL);
                            // 首行第一个显示"年款:"
                            TextView textView2 = new TextView(ParseVinModelActivity.this);
                            textView2.setLayoutParams(specParams);
                            textView2.setWidth(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_width));
                            textView2.setHeight(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_height));
                            textView2.setGravity(Gravity.RIGHT);
                            textView2.setText("年款:");
                            textView2.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                            textView2.setTextSize(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.text_vin));
                            childLayout.addView(textView2);
                            mYearLayout.addView(childLayout);
                        }
                        // Options start gray with no selected background; onClick switches them to
                        // the parse_vin_shape background and white text when selected.
                        textView.setLayoutParams(params);
                        textView.setWidth(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_width));
                        textView.setHeight(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_height));
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.gray));
                        textView.setTextSize(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.text_vin));
                        // The tag drives selection: "year_2018" means unselected and
                        // "year_2018_selected" means selected. An empty value is tagged "year_001"
                        // so that the tag still splits into two parts.
                        textView.setOnClickListener(this);
                        textView.setTag("year_" + (TextUtils.isEmpty(yearTypeList.get(i)) ? "001" : yearTypeList.get(i)));
                        // 添加到每行
                        childLayout.addView(textView);

                        // The raw server value is stored here, not the suffixed display text.
                        yearSpecIds[i] = yearTypeList.get(i);

                        // Registers the option as unselected. Empty values are skipped, so the
                        // "001" tag of an empty entry has no map entry until the first click puts
                        // one in.
                        if (!TextUtils.isEmpty(yearTypeList.get(i))) {
                            yearMap.put(yearTypeList.get(i), false);
                        }
                    }
                } else {
                    // Success with no years still shows the label alone in a row, keeping the
                    // section layout consistent.
                    LinearLayout childLayout2 = new LinearLayout(ParseVinModelActivity.this);
                    childLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    childLayout2.setOrientation(LinearLayout.HORIZONTAL);
                    // 显示"年款:"
                    TextView textView2 = new TextView(ParseVinModelActivity.this);
                    textView2.setLayoutParams(specParams);
                    textView2.setWidth(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_width));
                    textView2.setHeight(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_height));
                    textView2.setGravity(Gravity.RIGHT);
                    textView2.setText("年款:");
                    textView2.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                    textView2.setTextSize(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.text_vin));
                    childLayout2.addView(textView2);
                    mYearLayout.addView(childLayout2);
                }
            } else {
                // On a non-success code the label row is added as well, followed by a toast that
                // uses the application context.
                LinearLayout childLayout2 = new LinearLayout(ParseVinModelActivity.this);
                childLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                childLayout2.setOrientation(LinearLayout.HORIZONTAL);
                // 显示"年款:"
                TextView textView2 = new TextView(ParseVinModelActivity.this);
                textView2.setLayoutParams(specParams);
                textView2.setWidth(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_width));
                textView2.setHeight(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_height));
                textView2.setGravity(Gravity.RIGHT);
                textView2.setText("年款:");
                textView2.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                textView2.setTextSize(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.text_vin));
                childLayout2.addView(textView2);
                mYearLayout.addView(childLayout2);
                MyUtils.showToast("年款获取失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }

    /**
     * 获取排量筛选条件列表
     */
    private void getEmissions() {
        // Same request pattern as getYear, keyed only by the current modelId.
        JSONObject params = new JSONObject();
        params.put("modelId", modelId);
        UC202Service.createUCService().getVinEmissionViaModelAndTrans(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VinEmissionViaModelTransVo>() {
                    @Override
                    public void call(VinEmissionViaModelTransVo vinEmissionViaModelTransVo) {
                        handleGetEmissionsViaModelTransResults(vinEmissionViaModelTransVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get vin emissions via model and trans error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * 处理排量列表数据
     *
     * @param vinEmissionViaModelTransVo
     */
    private void handleGetEmissionsViaModelTransResults(VinEmissionViaModelTransVo vinEmissionViaModelTransVo) {
        // Displacement version of the year handler: it appends to mPlLayout and follows the same
        // four-per-row grid and tag scheme, with no suffix added to the text.
        if (vinEmissionViaModelTransVo != null) {
            // 重新赋值前清空旧数据
            if (plSpecArr != null && plSpecArr.length > 0) {
                plSpecArr = null;
                plSpecIds = null;
            }
            LinearLayout childLayout = null;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The right margin here is 5dp where the other two sections use 8dp; the left and top
            // margins match theirs.
            params.setMargins(DisplayUtils.dip2px(ParseVinModelActivity.this, 8), DisplayUtils.dip2px(ParseVinModelActivity.this, 8),
                    DisplayUtils.dip2px(ParseVinModelActivity.this, 5), 0);
            LinearLayout.LayoutParams specParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            specParams.setMargins(0, DisplayUtils.dip2px(ParseVinModelActivity.this, 8), 0, 0);
            if ("1".equals(vinEmissionViaModelTransVo.rCode)) {
                List<String> emissionsVias = vinEmissionViaModelTransVo.data;
                if (emissionsVias != null && emissionsVias.size() > 0) {
                    plSpecArr = new String[emissionsVias.size()];
                    plSpecIds = new String[emissionsVias.size()];
                    for (int i = 0; i < emissionsVias.size(); i++) {
                        TextView textView = new TextView(ParseVinModelActivity.this);
                        // Display text and id are the same raw string, and that string is what
                        // plMap and the tag use as the key.
                        plSpecArr[i] = emissionsVias.get(i);
                        plSpecIds[i] = emissionsVias.get(i);
                        // Same row rule as for years: index 0 opens the row with the displacement
                        // label, and every later multiple of four opens a row with a spacer.
                        if (i % 4 == 0 && i != 0) {
                            // 注意：此处仅是初始化，在childLayout上面设置时机
                            childLayout = new LinearLayout(ParseVinModelActivity.this);
                            childLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            childLayout.setOrientation(LinearLayout.HORIZONTAL);
                            // 每行第一个设置成占位
                            TextView textView4 = new TextView(ParseVinModelActivity.this);
                            textView4.setWidth(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_width));
                            textView4.setHeight(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_height));
                            textView4.setGravity(Gravity.CENTER);
                            childLayout.addView(textView4);
                            // 在排量容器（母container）里面添加每行的布局
                            mPlLayout.addView(childLayout);
                        } else if (i % 4 == 0 && i == 0) {
                            // 注意：此处仅是初始化，在childLayout上面设置时机
                            childLayout = new LinearLayout(ParseVinModelActivity.this);
                            childLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            childLayout.setOrientation(LinearLayout.HORIZONTAL);
                            // 首行第一个显示"排量:"
                            TextView textView2 = new TextView(ParseVinModelActivity.this);
                            textView2.setLayoutParams(specParams);
                            textView2.setWidth(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_width));
                            textView2.setHeight(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_height));
                            textView2.setGravity(Gravity.RIGHT);
                            textView2.setText("排量:");
                            textView2.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                            textView2.setTextSize(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.text_vin));
                            childLayout.addView(textView2);
                            mPlLayout.addView(childLayout);
                        }
                        textView.setText(emissionsVias.get(i));
                        textView.setLayoutParams(params);
                        textView.setWidth(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_width));
                        textView.setHeight(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_height));
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.gray));
                        textView.setTextSize(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.text_vin));
                        textView.setOnClickListener(this);
                        // Unlike years, there is no fallback for empty values, so an empty entry
                        // is tagged "pl_" and is not registered in plMap.
                        textView.setTag("pl_" + emissionsVias.get(i));
                        // 添加到每行布局
                        childLayout.addView(textView);
                        // Only non-empty values become selectable keys in plMap.
                        if (!TextUtils.isEmpty(emissionsVias.get(i))) {
                            plMap.put(emissionsVias.get(i), false);
                        }
                    }
                } else {
                    // Empty successful data: label-only row and no toast.
                    LinearLayout childLayout2 = new LinearLayout(ParseVinModelActivity.this);
                    childLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    childLayout2.setOrientation(LinearLayout.HORIZONTAL);
                    // 显示"排量:"
                    TextView textView2 = new TextView(ParseVinModelActivity.this);
                    textView2.setLayoutParams(specParams);
                    textView2.setWidth(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_width));
                    textView2.setHeight(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_height));
                    textView2.setGravity(Gravity.RIGHT);
                    textView2.setText("排量:");
                    textView2.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                    textView2.setTextSize(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.text_vin));
                    childLayout2.addView(textView2);
                    mPlLayout.addView(childLayout2);
                }
            } else {
                // Failure code: label-only row plus a network-error toast on the activity context.
                LinearLayout childLayout2 = new LinearLayout(ParseVinModelActivity.this);
                childLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                childLayout2.setOrientation(LinearLayout.HORIZONTAL);
                // 显示"排量:"
                TextView textView2 = new TextView(ParseVinModelActivity.this);
                textView2.setLayoutParams(specParams);
                textView2.setWidth(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_width));
                textView2.setHeight(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_height));
                textView2.setGravity(Gravity.RIGHT);
                textView2.setText("排量:");
                textView2.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                textView2.setTextSize(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.text_vin));
                childLayout2.addView(textView2);
                mPlLayout.addView(childLayout2);
                MyUtils.showToast("数据获取失败，请检查网络", Toast.LENGTH_SHORT, ParseVinModelActivity.this);
            }
        }
    }

    /**
     * 获取变速器筛选条件列表
     */
    public void getTrans() {
        // Requests transmission options for the current modelId; this is the one public member
        // among the three loaders.
        JSONObject params = new JSONObject();
        params.put("modelId", modelId);
        UC202Service.createUCService().getVinTransViaModel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VinTransViaModelVo>() {
                    @Override
                    public void call(VinTransViaModelVo vinTransViaModelVo) {
                        handleGetVinTransViaModelResults(vinTransViaModelVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get vin transmission via model error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * Transmission version of the filter handler, writing into mBsqLayout with tags of the form
     * "bsq_<value>" and the same grid of four options per row.
     */
    private void handleGetVinTransViaModelResults(VinTransViaModelVo vinTransViaModelVo) {
        if (vinTransViaModelVo != null) {
            // 重新赋值前清空旧数据
            if (bsqSpecArr != null && bsqSpecArr.length > 0) {
                bsqSpecArr = null;
                bsqSpecIds = null;
            }
            LinearLayout childLayout = null;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DisplayUtils.dip2px(ParseVinModelActivity.this, 8), DisplayUtils.dip2px(ParseVinModelActivity.this, 8),
                    DisplayUtils.dip2px(ParseVinModelActivity.this, 8), 0);
            LinearLayout.LayoutParams specParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            specParams.setMargins(0, DisplayUtils.dip2px(ParseVinModelActivity.this, 8), 0, 0);
            if ("1".equals(vinTransViaModelVo.rCode)) {
                List<String> transViaModel = vinTransViaModelVo.data;
                if (transViaModel != null && transViaModel.size() > 0) {
                    bsqSpecArr = new String[transViaModel.size()];
                    bsqSpecIds = new String[transViaModel.size()];
                    for (int i = 0; i < transViaModel.size(); i++) {
                        TextView textView = new TextView(ParseVinModelActivity.this);
                        // As with displacement, the shown text, the stored id and the map key are
                        // all the same raw value.
                        bsqSpecArr[i] = transViaModel.get(i);
                        bsqSpecIds[i] = transViaModel.get(i);
                        if (i % 4 == 0 && i != 0) {
                            // 注意：此处仅是初始化，在childLayout上面设置时机
                            childLayout = new LinearLayout(ParseVinModelActivity.this);
                            childLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            childLayout.setOrientation(LinearLayout.HORIZONTAL);
                            // 每行第一个设置成占位
                            TextView textView4 = new TextView(ParseVinModelActivity.this);
                            textView4.setWidth(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_width));
                            textView4.setHeight(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_height));
                            textView4.setGravity(Gravity.CENTER);
                            childLayout.addView(textView4);
                            // 在变速器容器（母container）里面添加每行的布局
                            mBsqLayout.addView(childLayout);
                        } else if (i % 4 == 0 && i == 0) {
                            // 注意：此处仅是初始化，在childLayout上面设置时机
                            childLayout = new LinearLayout(ParseVinModelActivity.this);
                            childLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            childLayout.setOrientation(LinearLayout.HORIZONTAL);
                            // 首行第一个显示"变速器:"
                            TextView textView2 = new TextView(ParseVinModelActivity.this);
                            textView2.setLayoutParams(specParams);
                            textView2.setWidth(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_width));
                            textView2.setHeight(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_height));
                            textView2.setGravity(Gravity.RIGHT);
                            textView2.setText("变速器:");
                            textView2.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                            textView2.setTextSize(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.text_vin));
                            childLayout.addView(textView2);
                            mBsqLayout.addView(childLayout);
                        }
                        textView.setText(transViaModel.get(i));
                        textView.setLayoutParams(params);
                        textView.setWidth(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_width));
                        textView.setHeight(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_height));
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.gray));
                        textView.setTextSize(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.text_vin));
                        textView.setOnClickListener(this);
                        // The tag prefix is what onClick uses to route the click to this section's
                        // map.
                        textView.setTag("bsq_" + transViaModel.get(i));
                        // 添加到每行
                        childLayout.addView(textView);
                        // Empty values are left out of bsqMap, so they never reach the transTypes
                        // filter.
                        if (!TextUtils.isEmpty(transViaModel.get(i))) {
                            bsqMap.put(transViaModel.get(i), false);
                        }
                    }
                } else {
                    // Empty successful data: label-only row and no toast.
                    LinearLayout childLayout2 = new LinearLayout(ParseVinModelActivity.this);
                    childLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    childLayout2.setOrientation(LinearLayout.HORIZONTAL);
                    // 显示"变速器:"
                    TextView textView2 = new TextView(ParseVinModelActivity.this);
                    textView2.setLayoutParams(specParams);
                    textView2.setWidth(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_width));
                    textView2.setHeight(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_height));
                    textView2.setGravity(Gravity.RIGHT);
                    textView2.setText("变速器:");
                    textView2.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                    textView2.setTextSize(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.text_vin));
                    childLayout2.addView(textView2);
                    mBsqLayout.addView(childLayout2);
                }
            } else {
                // Failure code: label-only row plus a network-error toast.
                LinearLayout childLayout2 = new LinearLayout(ParseVinModelActivity.this);
                childLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                childLayout2.setOrientation(LinearLayout.HORIZONTAL);
                // 显示"变速器:"
                TextView textView2 = new TextView(ParseVinModelActivity.this);
                textView2.setLayoutParams(specParams);
                textView2.setWidth(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_width));
                textView2.setHeight(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.parse_vin_height));
                textView2.setGravity(Gravity.RIGHT);
                textView2.setText("变速器:");
                textView2.setTextColor(AppContext.getContext().getResources().getColor(R.color.black));
                textView2.setTextSize(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.text_vin));
                childLayout2.addView(textView2);
                mBsqLayout.addView(childLayout2);
                MyUtils.showToast("数据获取失败，请检查网络", Toast.LENGTH_SHORT, ParseVinModelActivity.this);
            }
        }
    }

    @Override
    protected int getContentViewId() {
        // Layout resource for this screen; every @BindView id above must exist in it.
        return R.layout.activity_select_model;
    }

    @Override
    protected String getActivityTitle() {
        // Title text is read from resources through the application context.
        return AppContext.getContext().getResources().getString(R.string.select_model_txt);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the tag is read afterwards, and views without a
        // String tag, such as the title-bar action, fall past all three filter branches.
        super.onClick(v);
        String tag = (String) v.getTag();
        switch (v.getId()) {
            // Only the title-bar action is matched by id; option views have generated ids and are
            // routed by their tag prefix further down.
            case R.id.tv_more:
                // 右上角更多，跳转到品牌车型选择页面
                Intent intent = new Intent(ParseVinModelActivity.this, NewCarMarketActivity.class);
                // 跳转新车市场显示品牌车型页面
                Bundle bundle = new Bundle();
                // Flags the picker that it was opened after a failed VIN parse and passes null
                // brand values so that no brand starts preselected. The chosen model comes back
                // through onEvent as a BrandModelEvent.
                bundle.putBoolean("pvAnalysisFail", true);
                // 清除选择的品牌
                bundle.putString("pvBrandLogo", null);
                bundle.putString("pvBrandId", null);
                bundle.putString("pvBrandName", null);
                intent.putExtras(bundle);
                ParseVinModelActivity.this.startActivityForResult(intent, 100);
                break;
        }
        // Branches are tried in the order year, displacement, transmission, and each matches its
        // prefix anywhere in the tag, not only at its start.
        if (!TextUtils.isEmpty(tag) && TextUtils.indexOf(tag, "year_") > -1) {
            TextView textView = (TextView) v;
            // Tag parts decide the toggle. "year_2018" splits into two parts and becomes selected;
            // "year_2018_selected" splits into three and becomes unselected. The tag, the colors
            // and the map entry are updated together so the next click flips the option back.
            String[] tags = tag.split("_");
            if (tags.length == 3) {
                textView.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.white));
                textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.gray));
                textView.setTag("year_" + tags[1]);
                yearMap.put(tags[1], false);
            } else if (tags.length == 2) {
                textView.setBackgroundResource(R.drawable.parse_vin_shape);
                textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.white));
                textView.setTag("year_" + tags[1] + "_selected");
                yearMap.put(tags[1], true);
            }
            // 每次改变都清空之前保存的，扫描过滤map，保存结果
            yearIds = new StringBuffer();
            // All three buffers are rebuilt, not just the one for years, because the request
            // always carries the full current selection of all three filters.
            plIds = new StringBuffer();
            bsqIds = new StringBuffer();
            // HashMap iteration order decides the order of the joined ids, so it need not match
            // the order in which the user clicked.
            for (Map.Entry<String, Boolean> entry : yearMap.entrySet()) {
                if (entry.getValue()) {
                    yearIds.append(entry.getKey()).append(",");
                }
            }
            for (Map.Entry<String, Boolean> entry : plMap.entrySet()) {
                if (entry.getValue()) {
                    plIds.append(entry.getKey()).append(",");
                }
            }
            for (Map.Entry<String, Boolean> entry : bsqMap.entrySet()) {
                if (entry.getValue()) {
                    bsqIds.append(entry.getKey()).append(",");
                }
            }

            // 去掉末尾逗号，不符合请求service的结构
            String year, pl, bsq;
            // Strips the trailing comma: "2018,2019," has length 10, and substring(0, 9) gives
            // "2018,2019". An empty buffer gives "", which refreshTrimInfoList treats as no
            // filter. The call below passes the transmission string first and the year string
            // last, matching that method's parameter order.
            if (yearIds != null && yearIds.length() > 0) {
                year = yearIds.toString().substring(0, yearIds.length() - 1);
            } else {
                year = "";
            }
            if (plIds != null && plIds.length() > 0) {
                pl = plIds.toString().substring(0, plIds.length() - 1);
            } else {
                pl = "";
            }
            if (bsqIds != null && bsqIds.length() > 0) {
                bsq = bsqIds.toString().substring(0, bsqIds.length() - 1);
            } else {
                bsq = "";
            }
            // 筛选之后更新车型列表
            refreshTrimInfoList(modelId, bsq, pl, year);
        } else if (!TextUtils.isEmpty(tag) && TextUtils.indexOf(tag, "pl_") > -1) {
            // Displacement toggle, with the same two-part and three-part tag rule as years, but
            // flipping plMap.
            TextView textView = (TextView) v;
            String[] tags = tag.split("_");
            // A three-part tag means the option was selected, so it goes back to white and gray
            // and its map entry becomes false.
            if (tags.length == 3) {
                textView.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.white));
                textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.gray));
                textView.setTag("pl_" + tags[1]);
                plMap.put(tags[1], false);
            } else if (tags.length == 2) {
                textView.setBackgroundResource(R.drawable.parse_vin_shape);
                textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.white));
                textView.setTag("pl_" + tags[1] + "_selected");
                plMap.put(tags[1], true);
            }
            // 每次改变都清空之前保存的，扫描过滤map，保存结果
            yearIds = new StringBuffer();
            // From here on the code is the same as in the year branch: it re-collects all three
            // maps so that a displacement change keeps the current year and transmission choices.
            plIds = new StringBuffer();
            bsqIds = new StringBuffer();
            for (Map.Entry<String, Boolean> entry : yearMap.entrySet()) {
                if (entry.getValue()) {
                    yearIds.append(entry.getKey()).append(",");
                }
            }
            for (Map.Entry<String, Boolean> entry : plMap.entrySet()) {
                if (entry.getValue()) {
                    plIds.append(entry.getKey()).append(",");
                }
            }
            for (Map.Entry<String, Boolean> entry : bsqMap.entrySet()) {
                if (entry.getValue()) {
                    bsqIds.append(entry.getKey()).append(",");
                }
            }
            // 去掉末尾逗号，不符合请求service的结构
            String year, pl, bsq;
            // Same comma trimming: a buffer holding "1.5," becomes "1.5", and no selection becomes
            // "" so the emissions key is omitted.
            if (yearIds != null && yearIds.length() > 0) {
                year = yearIds.toString().substring(0, yearIds.length() - 1);
            } else {
                year = "";
            }
            if (plIds != null && plIds.length() > 0) {
                pl = plIds.toString().substring(0, plIds.length() - 1);
            } else {
                pl = "";
            }
            if (bsqIds != null && bsqIds.length() > 0) {
                bsq = bsqIds.toString().substring(0, bsqIds.length() - 1);
            } else {
                bsq = "";
            }
            // 筛选之后更新车型列表
            refreshTrimInfoList(modelId, bsq, pl, year);
        } else if (!TextUtils.isEmpty(tag) && TextUtils.indexOf(tag, "bsq_") > -1) {
            // Transmission toggle; like the two other branches, it finishes by requesting the trim
            // list with all three current selections.
            TextView textView = (TextView) v;
            String[] tags = tag.split("_");
            // A three-part tag means deselect; a two-part tag means select. The tag is rewritten
            // each time so that the split count alternates.
            if (tags.length == 3) {
                textView.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.white));
                textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.gray));
                textView.setTag("bsq_" + tags[1]);
                bsqMap.put(tags[1], false);
            } else if (tags.length == 2) {
                textView.setBackgroundResource(R.drawable.parse_vin_shape);
                textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.white));
                textView.setTag("bsq_" + tags[1] + "_selected");
                bsqMap.put(tags[1], true);
            }
            // 每次改变都清空之前保存的，扫描过滤map，保存结果
            yearIds = new StringBuffer();
            // The buffers are rebuilt from all three maps, so selections in the other sections
            // carry over into this request.
            plIds = new StringBuffer();
            bsqIds = new StringBuffer();
            for (Map.Entry<String, Boolean> entry : yearMap.entrySet()) {
                if (entry.getValue()) {
                    yearIds.append(entry.getKey()).append(",");
                }
            }
            for (Map.Entry<String, Boolean> entry : plMap.entrySet()) {
                if (entry.getValue()) {
                    plIds.append(entry.getKey()).append(",");
                }
            }
            for (Map.Entry<String, Boolean> entry : bsqMap.entrySet()) {
                if (entry.getValue()) {
                    bsqIds.append(entry.getKey()).append(",");
                }
            }

            // 去掉末尾逗号，不符合请求service的结构
            String year, pl, bsq;
            // Joined values without the trailing comma; the request then sends each non-empty
            // string split back into an array.
            if (yearIds != null && yearIds.length() > 0) {
                year = yearIds.toString().substring(0, yearIds.length() - 1);
            } else {
                year = "";
            }
            if (plIds != null && plIds.length() > 0) {
                pl = plIds.toString().substring(0, plIds.length() - 1);
            } else {
                pl = "";
            }
            if (bsqIds != null && bsqIds.length() > 0) {
                bsq = bsqIds.toString().substring(0, bsqIds.length() - 1);
            } else {
                bsq = "";
            }
            // 筛选之后更新车型列表
            refreshTrimInfoList(modelId, bsq, pl, year);
        }
    }

    @Override
    public void onEvent(Object event) {
        // 在品牌车型选择页面点击车型之后返回，更新当前车型列表，切换车型之后筛选条件复位
        if (event instanceof BrandModelEvent) {
            // The new model replaces all four fields, and the later requests and setExtras read
            // these fields.
            modelId = ((BrandModelEvent) event).modelId;
            modelLogo = ((BrandModelEvent) event).modelLogo;
            modelName = ((BrandModelEvent) event).modelName;
            brandName = ((BrandModelEvent) event).brandName;

            // The containers must be emptied before reloading, because the three response handlers
            // only append rows and would otherwise stack the new options under the old ones.
            mYearLayout.removeAllViews();
            mBsqLayout.removeAllViews();
            mPlLayout.removeAllViews();
            // 清空数据
            yearIds = new StringBuffer();
            // Each buffer is replaced, and every existing map key is set back to false instead of
            // being removed. Putting to an existing key changes no structure, so doing it while
            // iterating the entry set is allowed. Keys of the old model stay in the maps but are
            // no longer selected.
            plIds = new StringBuffer();
            bsqIds = new StringBuffer();
            for (Map.Entry<String, Boolean> entry : yearMap.entrySet()) {
                yearMap.put(entry.getKey(), false);
            }
            for (Map.Entry<String, Boolean> entry : plMap.entrySet()) {
                plMap.put(entry.getKey(), false);
            }
            for (Map.Entry<String, Boolean> entry : bsqMap.entrySet()) {
                bsqMap.put(entry.getKey(), false);
            }

            // Reloads the filters for the new modelId, then requests that model's trims with no
            // filters, matching the state of a freshly launched screen.
            getYear();
            getEmissions();
            getTrans();
            refreshTrimInfoList(modelId, null, null, null);
        }
    }
}
