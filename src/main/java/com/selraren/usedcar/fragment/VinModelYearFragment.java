/*
 * Lists model years that match a transmission and a displacement and reports the chosen year over
 * EventBus. initData takes both ids from the fragment arguments; if both are non-empty, it starts
 * an RxJava request on an IO thread. It keeps that request's Subscription so onDestroyView can
 * cancel it. The main-thread handler turns the returned strings into labels with the 款 suffix,
 * keeps the raw strings as ids in a parallel array, and backs the ListView with the labels. A row
 * click posts a sliding-close event and then a CarYearTypeEvent with the label and the raw id at
 * that position.
 */
package com.selraren.usedcar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.event.CarYearTypeEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.VinYearViaTransCCVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Desc: 年款
 */

public class VinModelYearFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_car_country)
    ListView lvCarCountry;

    private String[] specArr;  // 年款arr
    private String[] specIds;  // 年款Id arr
    /**
     * Held only so onDestroyView can unsubscribe; stays null when an id was missing and no request
     * started.
     */
    private Subscription modelYearSubscription;

    @Override
    public View initView() {
        return View.inflate(AppContext.getContext(), R.layout.fragment_car_filter_common, null);
    }

    private void afterInitView() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("年款");
    }

    @Override
    public void initData() {
        afterInitView();
        // Expects an arguments Bundle; a missing or empty id means no request and an empty list.
        Bundle bundle = getArguments();
        // 年款接口需要两个条件：变速器ID + 排量ID
        String transId = bundle.getString("vpTransmissionId");  // 变速器
        String emissionId = bundle.getString("vpEmissionsId");  // 排量
        // 直接请求数据
        if (!TextUtils.isEmpty(transId) && !TextUtils.isEmpty(emissionId)) {
            getModelYearViaTransEmissions(transId, emissionId);
        }
    }

    private void getModelYearViaTransEmissions(String transId, String emissionId) {
        // Uses createTestUCService and passes the two ids as call arguments rather than in a JSON
        // body.
        modelYearSubscription = UCService.createTestUCService().getVinModelYearViaTransAndEmissions(transId, emissionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VinYearViaTransCCVo>() {
                    @Override
                    public void call(VinYearViaTransCCVo vinYearViaTransCCVo) {
                        handleGetModelYearResults(vinYearViaTransCCVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; no toast is shown.
                        MyLog.d("get model year via trans and emissions error >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleGetModelYearResults(VinYearViaTransCCVo vo) {
        // Three outcomes: a null response does nothing, an rcode other than "1" shows the
        // network-failure toast, and "1" with a null or empty list shows the no-matching-year
        // toast.
        if (vo != null) {
            if ("1".equals(vo.rcode)) {
                List<String> resArr = vo.data;
                if (resArr != null && resArr.size() > 0) {
                    specArr = new String[resArr.size()];
                    specIds = new String[resArr.size()];
                    for (int i = 0; i < resArr.size(); i++) {
                        // Label and id differ only by the suffix: entry "2018" yields label
                        // "2018款" and id "2018".
                        specArr[i] = resArr.get(i).concat("款");
                        specIds[i] = resArr.get(i);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(),
                            R.layout.item_common_filter, specArr);
                    lvCarCountry.setAdapter(adapter);  // 展示年款集合
                } else {
                    MyUtils.showToast("没有相匹配的年款", Toast.LENGTH_SHORT, context);
                }
            } else {
                MyUtils.showToast("数据获取失败，请检查网络", Toast.LENGTH_SHORT, context);
            }
        }
    }

    @Override
    public void setListener() {
        lvCarCountry.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes both arrays because the adapter was built from specArr.
        MyLog.d("sub car year type name >>> " + specArr[position]);
        MyLog.d("sub car year type id >>> " + specIds[position]);
        SlidingCloseEvent slidingCloseEvent = new SlidingCloseEvent();
        EventBus.getDefault().post(slidingCloseEvent);
        // 发送年款id与年款名称
        CarYearTypeEvent yearTypeEvent = new CarYearTypeEvent();
        // name carries the suffixed label and id the raw value, so subscribers that need the bare
        // year should read id.
        yearTypeEvent.name = specArr[position];
        yearTypeEvent.id = specIds[position];
        EventBus.getDefault().post(yearTypeEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super so that a late response is not delivered to
        // handleGetModelYearResults after the views are gone.
        if (modelYearSubscription != null && !modelYearSubscription.isUnsubscribed()) {
            modelYearSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
