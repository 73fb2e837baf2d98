/*
 * Loads every brand from the server and shows them in a list with a letter bar for jumping. A tap
 * stores the brand's id and name, then either announces the brand or moves on to its models. The
 * request runs on an IO thread and its result is handled on the main thread. There the groups are
 * sorted and flattened into brandList, the same list the adapter shows, so a tap position indexes
 * it directly. The stored "brandId" is what BrandModelFragment later reads to load models. The
 * "isSingle" argument chooses between posting a BrandEvent plus a close event and opening
 * BrandModelFragment.
 */
package com.selraren.usedcar.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.BrandAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.event.BrandEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.BrandComparator;
import com.selraren.usedcar.utils.CharacterParser;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.vo.v202.BrandVo;
import com.selraren.usedcar.widget.LetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BrandFragment extends BaseFragment implements
        LetterBar.OnTouchLetterChangedListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    @BindView(R.id.iv_back)
    ImageView     ivBack;
    @BindView(R.id.tv_title)
    TextView      tvTitle;
    @BindView(R.id.lv_brands)
    ListView      lvBrands;
    @BindView(R.id.letterBar)
    LetterBar     letterBar;
    @BindView(R.id.tv_dialog)
    TextView      tvDialog;//显示字母的对话框

    private BrandAdapter    adapter;
    private BrandComparator comparator;
    private CharacterParser parser;

    /**
     * Starts as true but is always overwritten from the "isSingle" argument in initData.
     */
    private boolean isSingle = true;

    /**
     * The flat list the adapter shows; item click positions index straight into it.
     */
    List<BrandVo.Brand> brandList = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_brand, null);
        return view;
    }

    private void afterInitView() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("选择品牌");
        letterBar.setTextView(tvDialog);
        letterBar.setVisibility(View.VISIBLE);
        comparator = new BrandComparator();
        parser = CharacterParser.getInstance();
    }

    @Override
    public void initData() {
        // getArguments() must be non-null here. A missing key reads as false, which selects the
        // path that opens the model screen.
        isSingle = getArguments().getBoolean("isSingle");
        afterInitView();
        letterBar.setVisibility(View.GONE);//先隐藏，在数据加载完成后显示
        getBrandsFromServer();
    }

    private void getBrandsFromServer() {
        UC202Service.createUCService().getBrandTree()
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
                        // A failed request is only logged, so the letter bar stays hidden and no
                        // adapter is set.
                        MyLog.d("get all brands error >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleGetBrandsResults(BrandVo obj) {
        // This runs before the rCode check, so the letter bar appears even when the server reports
        // failure.
        letterBar.setVisibility(View.VISIBLE);//数据加载完成显示
        // Only a response whose rCode is "1" fills the list; anything else leaves it as it was.
        if (obj != null && "1".equals(obj.rCode)) {
            List<BrandVo.Data> data = obj.data;
            if (data != null) {
                // The groups are sorted before flattening, so their order sets the brand order.
                // For example, if the comparator puts group A [a1, a2] before group B [b1], the
                // list becomes a1, a2, b1.
                initBrandsList(data);
                if (brandList != null) {
                    // Clearing first stops a repeated load from appending the same brands twice.
                    brandList.clear();
                }
                for (int i = 0; i < data.size(); i++) {
                    brandList.addAll(data.get(i).brandSet);
                }
                // A new adapter is built each time over the same brandList instance.
                adapter = new BrandAdapter(getActivity(), brandList);
                lvBrands.setAdapter(adapter);
            }
        }
    }

    private void initBrandsList(List<BrandVo.Data> brandList) {
        // Sorts the server's groups in place with BrandComparator. The parameter shadows the
        // brandList field and is not that field.
        Collections.sort(brandList, comparator);
    }

    @Override
    public void setListener() {
        letterBar.setOnTouchLetterChangedListener(this);
        lvBrands.setOnItemClickListener(this);
        lvBrands.setOnScrollListener(this);
    }

    @Override
    public void onTouchLetterChanged(String s) {
        // 数据加载失败时没有适配器
        if (adapter == null) {
            return;
        }
        // Only the first character of the touched letter is used. The list scrolls to the row the
        // adapter returns for that section.
        int position = adapter.getPositionForSection(s.charAt(0));
        lvBrands.setSelection(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BrandVo.Brand brand = brandList.get(position);
        MyLog.d("brand name >>> " + brand.name);

        //选择完品牌后，将品牌Id和品牌名称缓存(品牌看完车型之后，还让用户看车的配置，选完车型，知道选中的是哪个品牌厂家OEM)
        GlobalField.saveField(AppContext.getContext(), "brandId", brand.id);
        GlobalField.saveField(AppContext.getContext(), "brandName", brand.name);

        // 单选的
        if (isSingle) {
            // 发送事件
            BrandEvent be = new BrandEvent();
            be.brandName = brand.name;
            be.brandId = brand.id;
            be.brandLogo = brand.logoUrl;
            // The brand event is posted before the close event.
            EventBus.getDefault().post(be);
            SlidingCloseEvent closeEvent = new SlidingCloseEvent();
            EventBus.getDefault().post(closeEvent);
        } else {
            // 进入车型界面
            BrandModelFragment modelFragment = new BrandModelFragment();
            Bundle flag = new Bundle();
            // The next screen is also marked not single-select, so it goes on through the chain.
            flag.putBoolean("isSingle", false);
            modelFragment.setArguments(flag);
            showNext(modelFragment, R.id.fl_fragment_container);
        }
    }

    /**
     * These scroll callbacks are required by the interface and do nothing.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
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
