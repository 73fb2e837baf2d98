/*
 * Shows colour options fetched from UC202Service and reports the tapped one over EventBus.
 * initData sets up the header, reads the colorViaVal flag from the arguments and starts the
 * request on an IO thread. The result comes back on the main thread, where handleGetColorResults
 * fills the parallel specArr and specIds arrays and sets the list adapter. onItemClick reads both
 * arrays at the tapped position, so the two must stay the same length and order.
 */
package com.selraren.usedcar.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.event.CarColorEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.event.ValCarColorEvent;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.CarTransactionVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CarColorFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_more)
    TextView tvMore;

    @BindView(R.id.lv_car_country)
    ListView lvCarCountry;

    @BindColor(R.color.blue)
    int colorBlue;

    /**
     * Names shown in the list, taken from cnName. Index i pairs with specIds[i].
     */
    private String[] specArr;

    private String[] specIds;

    /**
     * Set from the colorViaVal argument. When it is true, a pick also posts a ValCarColorEvent.
     */
    private boolean isSelectViaVal;

    @Override
    public View initView() {
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_car_filter_common, null);
        return view;
    }

    private void afterInitView() {
        // INVISIBLE hides the back arrow but keeps its space in the header.
        ivBack.setVisibility(View.INVISIBLE);
        tvMore.setVisibility(View.GONE);
        tvMore.setTextColor(colorBlue);
        tvMore.setText("确定");
        tvTitle.setText("车身颜色");
    }

    @Override
    public void initData() {
        afterInitView();

        Bundle bundle = getArguments();

        // With no arguments, isSelectViaVal keeps its default of false, and getBoolean also gives
        // false when the key is absent.
        if(bundle != null) {
            isSelectViaVal = bundle.getBoolean("colorViaVal");
        }

        getConfigSpecFromServer();
    }

    private void getConfigSpecFromServer() {
        UC202Service.createUCService().getCarColor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CarTransactionVo>() {
                    @Override
                    public void call(CarTransactionVo colorVo) {
                        handleGetColorResults(colorVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get spec cc >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleGetColorResults(CarTransactionVo colorVo) {
        if(colorVo != null) {
            // Only rCode "1" counts as success, and any other code, null included, shows a toast.
            // A null response does nothing.
            if("1".equals(colorVo.rCode)) {
                List<CarTransactionVo.TransactionInfo> configSpecList = colorVo.data;

                // A null or empty list sets no adapter, so no rows appear.
                if(configSpecList != null && configSpecList.size() > 0) {
                    specArr = new String[configSpecList.size()];
                    specIds = new String[configSpecList.size()];

                    // Example: entries (A, id1) and (B, id2) give specArr {A, B} and specIds {id1,
                    // id2}, so row 1 maps to id2.
                    for(int i = 0; i < configSpecList.size(); i++) {
                        specArr[i] = configSpecList.get(i).cnName;
                        specIds[i] = configSpecList.get(i).id;
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(), R.layout.item_common_filter, specArr);
                    lvCarCountry.setAdapter(adapter);
                }
            } else {
                MyUtils.showToast("颜色获取失败", AppContext.getContext());
            }
        }
    }

    @Override
    public void setListener() {
        lvCarCountry.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyLog.d("car color name >>> " + specArr[position]);
        MyLog.d("car color id >>> " + specIds[position]);

        // 将当前侧滑页关闭
        SlidingCloseEvent closeEvent = new SlidingCloseEvent();
        // Posted before the colour events.
        EventBus.getDefault().post(closeEvent);

        CarColorEvent colorEvent = new CarColorEvent();
        colorEvent.colorName = specArr[position];
        colorEvent.colorId = specIds[position];
        EventBus.getDefault().post(colorEvent);

        // The same pick goes out a second time, as a ValCarColorEvent after the CarColorEvent,
        // only when the fragment was opened with colorViaVal.
        if(isSelectViaVal) {
            ValCarColorEvent valCarColorEvent = new ValCarColorEvent();
            valCarColorEvent.colorName = specArr[position];
            valCarColorEvent.colorId = specIds[position];
            EventBus.getDefault().post(valCarColorEvent);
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
