/*
 * Shows the outcome of a VIN lookup and lets the user settle on one trim before moving on to the
 * car-condition screen. initData reads the intent extra and shows one of three panels: the match
 * list when trims came back, or the error panel otherwise. onEvent switches to the already-chosen
 * panel when a ParseVinEvent arrives. The list selection lives both in the adapter's checked map
 * and in each item's isChangeBackgroud flag, and the radio-style listener keeps the two in step.
 * next takes its trim either from that event or from the checked list row, saves the brand and
 * model names to GlobalField and launches CarConditionActivity.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.ParseVinMatchAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.event.ParseVinEvent;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.VinAnalysisResult;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @item 车源模块  VIN解析结果页：解析成功选择车型 / 解析失败手动选择车型
 */
public class ParseVinActivity extends BaseActivity {

    // 右上角 下一步
    @BindView(R.id.tv_more)
    TextView tvMore;
    // 解析成功
    @BindView(R.id.parse_vin_correct)
    RelativeLayout mParseVinCorrect;
    @BindView(R.id.txt_vin)
    TextView mTxtVin;
    @BindView(R.id.vin_pic)
    ImageView mVinPic;
    @BindView(R.id.vin_model)
    TextView mTxtModel;
    @BindView(R.id.lv_found_match_car)
    ListView mFoundMatchListView;
    // 解析失败
    @BindView(R.id.parse_vin_error)
    RelativeLayout mParseVinError;
    @BindView(R.id.txt_vin_error)
    TextView mTxtVinError;
    // 已手动选择车型
    @BindView(R.id.parse_vin_already)
    RelativeLayout mParseVinAlready;
    @BindView(R.id.txt_vin_already)
    TextView mTxtVinAlReady;
    @BindView(R.id.vin_pic_already)
    ImageView mVinPicAlReady;
    @BindView(R.id.vin_trim_already)
    TextView mTxtTrimAlReady;
    @BindView(R.id.vin_msrp_already)
    TextView mTxtMSRPAlReady;
    @BindView(R.id.vin_model_already)
    TextView mTxtModelAlReady;

    // VIN码
    private String vin;
    // 解析出的车型列表
    private List<VinAnalysisResult.Data> trimList = new ArrayList<>();
    /**
     * Stays null on the failure path; setListener and getCheckedTrim test for that before using
     * it.
     */
    private ParseVinMatchAdapter parseVinMatchAdapter;
    // 手动选择的车型（ParseVinModelActivity 通知过来）
    private ParseVinEvent parseVinEvent;

    /**
     * vinAnalysisResult is null when the VIN could not be parsed; the caller then stores the typed
     * VIN under "vinAnalysisSuccess".
     */
    public static void launch(Activity activity, VinAnalysisResult vinAnalysisResult) {
        Intent intent = new Intent(activity, ParseVinActivity.class);
        // vinAnalysisResult may be null, and initData then reads back null and takes the error
        // branch.
        intent.putExtra("vinAnalysis", vinAnalysisResult);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_parse_vin;
    }

    @Override
    protected String getActivityTitle() {
        return "VIN码解析";
    }

    @Override
    protected void initAfterSetContentView() {
        // setListener depends on initData having created the adapter; if it runs first it returns
        // without wiring anything.
        initView();
        initData();
        setListener();
    }

    private void initView() {
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText("下一步");
    }

    private void initData() {
        // 获取传递过来的数据
        VinAnalysisResult result = getIntent().getParcelableExtra("vinAnalysis");
        // Success needs a non-empty trim list. A result that carries a vin but has empty data
        // still shows the error panel, with its own vin if present and the GlobalField value
        // otherwise.
        if (result != null && result.data != null && result.data.size() > 0) {
            vin = result.vin;
            // The adapter receives this same list, so the check-state loops can use one index for
            // both.
            trimList = result.data;
            showPanel(mParseVinCorrect);
            mTxtVin.setText(vin);
            // The header shows only the first trim's brand, model and picture, whatever the user
            // later checks.
            VinAnalysisResult.Data first = trimList.get(0);
            mTxtModel.setText(getModelText(first.brandName, first.modelName));
            loadModelPic(first.modelPic, mVinPic);
            parseVinMatchAdapter = new ParseVinMatchAdapter(trimList);
            mFoundMatchListView.setAdapter(parseVinMatchAdapter);
        } else {
            // 解析失败：显示输入的VIN码，手动选择车型
            vin = result != null && !TextUtils.isEmpty(result.vin) ? result.vin
                    : GlobalField.restoreFieldString(AppContext.getContext(), "vinAnalysisSuccess", null);
            // vin can still be null here when neither source has a value; the error text is then
            // empty.
            showPanel(mParseVinError);
            mTxtVinError.setText(vin);
        }
        MyLog.d("parse vin >>> " + vin);
    }

    private void setListener() {
        // No adapter means no match list, so there is nothing to listen to.
        if (parseVinMatchAdapter == null) {
            return;
        }
        // 单选车型
        parseVinMatchAdapter.setOnTypeCheckedListener(new ParseVinMatchAdapter.OnTypeCheckedListener() {
            @Override
            public void onTypeChecked(int pos) {
                // Radio behaviour: in a four-item list with pos 2, item 2 becomes true and items
                // 0, 1 and 3 become false, in both the item flag and the checked map.
                for (int i = 0; i < trimList.size(); i++) {
                    trimList.get(i).isChangeBackgroud = i == pos;
                    parseVinMatchAdapter.getChecked().put(i, i == pos);
                }
                parseVinMatchAdapter.notifyDataSetChanged();
            }
        });
        // 查看车型配置
        parseVinMatchAdapter.setOnConfigClickListener(new ParseVinMatchAdapter.OnConfigClickListener() {
            @Override
            public void onConfigClickListener(int pos) {
                // pos indexes trimList directly, so it has to be the adapter's position in the
                // same list.
                MatchCarConfigActivity.launch(ParseVinActivity.this, trimList.get(pos).id);
            }
        });
    }

    /**
     * 三个面板只显示一个
     */
    private void showPanel(View panel) {
        // The panels are compared by reference; passing any other view hides all three.
        mParseVinCorrect.setVisibility(panel == mParseVinCorrect ? View.VISIBLE : View.GONE);
        mParseVinError.setVisibility(panel == mParseVinError ? View.VISIBLE : View.GONE);
        mParseVinAlready.setVisibility(panel == mParseVinAlready ? View.VISIBLE : View.GONE);
    }

    private String getModelText(String brandName, String modelName) {
        // An empty brand drops its trailing space and a null model becomes empty: ("B", "M") gives
        // "B M", (null, "M") gives "M", and ("B", null) gives "B ".
        return ((!TextUtils.isEmpty(brandName)) ? brandName + " " : "") + (modelName != null ? modelName : "");
    }

    private void loadModelPic(String url, ImageView imageView) {
        // A null or empty url skips Picasso and sets the default drawable directly; a failed load
        // falls back to that same drawable.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(AppContext.getContext())
                    .load(url)
                    .placeholder(R.drawable.vin_brand_default)
                    .error(R.drawable.vin_brand_default)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.vin_brand_default);
        }
    }

    /**
     * 下一步：保存所选车型，进入车况填写
     */
    @OnClick(R.id.tv_more)
    public void next() {
        String brandName, modelName, trimName, abbrName, modelId, trimId;
        // A manual choice is used only while its panel is visible; otherwise the checked list row
        // is used.
        if (mParseVinAlready.getVisibility() == View.VISIBLE && parseVinEvent != null) {
            brandName = parseVinEvent.brandName;
            modelName = parseVinEvent.modelName;
            trimName = parseVinEvent.trimName;
            abbrName = parseVinEvent.abbrCNName;
            modelId = parseVinEvent.modelId;
            trimId = parseVinEvent.trimId;
        } else {
            VinAnalysisResult.Data trim = getCheckedTrim();
            // Reached when nothing is checked, which includes the failure path before any manual
            // pick, so the user gets a toast and stays on the page.
            if (trim == null) {
                MyUtils.showToast("请选择车型", Toast.LENGTH_SHORT, this);
                return;
            }
            brandName = trim.brandName;
            modelName = trim.modelName;
            trimName = trim.name;
            abbrName = trim.abbrName;
            modelId = trim.modelId;
            trimId = trim.id;
        }
        // Brand and model names travel through these GlobalField keys rather than through the
        // launch arguments.
        GlobalField.saveField(AppContext.getContext(), "parseVinToCarConditionBrandName", brandName);
        GlobalField.saveField(AppContext.getContext(), "parseVinToCarConditionModelName", modelName);
        CarConditionActivity.launch(this, vin, trimName, abbrName, modelId, trimId);
    }

    /**
     * 列表中选中的车型，未选中返回null
     */
    private VinAnalysisResult.Data getCheckedTrim() {
        // The checked map is read only while the match panel is showing, so a stale selection is
        // ignored once the manual panel has replaced it.
        if (mParseVinCorrect.getVisibility() != View.VISIBLE || parseVinMatchAdapter == null) {
            return null;
        }
        for (int i = 0; i < trimList.size(); i++) {
            // A Boolean is used because rows that were never checked have no entry, and unboxing
            // that null would throw.
            Boolean checked = parseVinMatchAdapter.getChecked().get(i);
            if (checked != null && checked) {
                return trimList.get(i);
            }
        }
        return null;
    }

    /**
     * 解析失败，手动选择品牌车型
     */
    @OnClick(R.id.btn_add_error)
    public void selectManaual() {
        Intent intent = new Intent(this, NewCarMarketActivity.class);
        Bundle bundle = new Bundle();
        // 品牌车型选择页：选中车型后进入该车型的车型列表（ParseVinModelActivity）
        bundle.putBoolean("pvAnalysisFail", true);
        bundle.putBoolean("toParseVINModel", true);
        // The brand keys are present in the bundle but hold null values.
        bundle.putString("pvBrandLogo", null);
        bundle.putString("pvBrandId", null);
        bundle.putString("pvBrandName", null);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 没有我的车型：在当前车型下重新选择
     */
    @OnClick({R.id.btn_add, R.id.btn_add_already, R.id.not_all})
    public void selectNotAll(View v) {
        String modelId = null, modelPic = null, modelName = null, brandName = null;
        // The already-chosen button reuses the event's model. Other buttons, or a missing event,
        // take it from the first parsed trim. If neither yields a model id, for example on the
        // error panel with an empty list, the user falls back to picking a brand by hand.
        if (v.getId() == R.id.btn_add_already && parseVinEvent != null) {
            modelId = parseVinEvent.modelId;
            modelPic = parseVinEvent.modelLogo;
            modelName = parseVinEvent.modelName;
            brandName = parseVinEvent.brandName;
        } else if (trimList.size() > 0) {
            VinAnalysisResult.Data first = trimList.get(0);
            modelId = first.modelId;
            modelPic = first.modelPic;
            modelName = first.modelName;
            brandName = first.brandName;
        }
        if (TextUtils.isEmpty(modelId)) {
            selectManaual();
        } else {
            ParseVinModelActivity.launch(this, modelId, modelPic, modelName, brandName);
        }
    }

    /**
     * 重新选择品牌车型
     */
    @OnClick(R.id.select_again)
    public void selectAgain() {
        selectManaual();
    }

    @Override
    public void onEvent(Object event) {
        // 车型列表页选中车型之后返回，显示所选车型
        if (event instanceof ParseVinEvent) {
            // Keeping the event lets next and selectNotAll read the manual pick, and the panel
            // switch below makes next prefer it over the list.
            parseVinEvent = (ParseVinEvent) event;
            showPanel(mParseVinAlready);
            mTxtVinAlReady.setText(vin);
            mTxtModelAlReady.setText(getModelText(parseVinEvent.brandName, parseVinEvent.modelName));
            mTxtTrimAlReady.setText(parseVinEvent.abbrCNName);
            // The MSRP is shown exactly as the event carries it, with no formatting.
            mTxtMSRPAlReady.setText(parseVinEvent.msrp);
            loadModelPic(parseVinEvent.modelLogo, mVinPicAlReady);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng resume and pause calls are paired across these two callbacks to bracket this
        // page's analytics session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
