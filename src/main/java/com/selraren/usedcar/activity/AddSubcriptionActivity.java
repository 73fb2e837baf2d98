/*
 * Lets the user build a used-car subscription from a set of filter rows and send it to the server.
 * Each row opens a selection fragment inside a right-hand drawer panel. The selection comes back
 * as an event to onEvent, which shows the label on the row and stores the value under a
 * "sub"-prefixed key through GlobalField. These keys are the shared state between event handling
 * and the submit action. addSub reads them back, turns them into a pipe-separated condition string
 * and a readable summary, and posts both. Choosing a new model clears the conditions that follow
 * it, and the reset action clears everything except the location, which it restores from the
 * located city.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.conf.Constant;
import com.selraren.usedcar.event.BrandModelEvent;
import com.selraren.usedcar.event.CarAgeEvent;
import com.selraren.usedcar.event.CarBodyTypeEvent;
import com.selraren.usedcar.event.CarBrandAttrEvent;
import com.selraren.usedcar.event.CarCCEvent;
import com.selraren.usedcar.event.CarColorEvent;
import com.selraren.usedcar.event.CarCountryEvent;
import com.selraren.usedcar.event.CarEuroEvent;
import com.selraren.usedcar.event.CarKiloEvent;
import com.selraren.usedcar.event.CarTradeTypeEvent;
import com.selraren.usedcar.event.CarTransmissionEvent;
import com.selraren.usedcar.event.CityEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.fragment.BrandFragment;
import com.selraren.usedcar.fragment.CarBodyTypeFragment;
import com.selraren.usedcar.fragment.CarBrandAttrsFragment;
import com.selraren.usedcar.fragment.CarCCFragment;
import com.selraren.usedcar.fragment.CarColorFragment;
import com.selraren.usedcar.fragment.CarCountryFragment;
import com.selraren.usedcar.fragment.CarEuroFragment;
import com.selraren.usedcar.fragment.CarKiloFragment;
import com.selraren.usedcar.fragment.CarStyleFragment;
import com.selraren.usedcar.fragment.CarTransmissionFragment;
import com.selraren.usedcar.fragment.CarYearFragment;
import com.selraren.usedcar.fragment.ProvinceFragment;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.SubCarListAddVo;
import com.selraren.usedcar.vo.v202.LetterCityVo;
import com.selraren.usedcar.widget.SubcribeItemLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Screen that collects subscription filters; BaseActivity supplies the layout, title, drawer hooks
 * and the onEvent callback that this class overrides.
 */
public class AddSubcriptionActivity extends BaseActivity {

    @BindView(R.id.btn_add_subscribe)
    Button btnAddSubscribe;
    @BindView(R.id.dl_drawer_layout)
    DrawerLayout dlDrawerLayout;
    @BindView(R.id.rl_cond_right)
    RelativeLayout rlCondRight;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.stl_brand)
    SubcribeItemLayout stlBrand;
    @BindView(R.id.stl_location)
    SubcribeItemLayout stlLocation;
    @BindView(R.id.stl_country)
    SubcribeItemLayout stlCountry;
    @BindView(R.id.stl_attrs)
    SubcribeItemLayout stlAttrs;
    @BindView(R.id.stl_body)
    SubcribeItemLayout stlBody;
    @BindView(R.id.stl_kilo)
    SubcribeItemLayout stlKilo;
    @BindView(R.id.stl_year)
    SubcribeItemLayout stlYear;
    @BindView(R.id.stl_transmission)
    SubcribeItemLayout stlTransmission;
    @BindView(R.id.stl_type)
    SubcribeItemLayout stlType;
    @BindView(R.id.stl_cc)
    SubcribeItemLayout stlCC;
    @BindView(R.id.stl_color)
    SubcribeItemLayout stlColor;
    @BindView(R.id.stl_euro)
    SubcribeItemLayout stlEuro;

    /**
     * Last displacement label received from a CarCCEvent, written in onEvent alongside the stored
     * subMindisp value.
     */
    private String ccDetail;

    /**
     * Starts the screen from any activity with a plain intent that carries no extras, because
     * every filter value is read from GlobalField rather than from the intent.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AddSubcriptionActivity.class);
        activity.startActivity(intent);
    }

    /**
     * View setup runs before data loading, because initData writes labels into the bound rows and
     * needs them in place first.
     */
    @Override
    protected void initAfterSetContentView() {
        initView();
        initData();
        setListener();
    }

    /**
     * Turns the header's spare text view into the reset action ("重置"); its click is routed to
     * subReset.
     */
    private void initView() {
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setTextColor(Color.parseColor("#2f8bfb"));
        tvMore.setText("重置");
    }

    private void initData() {
        resetDefaultConfig();
    }

    /**
     * Asks the v202 service for the id and short name of a city by its name, on the io scheduler,
     * and handles the reply on the main thread. A failed request is only logged and changes no
     * state.
     */
    private void getCurrLocCityInfo(String cityName) {
        JSONObject data = new JSONObject();
        data.put("cityName", cityName);

        UC202Service.createUCService()
                .getLocCityInfo(data)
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
                    }
                });
    }

    /**
     * A null reply is ignored without feedback, and any rCode other than "1" shows a toast saying
     * the city could not be read.
     */
    private void handleGetCurrLocCityResults(LetterCityVo letterCityVo) {
        if (letterCityVo != null) {
            if ("1".equals(letterCityVo.rCode)) {
                String cName = letterCityVo.data.abbrName;
                String cId = letterCityVo.data.id;

                stlLocation.setContent(cName);
                // The abbreviated name is stored as the subscription city name, so addSub later
                // sends this short form as cityName.
                GlobalField.saveField(AppContext.getContext(), "subSellCityId", cId);
                GlobalField.saveField(AppContext.getContext(), "subSellCityName", cName);
            } else {
                MyUtils.showToast("城市读取失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }

    /**
     * Restores every row and every "sub" key to its unfiltered state. The location is the
     * exception: it is seeded from the stored located city (bdLocCityName / bdLocCityId).
     */
    private void resetDefaultConfig() {
        // If no located city was saved, both values are null. The location row then gets a null
        // label and subSellCityId stays empty, so addSub falls back to nationwide.
        String cName = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityName", null);
        String cId = GlobalField.restoreFieldString(AppContext.getContext(), "bdLocCityId", null);
        stlLocation.setContent(cName);
        GlobalField.saveField(AppContext.getContext(), "subSellCityId", cId);
        GlobalField.saveField(AppContext.getContext(), "subSellCityName", cName);

        // "不限" is the shared "no limit" label; onEvent compares against this same text to decide
        // whether to clear a stored value.
        stlCountry.setContent("不限");
        stlAttrs.setContent("不限");
        stlBrand.setContent("不限");
        stlBody.setContent("不限");
        stlKilo.setContent("不限");
        stlYear.setContent("不限");
        stlTransmission.setContent("不限");
        stlType.setContent("不限");
        stlCC.setContent("不限");
        stlColor.setContent("不限");
        stlEuro.setContent("不限");

        // String conditions are cleared to "" because addSub skips any empty key; see below for
        // numeric ranges.
        GlobalField.saveField(AppContext.getContext(), "subBDeptEng", "");
        GlobalField.saveField(AppContext.getContext(), "subBDeptChn", "");
        GlobalField.saveField(AppContext.getContext(), "subOBProperty", "");
        GlobalField.saveField(AppContext.getContext(), "subBrandId", "");
        GlobalField.saveField(AppContext.getContext(), "subModelId", "");
        GlobalField.saveField(AppContext.getContext(), "subModelName", "");
        GlobalField.saveField(AppContext.getContext(), "subBodyTypeName", "");
        GlobalField.saveField(AppContext.getContext(), "subBodyTypeId", "");
        // Mileage and age ranges use -1 as "not set". addSub only sends a range when both its
        // bounds differ from -1.
        GlobalField.saveField(AppContext.getContext(), "subMaxMileage", -1);
        GlobalField.saveField(AppContext.getContext(), "subMinMileage", -1);
        GlobalField.saveField(AppContext.getContext(), "subMaxUCAge", -1);
        GlobalField.saveField(AppContext.getContext(), "subMinUCAge", -1);
        GlobalField.saveField(AppContext.getContext(), "subTransTypeID", "");
        GlobalField.saveField(AppContext.getContext(), "subTransTypeName", "");
        GlobalField.saveField(AppContext.getContext(), "subB2C2P", "");
        GlobalField.saveField(AppContext.getContext(), "subMaxdisp", "");
        GlobalField.saveField(AppContext.getContext(), "subMindisp", "");
        GlobalField.saveField(AppContext.getContext(), "subColor", "");
        GlobalField.saveField(AppContext.getContext(), "subColorId", "");
        GlobalField.saveField(AppContext.getContext(), "subEmiss", "");
        GlobalField.saveField(AppContext.getContext(), "subEmissId", "");
    }

    /**
     * Clears the conditions shown below the model row whenever a new model is picked. Brand,
     * model, location, country and attribute values are kept. Body, transmission, displacement and
     * emission pickers are loaded per model, which is why a model change must not leave their old
     * ids behind.
     */
    private void resetDefaultByModel() {
        stlBody.setContent("不限");
        stlKilo.setContent("不限");
        stlYear.setContent("不限");
        stlTransmission.setContent("不限");
        stlType.setContent("不限");
        stlCC.setContent("不限");
        stlColor.setContent("不限");
        stlEuro.setContent("不限");

        GlobalField.saveField(AppContext.getContext(), "subBodyTypeName", "");
        GlobalField.saveField(AppContext.getContext(), "subBodyTypeId", "");
        GlobalField.saveField(AppContext.getContext(), "subMaxMileage", -1);
        GlobalField.saveField(AppContext.getContext(), "subMinMileage", -1);
        GlobalField.saveField(AppContext.getContext(), "subMaxUCAge", -1);
        GlobalField.saveField(AppContext.getContext(), "subMinUCAge", -1);
        GlobalField.saveField(AppContext.getContext(), "subTransTypeID", "");
        GlobalField.saveField(AppContext.getContext(), "subTransTypeName", "");
        GlobalField.saveField(AppContext.getContext(), "subB2C2P", "");
        GlobalField.saveField(AppContext.getContext(), "subMaxdisp", "");
        GlobalField.saveField(AppContext.getContext(), "subMindisp", "");
        GlobalField.saveField(AppContext.getContext(), "subColor", "");
        GlobalField.saveField(AppContext.getContext(), "subColorId", "");
        GlobalField.saveField(AppContext.getContext(), "subEmiss", "");
        GlobalField.saveField(AppContext.getContext(), "subEmissId", "");
    }

    private void setListener() {

    }

    /**
     * Bound to the header text view set up in initView, and restores the full default state,
     * including the located city.
     */
    @OnClick(R.id.tv_more)
    public void subReset() {
        resetDefaultConfig();
    }

    /**
     * Builds and sends a subscription from the stored "sub" keys. subCondition collects key=value
     * pairs and otherPro collects readable range and transmission labels. Every append ends with
     * "|", which trimParams relies on to strip the last separator.
     */
    @OnClick(R.id.btn_add_subscribe)
    public void addSub() {
        StringBuilder subCondition = new StringBuilder();
        StringBuilder otherPro = new StringBuilder();
        String cityName = GlobalField.restoreFieldString(AppContext.getContext(), "subSellCityName", null);
        String modelName = GlobalField.restoreFieldString(AppContext.getContext(), "subModelName", null);

        // A model is required. Without one the user gets a toast and nothing is sent.
        if (TextUtils.isEmpty(modelName)) {
            MyUtils.showToast("请先选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
            return;
        }
        // An empty city id means the nationwide option, so SellCityId is left out and cityName is
        // sent as "全国".
        String cityId = GlobalField.restoreFieldString(AppContext.getContext(), "subSellCityId", null);
        if (!TextUtils.isEmpty(cityId)) {
            subCondition.append("SellCityId").append("=").append(cityId).append("|");
        } else {
            cityName = "全国";
        }

        // Only the English country code goes into the condition; the pair is added when that code
        // is not empty.
        String subCountry = GlobalField.restoreFieldString(AppContext.getContext(), "subBDeptEng", null);
        if (!TextUtils.isEmpty(subCountry)) {
            subCondition.append("BDept").append("=").append(subCountry).append("|");
            GlobalField.restoreFieldString(AppContext.getContext(), "subBDeptChn", null);
        }

        // The brand attribute is sent by its display name, because onEvent stores attrName under
        // subOBProperty.
        String subAttr = GlobalField.restoreFieldString(AppContext.getContext(), "subOBProperty", null);
        if (!TextUtils.isEmpty(subAttr)) {
            subCondition.append("OBProperty").append("=").append(subAttr).append("|");
        }

        // modelName is non-empty here, since the empty case returned above, so BrandId and ModelId
        // are added on every request that gets this far.
        if (!TextUtils.isEmpty(modelName)) {
            String bId = GlobalField.restoreFieldString(AppContext.getContext(), "subBrandId", null);
            String mId = GlobalField.restoreFieldString(AppContext.getContext(), "subModelId", null);
            subCondition.append("BrandId").append("=").append(bId).append("|")
                    .append("ModelId").append("=").append(mId).append("|");

        }

        // The body type is sent by its code, and only when a code was stored.
        String subBodyType = GlobalField.restoreFieldString(AppContext.getContext(), "subBodyTypeId", null);
        if (!TextUtils.isEmpty(subBodyType)) {
            GlobalField.restoreFieldString(AppContext.getContext(), "subBodyTypeName", null);
            subCondition.append("BodyTypeId").append("=").append(subBodyType).append("|");

        }

        // Both bounds must be set. For example, min 2 and max 5 yields
        // "MaxMileage=5|MinMileage=2|" in the condition and "2~5万公里|" in the summary.
        int maxMile = GlobalField.restoreFieldInt(AppContext.getContext(), "subMaxMileage", -1);
        int minMile = GlobalField.restoreFieldInt(AppContext.getContext(), "subMinMileage", -1);
        if (maxMile != -1 && minMile != -1) {
            subCondition.append("MaxMileage").append("=").append(maxMile).append("|")
                    .append("MinMileage").append("=").append(minMile).append("|");
            // The pairs (5, 30) and (0, 1) are shown as open-ended labels ("more than 5" and "less
            // than 1", in units of ten thousand km); every other pair is printed as "min~max".
            if (maxMile == 30 && minMile == 5) {
                otherPro.append("大于5万公里").append("|");
            } else if (minMile == 0 && maxMile == 1) {
                otherPro.append("小于1万公里").append("|");
            } else {
                otherPro.append(minMile).append("~").append(maxMile).append("万公里").append("|");
            }
        }

        // Vehicle age follows the same rule as mileage: both bounds must differ from -1, and the
        // unit is years.
        int maxAge = GlobalField.restoreFieldInt(AppContext.getContext(), "subMaxUCAge", -1);
        int minAge = GlobalField.restoreFieldInt(AppContext.getContext(), "subMinUCAge", -1);
        if (maxAge != -1 && minAge != -1) {
            subCondition.append("MaxUCAge").append("=").append(maxAge).append("|")
                    .append("MinUCAge").append("=").append(minAge).append("|");
            // (5, 30) and (0, 1) again become open-ended labels. For example, min 1 and max 3
            // gives "1~3年|".
            if (maxAge == 30 && minAge == 5) {
                otherPro.append("大于5年").append("|");
            } else if (minAge == 0 && maxAge == 1) {
                otherPro.append("小于1年").append("|");
            } else {
                otherPro.append(minAge).append("~").append(maxAge).append("年").append("|");
            }
        }

        // The transmission id is sent under the recordId key, and its name also goes into the
        // readable summary.
        String subTransId = GlobalField.restoreFieldString(AppContext.getContext(), "subTransTypeID", null);
        String subTransName = GlobalField.restoreFieldString(AppContext.getContext(), "subTransTypeName", null);
        if (!TextUtils.isEmpty(subTransId)) {
            subCondition.append("recordId").append("=").append(subTransId).append("|");
            otherPro.append(subTransName).append("|");
        }

        // The displacement id is read from subMaxdisp, where onEvent stores the CarCCEvent id. It
        // is also sent as a recordId pair, so the condition can carry several recordId entries.
        String ccId = GlobalField.restoreFieldString(AppContext.getContext(), "subMaxdisp", null);
        GlobalField.restoreFieldString(AppContext.getContext(), "subMindisp", null);
        if (!TextUtils.isEmpty(ccId)) {
            subCondition.append("recordId").append("=").append(ccId).append("|");
        }

        // Emission is tested on its stored name but sends its stored id, also under recordId.
        String subEuroName = GlobalField.restoreFieldString(AppContext.getContext(), "subEmiss", null);
        String subEuroId = GlobalField.restoreFieldString(AppContext.getContext(), "subEmissId", null);
        if (!TextUtils.isEmpty(subEuroName)) {
            subCondition.append("recordId").append("=").append(subEuroId).append("|");
        }

        // Colour likewise tests the name and sends the id, under ColorId.
        String subColorName = GlobalField.restoreFieldString(AppContext.getContext(), "subColor", null);
        String subColorId = GlobalField.restoreFieldString(AppContext.getContext(), "subColorId", null);
        if (!TextUtils.isEmpty(subColorName)) {
            subCondition.append("ColorId").append("=").append(subColorId).append("|");
        }

        // The trade type is sent by its display name, because onEvent stores tradeName under
        // subB2C2P.
        String tradeType = GlobalField.restoreFieldString(AppContext.getContext(), "subB2C2P", null);
        if (!TextUtils.isEmpty(tradeType)) {
            subCondition.append("Type").append("=").append(tradeType).append("|");
        }

        // For example, "SellCityId=12|BrandId=3|ModelId=7|" becomes
        // "SellCityId=12|BrandId=3|ModelId=7" once the trailing pipe is removed.
        String paramsSubCondition = trimParams(subCondition.toString());
        String paramsOtherPro = trimParams(otherPro.toString());
        MyLog.d("sub city name >>> " + cityName);
        MyLog.d("sub model name >>> " + modelName);
        MyLog.d("sub subCondition >>> " + paramsSubCondition);
        MyLog.d("sub otherPro >>> " + paramsOtherPro);

        // The request body has four string fields: the trimmed condition, city name, model name
        // and trimmed summary. The summary can be "" when no range or transmission was chosen.
        Map<String, String> map = new HashMap<>();
        map.put("subCondition", trimParams(subCondition.toString()));
        map.put("cityName", cityName);
        map.put("modelName", modelName);
        map.put("otherPro", trimParams(otherPro.toString()));
        // Posts through the test service instance on the io scheduler and handles the reply on the
        // main thread; a network or parse failure shows the failure toast.
        UCService.createTestUCService().
                addUserSubscribe(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubCarListAddVo>() {
                    @Override
                    public void call(SubCarListAddVo subCarListAddVo) {
                        handleAddSubResults(subCarListAddVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("add sub car error >>> " + throwable.getMessage());
                        MyUtils.showToast("订阅失败", AppContext.getContext());
                    }
                });
    }

    /**
     * rcode "1" closes the screen. Any other code shows the failure toast, and a null reply does
     * nothing.
     */
    private void handleAddSubResults(SubCarListAddVo subCarListAddVo) {
        if (subCarListAddVo != null) {
            if ("1".equals(subCarListAddVo.rcode)) {
                finish();
            } else {
                MyUtils.showToast("订阅失败", AppContext.getContext());
            }
        }
    }

    /**
     * Removes everything from the last "|" on. Empty or null input returns "". Both builders in
     * addSub end each entry with "|", so any non-empty input has a pipe and the index is never -1.
     */
    private String trimParams(String params) {
        String s = "";
        if (!TextUtils.isEmpty(params)) {
            int index = params.lastIndexOf("|");
            s = params.substring(0, index);
        }

        return s;
    }

    /**
     * Receives the selections made in the drawer fragments and the close request. Each branch
     * updates its row label and the matching "sub" keys. A "不限" choice clears those keys so addSub
     * omits the condition.
     */
    @Override
    public void onEvent(Object event) {
        // A close request hides the drawer panel without changing any stored selection.
        if (event instanceof SlidingCloseEvent) {
            dlDrawerLayout.closeDrawer(rlCondRight);
        } else if (event instanceof BrandModelEvent) {
            // The ids are read from the unprefixed brandId and modelId keys, so those must already
            // hold the picked brand and model when this event arrives.
            String modelName = ((BrandModelEvent) event).modelName;
            stlBrand.setContent(modelName);

            String bid = GlobalField.restoreFieldString(AppContext.getContext(), "brandId", null);
            String mid = GlobalField.restoreFieldString(AppContext.getContext(), "modelId", null);
            GlobalField.saveField(AppContext.getContext(), "subModelName", modelName);
            GlobalField.saveField(AppContext.getContext(), "subBrandId", bid);
            // The new model makes the earlier dependent selections meaningless, so they are
            // cleared right after the new ids are saved.
            GlobalField.saveField(AppContext.getContext(), "subModelId", mid);
            //重置配置
            resetDefaultByModel();
        } else if (event instanceof CityEvent) {
            // The nationwide choice stores an empty id but keeps the name, so addSub sends no
            // SellCityId and passes "全国" as the city.
            String cityName = ((CityEvent) event).cityName;
            String cityId = ((CityEvent) event).cityId;
            stlLocation.setContent(cityName);

            if ("全国".equals(cityName)) {
                GlobalField.saveField(AppContext.getContext(), "subSellCityId", "");
                GlobalField.saveField(AppContext.getContext(), "subSellCityName", cityName);

            } else {
                GlobalField.saveField(AppContext.getContext(), "subSellCityId", cityId);
                GlobalField.saveField(AppContext.getContext(), "subSellCityName", cityName);

            }

        } else if (event instanceof CarCountryEvent) {
            // The country row shows the name, while the code is what gets sent.
            String countryName = ((CarCountryEvent) event).countryName;
            String countryCode = ((CarCountryEvent) event).countryCode;
            stlCountry.setContent(countryName);

            // "不限" clears only the English code. addSub checks only that code, so the Chinese name
            // left in subBDeptChn does not affect the request.
            if ("不限".equals(countryName)) {
                GlobalField.saveField(AppContext.getContext(), "subBDeptEng", "");
            } else {
                GlobalField.saveField(AppContext.getContext(), "subBDeptEng", countryCode);
                GlobalField.saveField(AppContext.getContext(), "subBDeptChn", countryName);
            }

        } else if (event instanceof CarBrandAttrEvent) {
            // The attribute has no separate id, so its display name is the stored value.
            String attrName = ((CarBrandAttrEvent) event).attrName;
            stlAttrs.setContent(attrName);

            if ("不限".equals(attrName)) {
                GlobalField.saveField(AppContext.getContext(), "subOBProperty", "");
            } else {
                GlobalField.saveField(AppContext.getContext(), "subOBProperty", attrName);
            }
        } else if (event instanceof CarBodyTypeEvent) {
            // A real body type stores both code and name; "不限" clears only the code, which is the
            // key addSub checks.
            String bodyTypeName = ((CarBodyTypeEvent) event).bodyTypeName;
            String bodyTypeCode = ((CarBodyTypeEvent) event).bodyTypeCode;
            stlBody.setContent(bodyTypeName);

            if ("不限".equals(bodyTypeName)) {
                GlobalField.saveField(AppContext.getContext(), "subBodyTypeId", "");
            } else {
                GlobalField.saveField(AppContext.getContext(), "subBodyTypeId", bodyTypeCode);
                GlobalField.saveField(AppContext.getContext(), "subBodyTypeName", bodyTypeName);
            }
        } else if (event instanceof CarKiloEvent) {
            // The label decides whether the range counts. "不限" writes -1 to both bounds and
            // ignores the event's numbers, otherwise both numbers are stored as given.
            String kiloDetail = ((CarKiloEvent) event).kiloDetail;
            int maxMileage = ((CarKiloEvent) event).maxMileage;
            int minMileage = ((CarKiloEvent) event).minMileage;

            stlKilo.setContent(kiloDetail);

            if ("不限".equals(kiloDetail)) {
                GlobalField.saveField(AppContext.getContext(), "subMaxMileage", -1);
                GlobalField.saveField(AppContext.getContext(), "subMinMileage", -1);
            } else {
                GlobalField.saveField(AppContext.getContext(), "subMaxMileage", maxMileage);
                GlobalField.saveField(AppContext.getContext(), "subMinMileage", minMileage);
            }

        } else if (event instanceof CarAgeEvent) {
            // Same handling as mileage, with -1 marking an unset age bound.
            String ageDetail = ((CarAgeEvent) event).ageDetail;
            int maxUCAge = ((CarAgeEvent) event).maxUCAge;
            int minUCAge = ((CarAgeEvent) event).minUCAge;

            stlYear.setContent(ageDetail);

            if ("不限".equals(ageDetail)) {
                GlobalField.saveField(AppContext.getContext(), "subMaxUCAge", -1);
                GlobalField.saveField(AppContext.getContext(), "subMinUCAge", -1);
            } else {
                GlobalField.saveField(AppContext.getContext(), "subMaxUCAge", maxUCAge);
                GlobalField.saveField(AppContext.getContext(), "subMinUCAge", minUCAge);
            }

        } else if (event instanceof CarTransmissionEvent) {
            // Both id and name are cleared on "不限", because addSub sends the id and appends the
            // name to the summary.
            String tName = ((CarTransmissionEvent) event).transmissionName;
            String tid = ((CarTransmissionEvent) event).transmissionId;
            stlTransmission.setContent(tName);
            if ("不限".equals(tName)) {
                GlobalField.saveField(AppContext.getContext(), "subTransTypeID", "");
                GlobalField.saveField(AppContext.getContext(), "subTransTypeName", "");
            } else {
                GlobalField.saveField(AppContext.getContext(), "subTransTypeID", tid);
                GlobalField.saveField(AppContext.getContext(), "subTransTypeName", tName);
            }

        } else if (event instanceof CarTradeTypeEvent) {
            // The trade type has no id, so the display name itself is stored and sent.
            String tradeName = ((CarTradeTypeEvent) event).tradeName;
            stlType.setContent(tradeName);
            if ("不限".equals(tradeName)) {
                GlobalField.saveField(AppContext.getContext(), "subB2C2P", "");
            } else {
                GlobalField.saveField(AppContext.getContext(), "subB2C2P", tradeName);
            }

        } else if (event instanceof CarCCEvent) {

            // The label is kept in the ccDetail field and also stored as subMindisp, while the id
            // goes into subMaxdisp, the key that addSub tests and sends.
            ccDetail = ((CarCCEvent) event).ccDetail;
            String ccId = ((CarCCEvent) event).ccId;
            stlCC.setContent(ccDetail);
            // The "不限" case writes null rather than "", but addSub treats both as empty through
            // TextUtils.isEmpty.
            if ("不限".equals(ccDetail)) {
                GlobalField.saveField(AppContext.getContext(), "subMindisp", null);
                GlobalField.saveField(AppContext.getContext(), "subMaxdisp", null);
            } else {
                GlobalField.saveField(AppContext.getContext(), "subMindisp", ccDetail);
                GlobalField.saveField(AppContext.getContext(), "subMaxdisp", ccId);
            }

        } else if (event instanceof CarEuroEvent) {
            // Emission keeps name and id together. addSub tests the name and sends the id, so both
            // are cleared on "不限".
            String euroName = ((CarEuroEvent) event).euroName;
            String euroId = ((CarEuroEvent) event).euroId;
            stlEuro.setContent(euroName);
            if ("不限".equals(euroName)) {
                GlobalField.saveField(AppContext.getContext(), "subEmiss", "");
                GlobalField.saveField(AppContext.getContext(), "subEmissId", "");
            } else {
                GlobalField.saveField(AppContext.getContext(), "subEmiss", euroName);
                GlobalField.saveField(AppContext.getContext(), "subEmissId", euroId);
            }


        } else if (event instanceof CarColorEvent) {
            // Colour follows the emission pattern: name for the test, id for the request.
            String colorName = ((CarColorEvent) event).colorName;
            String colorId = ((CarColorEvent) event).colorId;
            stlColor.setContent(colorName);
            if ("不限".equals(colorName)) {
                GlobalField.saveField(AppContext.getContext(), "subColor", "");
                GlobalField.saveField(AppContext.getContext(), "subColorId", "");
            } else {
                GlobalField.saveField(AppContext.getContext(), "subColor", colorName);
                GlobalField.saveField(AppContext.getContext(), "subColorId", colorId);

            }

        }
    }

    /**
     * Opens the brand and model picker in the drawer. The fragment is replaced on each click
     * rather than reused.
     */
    @OnClick(R.id.stl_brand)
    public void selectCarBrand() {
        dlDrawerLayout.openDrawer(rlCondRight);
        // Marks the brand selection as coming from the subscription screen; the fragment reads
        // this flag.
        GlobalField.saveField(AppContext.getContext(), "isBrandModelFromSub", true);
        BrandFragment brandFragment = new BrandFragment();
        Bundle flag = new Bundle();
        // isSingle is false, the argument BrandFragment receives when opened from this screen.
        flag.putBoolean("isSingle", false);
        brandFragment.setArguments(flag);

        // Replacing the single container means only one picker is ever shown in the drawer at a
        // time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, brandFragment)
                .commit();
    }

    /**
     * Opens the province picker, tagged with the filter address mode so the picker knows where to
     * send its result.
     */
    @OnClick(R.id.stl_location)
    public void selectLocation() {
        dlDrawerLayout.openDrawer(rlCondRight);
        ProvinceFragment pf = new ProvinceFragment();
        Bundle data = new Bundle();
        data.putInt("addressKey", Constant.ADDRESS_FILTER_FLAG);
        pf.setArguments(data);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, pf)
                .commit();
    }

    /**
     * Country, attribute, trade type, colour, mileage and year pickers need no model and open
     * directly.
     */
    @OnClick(R.id.stl_country)
    public void selectCarCountry() {
        dlDrawerLayout.openDrawer(rlCondRight);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container,
                new CarCountryFragment()).commit();
    }

    @OnClick(R.id.stl_attrs)
    public void selectBrandsAttrs() {
        dlDrawerLayout.openDrawer(rlCondRight);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container,
                new CarBrandAttrsFragment()).commit();
    }

    /**
     * Body type options depend on the model, so this picker requires subModelId and passes it to
     * the fragment.
     */
    @OnClick(R.id.stl_body)
    public void selectBody() {
        String modelId = GlobalField.restoreFieldString(AppContext.getContext(), "subModelId", null);
        if (TextUtils.isEmpty(modelId)) {
            MyUtils.showToast("请先选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
            return;
        }

        // The drawer opens only after the model check passes, so a missing model leaves the panel
        // closed.
        dlDrawerLayout.openDrawer(rlCondRight);
        CarBodyTypeFragment typeFragment = new CarBodyTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("usedCarModelId", modelId);
        typeFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container,
                typeFragment).commit();
    }

    /**
     * Transmission options are also model-specific, so it needs the same model check and model id
     * argument.
     */
    @OnClick(R.id.stl_transmission)
    public void selectTransmission() {
        String modelId = GlobalField.restoreFieldString(AppContext.getContext(), "subModelId", null);
        if (TextUtils.isEmpty(modelId)) {
            MyUtils.showToast("请先选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
            return;
        }

        dlDrawerLayout.openDrawer(rlCondRight);
        CarTransmissionFragment transmissionFragment = new CarTransmissionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("usedCarModelId", modelId);
        transmissionFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container,
                transmissionFragment).commit();
    }

    /**
     * Trade type picker; its result comes back as a CarTradeTypeEvent.
     */
    @OnClick(R.id.stl_type)
    public void selectType() {
        dlDrawerLayout.openDrawer(rlCondRight);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container,
                new CarStyleFragment()).commit();
    }

    /**
     * Displacement choices are model-specific, so this picker has the same guard and model id
     * argument.
     */
    @OnClick(R.id.stl_cc)
    public void selectCarCC() {
        String modelId = GlobalField.restoreFieldString(AppContext.getContext(), "subModelId", null);
        if (TextUtils.isEmpty(modelId)) {
            MyUtils.showToast("请先选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
            return;
        }
        dlDrawerLayout.openDrawer(rlCondRight);
        CarCCFragment ccFragment = new CarCCFragment();
        Bundle bundle = new Bundle();
        bundle.putString("usedCarModelId", modelId);
        ccFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, ccFragment)
                .commit();
    }

    /**
     * Colour picker, with no model requirement.
     */
    @OnClick(R.id.stl_color)
    public void selectCarColor() {
        dlDrawerLayout.openDrawer(rlCondRight);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarColorFragment())
                .commit();
    }

    /**
     * Emission standard picker; it needs a model and gets its id.
     */
    @OnClick(R.id.stl_euro)
    public void selectCarEuro() {
        String modelId = GlobalField.restoreFieldString(AppContext.getContext(), "subModelId", null);
        if (TextUtils.isEmpty(modelId)) {
            MyUtils.showToast("请先选择一个车型", Toast.LENGTH_SHORT, AppContext.getContext());
            return;
        }
        dlDrawerLayout.openDrawer(rlCondRight);
        CarEuroFragment euroFragment = new CarEuroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("usedCarModelId", modelId);
        euroFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, euroFragment)
                .commit();
    }

    /**
     * Mileage picker; it returns the label with both bounds, and onEvent stores them as a range.
     */
    @OnClick(R.id.stl_kilo)
    public void selectCarKilo() {
        dlDrawerLayout.openDrawer(rlCondRight);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarKiloFragment())
                .commit();
    }

    /**
     * Age picker; it returns the label with age bounds, and onEvent stores them under subMaxUCAge
     * and subMinUCAge.
     */
    @OnClick(R.id.stl_year)
    public void selectCarYear() {
        dlDrawerLayout.openDrawer(rlCondRight);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new CarYearFragment())
                .commit();
    }

    /**
     * Lets BaseActivity or a fragment close the drawer directly, the same result as a
     * SlidingCloseEvent.
     */
    @Override
    public void closePanel() {
        dlDrawerLayout.closeDrawer(rlCondRight);
    }

    /**
     * This layout must contain every view bound above, including the drawer and the
     * fl_fragment_container that the pickers are placed into.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_subscription;
    }

    /**
     * The title is read from string resources through the application context.
     */
    @Override
    protected String getActivityTitle() {
        return AppContext.getContext().getResources().getString(R.string.title_activity_add_subscription_car);
    }

    /**
     * The analytics session is resumed after the base class has run its own onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * The analytics session is paused in step with the activity's pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
