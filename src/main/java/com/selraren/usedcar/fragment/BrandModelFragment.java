/*
 * Lists the car models of the brand whose id an earlier screen stored under "brandId", grouped by
 * maker. A tap stores "modelId", then either announces the model or moves on to its trims. Results
 * are handled on the main thread. There each maker group's models are appended to brandModelList,
 * and the first model of each group is tagged with the maker name. That list backs the adapter, so
 * a tap position indexes it. Two flags choose the tap path: the "isSingle" argument and the stored
 * "isBrandModelFromSub" flag, which is reset to false once used.
 */
package com.selraren.usedcar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.BrandModelAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.event.BrandModelEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.BrandModelVo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 品牌的具体车型：宝马(3系、7系、5系)、奥迪A6
 */
public class BrandModelFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.lv_model_list)
    ListView  lvModel;

    private BrandModelAdapter brandModelAdapter;

    private boolean isSingle         = true;
    /**
     * Read from stored app state in initData, not from the fragment arguments.
     */
    private boolean isFromSubscribe  = false;

    private List<BrandModelVo.Data.ModelSet> brandModelList = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_brand_model, null);
        return view;
    }

    private void afterInitView() {
        // In single-select mode the back icon is hidden but keeps its layout space. When
        // BrandFragment pushes this screen, the icon is shown.
        if (isSingle) {
            ivBack.setVisibility(View.INVISIBLE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }
        tvTitle.setText("选择车型");
    }

    @Override
    public void initData() {
        isSingle = getArguments().getBoolean("isSingle");
        // Reads as false when the flag was never stored.
        isFromSubscribe = GlobalField.restoreFieldBoolean(AppContext.getContext(), "isBrandModelFromSub", false);
        afterInitView();
        getAllModelByBrandIdFromServer();
    }

    private void getAllModelByBrandIdFromServer() {
        String brandId = GlobalField.restoreFieldString(AppContext.getContext(), "brandId", null);
        // With no stored brand id no request is made and the list stays empty.
        if (!TextUtils.isEmpty(brandId)) {
            JSONObject data = new JSONObject();
            data.put("brandId", brandId);
            UC202Service.createUCService().getGroupModelByManfByBrand(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BrandModelVo>() {
                        @Override
                        public void call(BrandModelVo obj) {
                            HandleGetModelByBrandResults(obj);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors are only logged; no toast is shown, unlike a response whose
                            // rCode is not "1".
                            MyLog.d("get model by brand error >>> " + throwable.getMessage());
                        }
                    });
        }
    }

    private void HandleGetModelByBrandResults(BrandModelVo brandModelVo) {
        // A null response is ignored without any message.
        if (brandModelVo != null) {
            if ("1".equals(brandModelVo.rCode)) {
                List<BrandModelVo.Data> dataList = brandModelVo.data;
                List<BrandModelVo.Data.ModelSet> bModelList = null;

                // 其实就是一个列表，但是是按照厂家OEM分组(关联关系)
                int size = dataList == null ? 0 : dataList.size();
                for (int i = 0; i < size; i++) {
                    BrandModelVo.Data brandData = dataList.get(i);
                    // 一个厂家生产的车型
                    bModelList = brandData.modelSet;
                    // 每组第一个车型记下厂家名，并加入总列表
                    if (bModelList != null && bModelList.size() > 0) {
                        bModelList.get(0).oemName = brandData.oemName;
                        // For groups X [m1, m2] and Y [m3], the list becomes m1 (oemName X), m2,
                        // m3 (oemName Y). Empty or null groups add nothing and get no tag.
                        brandModelList.addAll(bModelList);
                    }
                }
                // Models are added to whatever brandModelList already holds, and the adapter is
                // rebuilt over the whole list.
                initModelList(brandModelList);
            } else {
                MyUtils.showToast("获取车型失败", getActivity());
            }
        }
    }

    private void initModelList(List<BrandModelVo.Data.ModelSet> brandModelList) {
        if (brandModelList != null) {
            // The adapter wraps the same list instance that the click handler reads.
            brandModelAdapter = new BrandModelAdapter(brandModelList);
            lvModel.setAdapter(brandModelAdapter);
        }
    }

    @Override
    public void setListener() {
        lvModel.setOnItemClickListener(this);
    }

    /**
     * ButterKnife wires this click, which returns through the inherited back().
     */
    @OnClick(R.id.iv_back)
    public void goback() {
        back();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BrandModelVo.Data.ModelSet bModel = brandModelList.get(position);
        MyLog.d("brand model name >>> " + bModel.name);

        //缓存车型Id，在用户确定选中这个车型的各种配置之后，再获取配置的数据
        GlobalField.saveField(AppContext.getContext(), "modelId", bModel.id);

        // In single-select mode the model event is posted, then the close event, and nothing else
        // happens.
        if(isSingle) {
            // 发送事件
            BrandModelEvent bme = new BrandModelEvent();
            bme.modelName = bModel.name;
            bme.modelId = bModel.id;
            EventBus.getDefault().post(bme);
            SlidingCloseEvent closeEvent = new SlidingCloseEvent();
            EventBus.getDefault().post(closeEvent);
        } else {
            // The stored flag makes a pushed screen act like single-select once. It posts the same
            // two events and then clears the flag, so the next visit goes on to trims.
            if (isFromSubscribe) {
                BrandModelEvent bme = new BrandModelEvent();
                bme.modelName = bModel.name;
                bme.modelId = bModel.id;
                EventBus.getDefault().post(bme);
                SlidingCloseEvent closeEvent = new SlidingCloseEvent();
                EventBus.getDefault().post(closeEvent);
                GlobalField.saveField(AppContext.getContext(), "isBrandModelFromSub", false);
            } else {
                //进入车型具体款式的Fragment：2013款1.4T 手动 两驱 舒适型(国五)
                BrandModelTypeFragment typeFragment = new BrandModelTypeFragment();
                Bundle flag = new Bundle();
                // Passing false keeps the trim screen in the same multi-step chain.
                flag.putBoolean("isSingle", false);
                typeFragment.setArguments(flag);
                showNext(typeFragment, R.id.fl_fragment_container);
            }
        }
    }

    /**
     * The lifecycle hooks only delegate to the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
