/*
 * Shows a new-car brand browser: a list of all brands with a hot-brand grid as its header, a
 * letter bar for jumping between sections, and a drawer whose left panel picks a city and whose
 * right panel lists the models of a chosen brand. initData starts two independent server requests.
 * Their results are handled on the main thread and fill the grid and the brand list. Tapping a
 * brand in either the grid or the list opens the right panel, shows the brand's name and logo, and
 * fetches its models into mBModelList, which backs the right panel's list. Both the list click
 * handler and the letter-bar jump count on the header view sitting at list position 0.
 */
package com.selraren.usedcar.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.MainActivity;
import com.selraren.usedcar.activity.NewCarQuoteActivity;
import com.selraren.usedcar.activity.SearchActivity;
import com.selraren.usedcar.adapter.BrandAdapter;
import com.selraren.usedcar.adapter.BrandModelAdapter;
import com.selraren.usedcar.adapter.HotBrandAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.conf.Constant;
import com.selraren.usedcar.event.LBSEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.BrandComparator;
import com.selraren.usedcar.utils.CharacterParser;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.BrandModelVo;
import com.selraren.usedcar.vo.v202.BrandVo;
import com.selraren.usedcar.vo.v202.HotBrandVo;
import com.selraren.usedcar.widget.LetterBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own letter-bar, brand-list click and brand-list scroll listener; setListener
 * registers it for all three.
 */
public class MarketFragment extends BaseFragment implements LetterBar.OnTouchLetterChangedListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    private GridView gvHotBrand;
    private ListView lvBrands;
    private LetterBar letterBar;
    private BrandAdapter adapter;
    /**
     * Hot brands as returned by the server; grid positions index it directly.
     */
    private List<HotBrandVo.Data> mBrandList;
    /**
     * All brands flattened in the comparator's group order; list position minus one indexes it
     * because of the header row.
     */
    private List<BrandVo.Brand> mTotalBrandList = new ArrayList<>();
    // 当前品牌车型列表
    private List<BrandModelVo.Data.ModelSet> mBModelList = new ArrayList<>();
    private BrandComparator comparator;
    private CharacterParser parser;
    private HotBrandAdapter hotBrandAdapter;
    /**
     * Created on the first successful model response and reused afterwards.
     */
    private BrandModelAdapter brandModelAdapter;
    private DrawerLayout dlDrawer;
    private LinearLayout llRight;
    private RelativeLayout rlLeft;
    private ListView lvCurrCarFactory;
    private TextView tvAddress;
    private TextView tvCurrBrand;
    private ImageView ivNewCarMarketBrandPic;

    @Override
    public View initView() {
        // The header is attached here, before any adapter exists, because the brand adapter only
        // arrives later from the server and headers are added ahead of setAdapter.
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_market, null);
        View headView = View.inflate(AppContext.getContext(), R.layout.head_view_fm_market, null);
        initTitlebar(view);
            gvHotBrand = (GridView) headView.findViewById(R.id.gv_hot_brand);
        lvBrands = (ListView) view.findViewById(R.id.lv_brands);
        letterBar = (LetterBar) view.findViewById(R.id.letterBar);
        TextView tvDialog = (TextView) view.findViewById(R.id.tv_dialog);
        dlDrawer = (DrawerLayout) view.findViewById(R.id.dl_drawer);
        llRight = (LinearLayout) view.findViewById(R.id.ll_right);
        rlLeft = (RelativeLayout) view.findViewById(R.id.rl_cond_left);
        lvCurrCarFactory = (ListView) view.findViewById(R.id.lv_curr_car_factory);
        tvCurrBrand = (TextView) view.findViewById(R.id.tv_curr_brand);
        ivNewCarMarketBrandPic = (ImageView) view.findViewById(R.id.iv_new_car_market_brand_pic);
        // 禁止用户手势滑动
        dlDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The letter bar shows the currently touched letter in this overlay TextView.
        letterBar.setTextView(tvDialog);
        lvBrands.addHeaderView(headView);
        return view;
    }

    /**
     * 初始化顶部的标题
     * @param view
     */
    private void initTitlebar(View view) {
        ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back);
        ImageView ivMore = (ImageView) view.findViewById(R.id.iv_more);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.icon_v120_menu);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)context).toggle();
            }
        });


        ivMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.drawable.icon_search);
        tvAddress.setVisibility(View.GONE);
        tvTitle.setText(AppContext.getContext().getResources().getString(R.string.navigation_bar_page_me));
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.launch(getActivity(), "1");
            }
        });
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.title_bar_layout);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void initData() {
        // The comparator must exist before the brand response arrives, because
        // handleGetBrandsResults sorts with it.
        comparator = new BrandComparator();
        parser = CharacterParser.getInstance();
        // 从服务器获取品牌
        getNewCarHotBrandFromServer();
        // Both requests run at once and may finish in either order; each result handler only
        // touches its own view.
        getBrandsFromServer();

    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof SlidingCloseEvent) {
            // SlidingCloseEvent is posted, for example, by MatchCarCategoryFragment after a
            // choice, and closes the left panel here.
            dlDrawer.closeDrawer(rlLeft);
        } else if (event instanceof LBSEvent) {
            LBSEvent lbsEvent = (LBSEvent) event;
            String cityName = lbsEvent.cityName;
            tvAddress.setText(cityName);
        }
    }

    /**
     * 获取品牌树
     */
    private void getBrandsFromServer() {
        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // the handler may touch views. On error it only logs, and the brand list stays without an
        // adapter.
        UC202Service.createUCService()
                .getBrandTree()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BrandVo>() {
                    @Override
                    public void call(BrandVo obj) {
                        handleGetBrandsResults(obj);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get all brands error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * 处理获取品牌结果
     * BaseAdapter  getPositionForSection (section 为拼音字母）， getSectionForPosition（position 为 list 索引）
     * 需要字母分类的 adapter 加载的数据必须是已排序的（按拼音排序）
     * @param obj
     */
    private void handleGetBrandsResults(BrandVo obj) {
        // A null response or an rCode other than "1" is dropped silently. The hot-brand handler,
        // by contrast, shows a toast on failure.
        if (obj != null) {
            if ("1".equals(obj.rCode)) {
                List<BrandVo.Data> totalBrandList = obj.data;
                if (totalBrandList != null) {
                    // Groups are sorted before flattening, so the flattened list, and therefore
                    // the adapter's sections, follow the comparator's order.
                    initBrandsList(totalBrandList);
                    // 将所有的品牌加入一个list
                    for (int i = 0; i < totalBrandList.size(); i++) {
                        BrandVo.Data data = totalBrandList.get(i);
                        mTotalBrandList.addAll(data.brandSet);
                    }
                    // A new adapter is built for each successful response rather than updating an
                    // existing one.
                    adapter = new BrandAdapter(getActivity(), mTotalBrandList);
                    lvBrands.setAdapter(adapter);
                }
            }
        }
    }

    /**
     * 初始化品牌列表，按 letter 排序
     * @param brandList
     */
    private void initBrandsList(List<BrandVo.Data> brandList) {

        // Sorts the response's own list in place.
        Collections.sort(brandList, comparator);
    }

    /**
     *  获取热门品牌
     */
    private void getNewCarHotBrandFromServer() {
        // Same threading as the brand request; errors are only logged, leaving the grid empty.
        UC202Service.createUCService()
                .getHotBrand()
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

    /**
     * 处理获取热门品牌结果
     * @param hotBrandVo
     */
    private void handleGetNewCarHotBrandResults(HotBrandVo hotBrandVo) {
        if (hotBrandVo != null) {
            if ("1".equals(hotBrandVo.rCode)) {
                // The grid click handler reads from this field, so it must hold the same list the
                // adapter shows.
                mBrandList = hotBrandVo.data;
                hotBrandAdapter = new HotBrandAdapter(mBrandList);
                gvHotBrand.setAdapter(hotBrandAdapter);
            } else {
                MyUtils.showToast("获取热门品牌失败", getActivity());
            }
        }
    }

    @Override
    public void setListener() {
        letterBar.setOnTouchLetterChangedListener(this);
        lvBrands.setOnItemClickListener(this);
        lvBrands.setOnScrollListener(this);
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlDrawer.openDrawer(rlLeft);
                // Each tap creates a new ProvinceFragment that replaces whatever fl_mf_container
                // held. It passes Constant.ADDRESS_LBS_FLAG under "addressKey".
                ProvinceFragment pf = new ProvinceFragment();
                Bundle data = new Bundle();
                data.putInt("addressKey", Constant.ADDRESS_LBS_FLAG);
                pf.setArguments(data);

                context.getSupportFragmentManager().beginTransaction().replace(R.id.fl_mf_container, pf).commit();
            }
        });

        lvCurrCarFactory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This list has no header view, so the click index addresses mBModelList directly.
                BrandModelVo.Data.ModelSet bModel = mBModelList.get(i);
                NewCarQuoteActivity.launch(context, bModel.name, bModel.id, null);
                // The right panel closes after the quote screen is launched.
                dlDrawer.closeDrawer(llRight);
            }
        });

        gvHotBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header, so the position maps straight to mBrandList.
                dlDrawer.openDrawer(llRight);
                HotBrandVo.Data brand = mBrandList.get(position);
                tvCurrBrand.setText(brand.name);
                // With an empty logo URL no load is started, and the image view keeps its previous
                // picture.
                if (!TextUtils.isEmpty(brand.logoUrl)) {
                    Picasso.with(AppContext.getContext()).load(brand.logoUrl).placeholder(R.drawable.icon_brand_default).error(R.drawable.icon_brand_default).into(ivNewCarMarketBrandPic);
                }
                getModelByBrandId(brand.id);
            }
        });

    }

    /**
     * 通过品牌id获取车型
     */
    private void getModelByBrandId(String brandId) {
        // The brand id is sent as the "brandId" field of a JSON request body.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("brandId", brandId);
        UC202Service.createUCService()
                .getGroupModelByManfByBrand(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BrandModelVo>() {
                    @Override
                    public void call(BrandModelVo brandModelVo) {
                        handleGetModelByBrandIdResults(brandModelVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get model by brand id error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * Rebuilds mBModelList from a non-null response; a null response leaves the previous models in
     * place. Example: two manufacturer groups of 3 and 2 models give 5 entries, with oemName set
     * on the entries at index 0 and index 3.
     */
    private void handleGetModelByBrandIdResults(BrandModelVo brandModelVo) {
        if (brandModelVo != null) {
            mBModelList.clear();
            if ("1".equals(brandModelVo.rCode)) {
                List<BrandModelVo.Data> mGroupModelByBrandList = brandModelVo.data;
                // Null data counts as zero groups, which leaves an empty model list.
                int n = mGroupModelByBrandList == null ? 0 : mGroupModelByBrandList.size();
                for (int i = 0; i < n; i++) {
                    BrandModelVo.Data data = mGroupModelByBrandList.get(i);
                    // 每组车型属于同一个制造商
                    List<BrandModelVo.Data.ModelSet> dataModelSet = data.modelSet;
                    if (dataModelSet != null && dataModelSet.size() > 0) {
                        // 在第一个车型上记录制造商名称
                        dataModelSet.get(0).oemName = data.oemName;
                    }
                    if (dataModelSet != null) {
                        mBModelList.addAll(dataModelSet);
                    }
                }
                // The first success attaches an adapter over mBModelList. Later successes hand
                // over the same list object and notify, so the adapter redraws from the refilled
                // list.
                if (brandModelAdapter == null) {
                    brandModelAdapter = new BrandModelAdapter(mBModelList);
                    lvCurrCarFactory.setAdapter(brandModelAdapter);
                } else {
                    brandModelAdapter.setBrandModelList(mBModelList);
                    brandModelAdapter.notifyDataSetChanged();
                }
            } else {
                MyUtils.showToast("获取车型失败", getActivity());
            }
        }
    }

    @Override
    public void onTouchLetterChanged(String str) {
        // Only the first character of the touched letter is used. A result of -1 means no section
        // exists for it, and the list stays where it is.
        int position = adapter.getPositionForSection(str.charAt(0));
        if (position != -1) {
            // 跳过 HEAD_VIEW
            lvBrands.setSelection(position + 1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dlDrawer.openDrawer(llRight);
        // Row 0 is the header, so the first brand row, at position 1, reads index 0.
        BrandVo.Brand brand = mTotalBrandList.get(position - 1);
        tvCurrBrand.setText(brand.name);
        if (!TextUtils.isEmpty(brand.logoUrl)) {
            Picasso.with(AppContext.getContext()).load(brand.logoUrl).placeholder(R.drawable.icon_brand_default).error(R.drawable.icon_brand_default).into(ivNewCarMarketBrandPic);
        }
        getModelByBrandId(brand.id);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Item 0 is the header holding the hot-brand grid. The letter bar is hidden while that
        // header is the first visible row.
        if (firstVisibleItem == 0) {
            letterBar.setVisibility(View.GONE);
        } else {
            letterBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
