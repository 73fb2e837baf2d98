/*
 * Lets the user pick a car brand, then a model, and in valuation mode a trim, using lists fetched
 * from the UC202 service. init reads the launch extras into mode flags, puts the hot-brand grid in
 * a header of the brand list and starts the hot-brand and full-brand requests. Tapping a brand
 * opens the right-hand drawer and loads that brand's models into bModelList. Every request runs on
 * the io scheduler and delivers on the main thread, where the handlers fill the shared lists and
 * adapters. A model tap then posts an EventBus event, sets result 100 and finishes, opens another
 * screen, or loads trims into the expandable list, depending on which flags are set.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.BrandAdapter;
import com.selraren.usedcar.adapter.BrandModelAdapter;
import com.selraren.usedcar.adapter.BrandModelTypeExAdapter;
import com.selraren.usedcar.adapter.HotBrandAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.event.BrandEvent;
import com.selraren.usedcar.event.BrandModelEvent;
import com.selraren.usedcar.event.BrandModelTypeEvent;
import com.selraren.usedcar.utils.BrandComparator;
import com.selraren.usedcar.utils.CharacterParser;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.BrandModelVo;
import com.selraren.usedcar.vo.v202.BrandVo;
import com.selraren.usedcar.vo.v202.HotBrandVo;
import com.selraren.usedcar.vo.v202.RefreshTrimListVo;
import com.selraren.usedcar.widget.LetterBar;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * setListener registers this class for letter-bar touches and for brand-list clicks and scrolling.
 * Those callbacks all rely on the header view sitting at position 0 of lvBrands.
 */
public class NewCarMarketActivity extends BaseActivity implements LetterBar.OnTouchLetterChangedListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.title_bar_layout)
    FrameLayout mTitleLayout;
    @BindView(R.id.iv_new_car_market_brand_pic)
    ImageView ivNewCarMarketBrandPic;
    @BindView(R.id.tv_curr_brand)
    TextView tvCurrBrand;
    @BindView(R.id.lv_brands)
    ListView lvBrands;
    @BindView(R.id.lv_curr_car_factory)
    ListView lvCurrCarFactory;
    @BindView(R.id.letterBar)
    LetterBar letterBar;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.dl_drawer)
    DrawerLayout dlDrawer;
    @BindView(R.id.brand_layout)
    LinearLayout mBrandLayout;
    @BindView(R.id.elv_model_type)
    ExpandableListView elvModelType;

    private GridView gvHotBrand;
    private BrandComparator comparator;
    private BrandAdapter adapter;
    private HotBrandAdapter hotBrandAdapter;
    private BrandModelAdapter brandModelAdapter;
    private String brandName;

    /**
     * Brands from every group of the brand tree, flattened in sorted group order. Brand list
     * positions map onto this list shifted by one, because the header takes position 0.
     */
    private List<BrandVo.Brand> totalBrandList = new ArrayList<>();
    private List<HotBrandVo.Data> brandList;
    /**
     * Models of the selected brand across all manufacturer groups. The model list adapter and the
     * model click handler share it, and it is cleared before each new brand's models are added.
     */
    private List<BrandModelVo.Data.ModelSet> bModelList = new ArrayList<>();
    private List<RefreshTrimListVo.LetterData> mTypeList = new ArrayList<>();
    private CharacterParser parser;
    /**
     * Maps a group index to that group's trims, built in the same order as mTypeList, so
     * expandable list positions index straight into it.
     */
    private Map<Integer, List<RefreshTrimListVo.LetterData.Trim>> maps;
    /**
     * Selection handed to the trim adapter; both values start at -1.
     */
    private int selectedGroupId = -1, selectedChildId = -1;

    /**
     * Only read when hasBrandId is true. In that case a model tap opens ParseVinModelActivity when
     * this is true, and otherwise posts a BrandModelEvent that carries brandName.
     */
    private boolean isToParseVINModel;
    /**
     * Read from the pvAnalysisFail extra. When true, brand taps also post a BrandEvent, and model
     * taps take the first branch of the model click handler, ahead of the other two flags.
     */
    private boolean hasBrandId;
    /**
     * This flag and the next one decide what a model tap does only when hasBrandId is false;
     * home-source mode is checked before valuation mode.
     */
    private boolean isFromHomeCarSrcFragment;
    private boolean isFromValuationFragment;

    @BindString(R.string.title_activity_new_car_market)
    String title;

    /**
     * Starts the screen with no extras, so every mode flag stays false and a model tap opens
     * NewCarActivity.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, NewCarMarketActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initAfterSetContentView() {
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.drawable.icon_market_search);
        // The comparator is created before init issues the brand request whose handler sorts with
        // it.
        comparator = new BrandComparator();
        parser = CharacterParser.getInstance();
        init();
        setListener();
    }

    private void init() {
        String brandLogo = null, brandId = null;
        // getExtras returns null when the intent has no extras. Any extra at all, including
        // formHomeCarSrcFragment, makes this branch run, hiding the search icon and replacing the
        // title. Keys that are absent read as false or null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hasBrandId = bundle.getBoolean("pvAnalysisFail");
            isToParseVINModel = bundle.getBoolean("toParseVINModel");
            brandLogo = bundle.getString("pvBrandLogo");
            brandId = bundle.getString("pvBrandId");
            brandName = bundle.getString("pvBrandName");
            ivMore.setVisibility(View.GONE);
            tvTitle.setText("品牌车型");
            MyLog.d("has brand id >>>>> " + hasBrandId);
        }

        // Home-source mode shows a text button that clears the model filter. It posts a
        // BrandModelEvent with a null id and name, sets result 100 and finishes.
        boolean isBack = getIntent().getBooleanExtra("formHomeCarSrcFragment", false);
        if (isBack) {
            isFromHomeCarSrcFragment = true;
            tvTitle.setText("品牌车型");
            ivMore.setVisibility(View.GONE);
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setTextColor(getResources().getColor(R.color.blue));
            tvMore.setText("不限");
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrandModelEvent bmEvent = new BrandModelEvent();
                    bmEvent.modelId = null;
                    bmEvent.modelName = null;
                    EventBus.getDefault().post(bmEvent);
                    setResult(100);
                    finish();
                }
            });
        }

        // Valuation mode only restyles the title bar here. Its change in behaviour is in the model
        // click handler, which loads trims instead of returning at once.
        boolean isBackFromValuationFragment = getIntent().getBooleanExtra("fromValuationFragment", false);
        if (isBackFromValuationFragment) {
            isFromValuationFragment = true;
            tvTitle.setText("选择车型");
            tvTitle.setTextColor(Color.WHITE);
            ivMore.setVisibility(View.GONE);
            mTitleLayout.setBackgroundColor(Color.BLACK);
            ivBack.setImageResource(R.drawable.icon_dealer_quote_up_gaitubao);
        }

        // The header is added here, before the brand response handler sets the list adapter.
        // Because of it, every brand row sits one position below its index in totalBrandList.
        View headView = View.inflate(AppContext.getContext(), R.layout.head_view_fm_market, null);
        gvHotBrand = (GridView) headView.findViewById(R.id.gv_hot_brand);
        lvBrands.addHeaderView(headView);
        // Locked closed so the user cannot swipe it open. The code opens it with openDrawer when a
        // brand is chosen or when a brand id was passed in.
        dlDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        letterBar.setTextView(tvDialog);
        getNewCarHotBrandFromServer();
        getBrandsFromServer();
        // A brand id from the caller skips brand picking. The drawer opens at once with that
        // brand's logo and name, and its models are requested.
        if (!TextUtils.isEmpty(brandId)) {
            dlDrawer.openDrawer(llRight);
            if (!TextUtils.isEmpty(brandLogo)) {
                Picasso.with(AppContext.getContext())
                        .load(brandLogo)
                        .placeholder(R.drawable.icon_brand_default)
                        .error(R.drawable.icon_brand_default)
                        .into(ivNewCarMarketBrandPic);
            }
            tvCurrBrand.setText(brandName);
            getModelByBrandId(brandId);
        }
    }

    @OnClick(R.id.iv_more)
    public void carSearch() {
        // Opens SearchActivity with the argument "1".
        SearchActivity.launch(this, "1");
    }

    /*
     *得到全部品牌
     */
    private void getBrandsFromServer() {
        // Failures are only logged, so the brand list stays empty and the brand adapter stays
        // null.
        UC202Service.createUCService().getBrandTree()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BrandVo>() {
                    @Override
                    public void call(BrandVo brandVo) {
                        handleGetBrandsResults(brandVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get all brands error >>> " + throwable.getMessage());
                    }
                });
    }

    /*
     *处理得到全部按数据
    */
    private void handleGetBrandsResults(BrandVo brandVo) {
        // Only rCode "1" counts as success. Any other code, a null response or null data leaves
        // the list unchanged and shows no message.
        if (brandVo != null && "1".equals(brandVo.rCode)) {
            List<BrandVo.Data> data = brandVo.data;
            if (data != null) {
                // The groups are sorted in place before flattening, so totalBrandList follows the
                // comparator's group order. For example, groups ordered A then B, holding [a1, a2]
                // and [b1], give [a1, a2, b1].
                initBrandsList(data);
                for (int i = 0; i < data.size(); i++) {
                    totalBrandList.addAll(data.get(i).brandSet);
                }
                adapter = new BrandAdapter(this, totalBrandList);
                lvBrands.setAdapter(adapter);
            }
        }
    }

    /*
    * 初始化品牌
   */
    private void initBrandsList(List<BrandVo.Data> totalBrandList) {
        // The parameter hides the field of the same name, so this sorts the response's group list
        // and not the flattened brands.
        Collections.sort(totalBrandList, comparator);
    }


    /*
     *
     * 从服务器得到热门品牌
     */
    private void getNewCarHotBrandFromServer() {
        UC202Service.createUCService().getHotBrand()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HotBrandVo>() {
                    @Override
                    public void call(HotBrandVo hotBrandVo) {
                        handleGetNewCarHotBrandResults(hotBrandVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get hot brand error >>> " + throwable.getMessage());
                    }
                });
    }

    /*
     *处理获取到的热门品牌
    */

    private void handleGetNewCarHotBrandResults(HotBrandVo hotBrandVo) {
        // A null response is ignored without a message, and any rCode other than "1" shows a
        // toast. The adapter is created once; later responses replace its list and refresh it.
        if (hotBrandVo != null) {
            if ("1".equals(hotBrandVo.rCode)) {
                brandList = hotBrandVo.data;
                if (hotBrandAdapter == null) {
                    hotBrandAdapter = new HotBrandAdapter(brandList);
                    gvHotBrand.setAdapter(hotBrandAdapter);
                } else {
                    hotBrandAdapter.setHotBrandList(brandList);
                    hotBrandAdapter.notifyDataSetChanged();
                }
            } else {
                MyUtils.showToast("获取热门品牌失败", this);
            }
        }
    }

    public void setListener() {
        letterBar.setOnTouchLetterChangedListener(this);
        lvBrands.setOnItemClickListener(this);
        lvBrands.setOnScrollListener(this);
        // The flags are checked in a fixed order: hasBrandId, then home source, then valuation.
        // The last branch opens NewCarActivity and keeps this screen, only closing the drawer.
        // This list has no header, so position indexes bModelList directly.
        lvCurrCarFactory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BrandModelVo.Data.ModelSet bModel = bModelList.get(position);
                MyLog.d("型号 >>> " + bModel.name);
                if (hasBrandId) {
                    if (isToParseVINModel) {
                        ParseVinModelActivity.launch(NewCarMarketActivity.this, bModel.id, null, bModel.name, brandName);
                        setResult(100);
                        finish();
                    } else {
                        BrandModelEvent brandModelEvent = new BrandModelEvent();
                        brandModelEvent.modelLogo = null;
                        brandModelEvent.modelId = bModel.id;
                        brandModelEvent.modelName = bModel.name;
                        brandModelEvent.brandName = brandName;
                        EventBus.getDefault().post(brandModelEvent);
                        setResult(100);
                        finish();
                    }
                } else if (isFromHomeCarSrcFragment) {
                    BrandModelEvent bmEvent = new BrandModelEvent();
                    bmEvent.modelId = bModel.id;
                    bmEvent.modelName = bModel.name;
                    EventBus.getDefault().post(bmEvent);
                    setResult(100);
                    finish();
                } else if (isFromValuationFragment) {
                    getTypeByBrandModelFromServer(bModel.id, bModel);
                } else {
                    NewCarActivity.launch(NewCarMarketActivity.this, bModel.name, bModel.id, null);
                    dlDrawer.closeDrawer(llRight);
                }
            }
        });
        // Grid positions index brandList directly, since the grid is its own adapter view and the
        // lvBrands header offset does not apply. brandName is updated before the request, so a
        // later model tap reports this brand.
        gvHotBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dlDrawer.openDrawer(llRight);
                HotBrandVo.Data data = brandList.get(position);
                tvCurrBrand.setText(data.name);
                if (!TextUtils.isEmpty(data.logoUrl)) {
                    Picasso.with(AppContext.getContext())
                            .load(data.logoUrl)
                            .placeholder(R.drawable.icon_brand_default)
                            .error(R.drawable.icon_brand_default)
                            .into(ivNewCarMarketBrandPic);
                }
                brandName = data.name;
                getModelByBrandId(data.id);

                // In hasBrandId mode the caller also gets the brand at once, before any model is
                // chosen.
                if (hasBrandId) {
                    BrandEvent brandEvent = new BrandEvent();
                    brandEvent.brandId = data.id;
                    brandEvent.brandName = data.name;
                    brandEvent.brandLogo = data.logoUrl;
                    EventBus.getDefault().post(brandEvent);
                }
            }
        });
    }

    /**
     * Sends the model id in a map. The tapped model is passed through unchanged to the result
     * handler.
     */
    private void getTypeByBrandModelFromServer(String modelId, final BrandModelVo.Data.ModelSet bModel) {
        Map<String, Object> data = new HashMap<>();
        data.put("modelId", modelId);
        UC202Service.createUCService().refreshTrimList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RefreshTrimListVo>() {
                    @Override
                    public void call(RefreshTrimListVo refreshTrimListVo) {
                        handleGetTypeByBrandModelResults(refreshTrimListVo, bModel);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get type by brand model >>> " + throwable.getMessage());
                    }
                });
    }


    /*
     *处理获取到的车型分类
     */
    private void handleGetTypeByBrandModelResults(RefreshTrimListVo refreshTrimListVo, final BrandModelVo.Data.ModelSet bModel) {
        // A null response or an rCode other than "1" changes nothing. With null data, maps is
        // still replaced by an empty map, but the views stay as they were.
        if (refreshTrimListVo != null && "1".equals(refreshTrimListVo.rCode)) {
            mTypeList = refreshTrimListVo.data;
            maps = new HashMap<>();
            if (mTypeList != null) {
                for (int i = 0; i < mTypeList.size(); i++) {
                    List<RefreshTrimListVo.LetterData.Trim> list = mTypeList.get(i).trims;
                    maps.put(i, list);
                }
                // Hides the brand header and the model list and shows the trim list in their
                // place; tapping a brand in valuation mode switches them back.
                mBrandLayout.setVisibility(View.GONE);
                elvModelType.setVisibility(View.VISIBLE);
                lvCurrCarFactory.setVisibility(View.GONE);
                BrandModelTypeExAdapter adapter = new BrandModelTypeExAdapter(mTypeList, maps);
                elvModelType.setAdapter(adapter);
                adapter.setSelectedId(selectedGroupId, selectedChildId);
                adapter.notifyDataSetChanged();
                // Expands every group so all trims are visible without tapping the letter headers.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    elvModelType.expandGroup(i);
                }
                elvModelType.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        // The event name joins modelName and abbrName with one space, so "X" and
                        // "Y" become "X Y". Returning true marks the click as handled.
                        RefreshTrimListVo.LetterData.Trim trim = maps.get(groupPosition).get(childPosition);
                        MyLog.d("model brand type name >>> " + trim.name);
                        BrandModelTypeEvent bmte = new BrandModelTypeEvent();
                        bmte.brandModelTypeName = trim.modelName + " " + trim.abbrName;
                        bmte.trimId = trim.id;
                        bmte.modelId = trim.modelId;
                        bmte.year = trim.year;
                        EventBus.getDefault().post(bmte);
                        setResult(100);
                        finish();
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Sends the brand id as a fastjson JSONObject. Both the success and the error path clear
     * bModelList and refresh the adapter, so the previous brand's models are never left on screen;
     * on success the handler then refills the list.
     */
    private void getModelByBrandId(String brandId) {
        JSONObject data = new JSONObject();
        data.put("brandId", brandId);

        UC202Service.createUCService().getGroupModelByManfByBrand(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BrandModelVo>() {
                    @Override
                    public void call(BrandModelVo vo) {
                        bModelList.clear();
                        if (brandModelAdapter != null) {
                            brandModelAdapter.notifyDataSetChanged();
                        }
                        handleGetModelByBrandIdResults(vo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get model by brand id error >>> " + throwable.getMessage());
                        bModelList.clear();
                        if (brandModelAdapter != null) {
                            brandModelAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /*
       * 处理车厂列表
       */
    private void handleGetModelByBrandIdResults(BrandModelVo brandModelVo) {
        // A null response does nothing. An rCode other than "1" leaves the just-cleared list empty
        // and shows a toast.
        if (brandModelVo != null) {
            if ("1".equals(brandModelVo.rCode)) {

                List<BrandModelVo.Data> dataList = brandModelVo.data;

                int dataCount = dataList == null ? 0 : dataList.size();

                // For each manufacturer group, only its first model receives the group's oemName.
                // For example, groups A [m1, m2], B [] and C [m3] give [m1 (A), m2, m3 (C)]; empty
                // and null groups add nothing.
                for (int i = 0; i < dataCount; i++) {
                    BrandModelVo.Data brandData = dataList.get(i);
                    List<BrandModelVo.Data.ModelSet> modelList = brandData.modelSet;
                    if (modelList != null && modelList.size() > 0) {
                        modelList.get(0).oemName = brandData.oemName;
                    }
                    if (modelList != null) {
                        bModelList.addAll(modelList);
                    }
                }

                // Shows the brand header and the model list and hides the trim list, undoing the
                // valuation trim view. The adapter is created once and later refreshed with the
                // same bModelList object.
                mBrandLayout.setVisibility(View.VISIBLE);
                lvCurrCarFactory.setVisibility(View.VISIBLE);
                elvModelType.setVisibility(View.GONE);
                if (brandModelAdapter == null) {
                    brandModelAdapter = new BrandModelAdapter(bModelList);
                    lvCurrCarFactory.setAdapter(brandModelAdapter);
                } else {
                    brandModelAdapter.setBrandModelList(bModelList);
                    brandModelAdapter.notifyDataSetChanged();
                }
            } else {
                MyUtils.showToast("获取车型失败", this);
            }
        }
    }


    @Override
    public void onTouchLetterChanged(String letter) {
        // Looks up the first brand for the touched letter's first character. A result of -1 means
        // no brand has that letter, and the list does not move. The +1 skips the hot-brand header.
        int position = adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            lvBrands.setSelection(position + 1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dlDrawer.openDrawer(llRight);
        if (isFromValuationFragment) {
            mBrandLayout.setVisibility(View.VISIBLE);
            elvModelType.setVisibility(View.GONE);
            lvCurrCarFactory.setVisibility(View.VISIBLE);
        }
        // position - 1 because the hot-brand header takes position 0 of this list, so row 1 is
        // totalBrandList[0].
        BrandVo.Brand brand = totalBrandList.get(position - 1);
        tvCurrBrand.setText(brand.name);
        if (!TextUtils.isEmpty(brand.logoUrl)) {
            Picasso.with(AppContext.getContext()).load(brand.logoUrl)
                    .placeholder(R.drawable.icon_brand_default)
                    .error(R.drawable.icon_brand_default)
                    .into(ivNewCarMarketBrandPic);
        }
        brandName = brand.name;
        getModelByBrandId(brand.id);
        if (hasBrandId) {
            BrandEvent brandEvent = new BrandEvent();
            brandEvent.brandId = brand.id;
            brandEvent.brandName = brand.name;
            brandEvent.brandLogo = brand.logoUrl;
            EventBus.getDefault().post(brandEvent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Item 0 is the hot-brand header, so the letter bar is hidden while the header is at the
        // top of the list and shown once it scrolls off.
        if (firstVisibleItem == 0) {
            letterBar.setVisibility(View.GONE);
        } else {
            letterBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentViewId() {
        // Layout whose views the BindView fields refer to.
        return R.layout.fragment_market;
    }

    @Override
    protected String getActivityTitle() {
        return title;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics resume, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the analytics resume call above.
        MobclickAgent.onPause(this);
    }

}
