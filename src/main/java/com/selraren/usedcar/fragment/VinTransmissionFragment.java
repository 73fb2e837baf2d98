/*
 * Lists transmissions for a car model and reports the chosen one over EventBus. initData reads the
 * model id from the arguments. If it is non-empty, it sends the id as modelId in a JSON body
 * through an RxJava request on an IO thread and stores the Subscription so onDestroyView can
 * cancel it. The main-thread handler copies each returned string into two parallel arrays, used
 * for both display and id, and backs the ListView with them. A row click posts a sliding-close
 * event followed by a CarTransmissionEvent.
 */
package com.selraren.usedcar.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.event.CarTransmissionEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.VinTransViaModelVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Desc: VIN 码车型筛选 - 变速箱查询
 */

public class VinTransmissionFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_car_country)
    ListView lvCarCountry;

    private String[] specArr;  // 变速器arr
    private String[] specIds;  // 变速器Id arr

    /**
     * Held only so onDestroyView can unsubscribe; stays null when no model id was supplied.
     */
    private Subscription transSubscription;

    @Override
    public View initView() {
        return View.inflate(AppContext.getContext(), R.layout.fragment_car_filter_common, null);
    }

    private void afterInitView() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("变速器");
    }

    @Override
    public void initData() {
        afterInitView();
        // 需要捕获车型ID，直接请求数据
        String usedCarModelId = getArguments().getString("usedCarModelId");
        // The argument key differs from the request field: usedCarModelId is read here and sent as
        // modelId. An arguments Bundle must be set.
        if (!TextUtils.isEmpty(usedCarModelId)) {
            getVinTransViaModelFromServer(usedCarModelId);
        }
    }

    private void getVinTransViaModelFromServer(String mdlId) {
        JSONObject reqJson = new JSONObject();
        reqJson.put("modelId", mdlId);
        transSubscription = UC202Service.createUCService().getVinTransViaModel(reqJson)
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
                        // Failures are only logged; the list stays empty and no toast is shown.
                        MyLog.d("get vin transmission via model error >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleGetVinTransViaModelResults(VinTransViaModelVo vo) {
        // A null response or an rCode other than "1" leaves the list unchanged without feedback;
        // the toast shows only for a "1" response with a null or empty list.
        if (vo != null && "1".equals(vo.rCode)) {
            List<String> resArr = vo.data;
            if (resArr != null && resArr.size() > 0) {
                specArr = new String[resArr.size()];
                specIds = new String[resArr.size()];
                // Both arrays receive the same string, e.g. data ["MT", "AT"] gives name and id
                // "AT" for row 1.
                for (int i = 0; i < resArr.size(); i++) {
                    specArr[i] = resArr.get(i);
                    specIds[i] = resArr.get(i);
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(), R.layout.item_common_filter, specArr);
                lvCarCountry.setAdapter(adapter);  // 直接展示变速器集合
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
        MyLog.d("car transmission name >>> " + specArr[position]);
        MyLog.d("car transmission id >>> " + specIds[position]);
        // The close event is posted before the selection event.
        SlidingCloseEvent slidingCloseEvent = new SlidingCloseEvent();
        EventBus.getDefault().post(slidingCloseEvent);
        // 发送变速器选择事件
        CarTransmissionEvent transmissionEvent = new CarTransmissionEvent();
        transmissionEvent.transmissionName = specArr[position];
        transmissionEvent.transmissionId = specIds[position];
        EventBus.getDefault().post(transmissionEvent);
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
        // handleGetVinTransViaModelResults after the views are gone.
        if (transSubscription != null && !transSubscription.isUnsubscribed()) {
            transSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
