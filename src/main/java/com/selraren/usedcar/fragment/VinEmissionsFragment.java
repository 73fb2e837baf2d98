/*
 * Shows a list of engine displacements for a VIN-selected car model and reports the user's pick
 * over EventBus. initData reads a model id and a transmission id from the fragment arguments. When
 * both are present, it starts one RxJava request on an IO thread and handles the result on the
 * main thread. The handler fills two parallel arrays and a ListView adapter from the same list, so
 * a row position indexes both arrays. A click posts a sliding-close event followed by a CarCCEvent
 * carrying the chosen entry.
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

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.event.CarCCEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.VinEmissionViaModelTransVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Desc: VIN 码车型选择 - 排量查询
 */

public class VinEmissionsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_car_country)
    ListView lvCarCountry;

    /**
     * Assigned only by a successful non-empty response, so both arrays are null until then;
     * afterwards they match the adapter's list in length and order.
     */
    private String[] specArr;  // 排量arr
    /**
     * Holds the same strings as specArr, so the id sent in the event equals the displayed text.
     */
    private String[] specIds;  // 排量Id arr

    @Override
    public View initView() {
        return View.inflate(AppContext.getContext(), R.layout.fragment_car_filter_common, null);
    }

    private void afterInitView() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("排量");
    }

    @Override
    public void initData() {
        // Runs before the argument checks so the header is set even when no request is made.
        afterInitView();
        // Expects an arguments Bundle; if either id is empty no request is made and the list stays
        // blank.
        Bundle bundle = getArguments();
        String modelId = bundle.getString("vpModelId");  // 车型id
        String transId = bundle.getString("vpTransmissionId");  // 变速器
        // 直接请求数据
        if (!TextUtils.isEmpty(modelId) && !TextUtils.isEmpty(transId)) {
            getEmissionsViaModelAndTransFromServer(modelId, transId);
        }
    }

    private void getEmissionsViaModelAndTransFromServer(String modelId, String transId) {
        // Only modelId goes into the request body; transId decides whether the call is made but is
        // not sent.
        JSONObject reqJson = new JSONObject();
        reqJson.put("modelId", modelId);
        UC202Service.createUCService().getVinEmissionViaModelAndTrans(reqJson)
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
                        // Errors are only logged; the user sees no message and the list stays
                        // empty.
                        MyLog.d("get vin emissions via model and trans error >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleGetEmissionsViaModelTransResults(VinEmissionViaModelTransVo vo) {
        // A null response or any rCode other than "1" is ignored without feedback; the toast
        // appears only for a "1" response whose list is null or empty.
        if (vo != null && "1".equals(vo.rCode)) {
            List<String> resArr = vo.data;
            if (resArr != null && resArr.size() > 0) {
                specArr = new String[resArr.size()];
                specIds = new String[resArr.size()];
                // Copies each entry into both arrays at the same index, e.g. data ["1.5T", "2.0T"]
                // gives specArr and specIds both ["1.5T", "2.0T"].
                for (int i = 0; i < resArr.size(); i++) {
                    specArr[i] = resArr.get(i);
                    specIds[i] = resArr.get(i);
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(), R.layout.item_common_filter, specArr);
                lvCarCountry.setAdapter(adapter);  // 直接展示排量集合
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
        // position comes from the adapter built over specArr, so it is in range for both arrays
        // once the list is shown.
        MyLog.d("car transmission name >>> " + specArr[position]);
        MyLog.d("car transmission id >>> " + specIds[position]);
        // The close event is posted before the selection event.
        SlidingCloseEvent slidingCloseEvent = new SlidingCloseEvent();
        EventBus.getDefault().post(slidingCloseEvent);
        // 发送排量选择事件
        CarCCEvent ccEvent = new CarCCEvent();
        ccEvent.ccDetail = specArr[position];
        ccEvent.ccId = specIds[position];
        EventBus.getDefault().post(ccEvent);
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
