/*
 * Shows the transmission choices for one model and reports the tapped one over EventBus. initData
 * reads usedCarModelId from the arguments and, if it is non-empty, requests spec spe06003 for it;
 * the request runs on an io thread and its result is handled on the main thread.
 * handleGetTransmissionSpecResults fills specArr with display labels and specIds with ids at
 * matching indices, then sets the labels into the list. A tap posts a SlidingCloseEvent, then a
 * CarTransmissionEvent with the label and id at the tapped position.
 */
package com.selraren.usedcar.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.event.CarTransmissionEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.FilterConfigSpecVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CarTransmissionFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_car_country)
    ListView lvCarCountry;
    @BindArray(R.array.car_transmission)
    String[] carTransmissions;
    /**
     * Row labels, index-aligned with specIds; null until a response with rcode "1" and at least
     * one entry arrives.
     */
    private String[] specArr;
    private String[] specIds;

    @Override
    public View initView() {
        // The layout must hold iv_back, tv_title and lv_car_country, since the binding requires
        // each of them.
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_car_filter_common, null);
        return view;
    }

    private void afterInitView() {
        // INVISIBLE keeps the arrow's space in the header, unlike GONE.
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("变速器");
    }

    @Override
    public void initData() {
        afterInitView();
        // 获取车型
        String uCarModelId = getArguments().getString("usedCarModelId");
        // A null or empty id skips the request, so the list keeps no adapter and shows no rows.
        if (!TextUtils.isEmpty(uCarModelId)) {
            getConfigSpecFromServer(uCarModelId);
        }
    }

    private void getConfigSpecFromServer(String modelId) {
        UCService.createTestUCService().getModelSpecInfo(modelId, "spe06003")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FilterConfigSpecVo>() {
                    @Override
                    public void call(FilterConfigSpecVo filterConfigSpecVo) {
                        handleGetTransmissionSpecResults(filterConfigSpecVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, so a failed request leaves the list empty with
                        // no message to the user.
                        MyLog.d("get spec trans >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * A null response does nothing, an rcode other than "1" shows a toast, and rcode "1" with null
     * or empty data leaves the list and both arrays unchanged.
     */
    private void handleGetTransmissionSpecResults(FilterConfigSpecVo filterConfigSpecVo) {
        if (null != filterConfigSpecVo) {
            if ("1".equals(filterConfigSpecVo.rcode)) {
                List<FilterConfigSpecVo.ConfigSpec> configSpecList = filterConfigSpecVo.data;
                if (null != configSpecList && configSpecList.size() > 0) {
                    specArr = new String[configSpecList.size()];
                    specIds = new String[configSpecList.size()];
                    for (int i = 0; i < configSpecList.size(); i ++) {
                        // SpecInfo values other than these three are shown as they are (empty when
                        // null), and specIds[i] is still set.
                        if ("TRUE".equals(configSpecList.get(i).SpecInfo)) {
                            // Matching is case-sensitive: SpecInfo "TRUE" becomes 手动 and "FALSE"
                            // becomes 自动, while "true" falls to the last branch and shows as
                            // "true".
                            specArr[i] = "手动";
                        } else if ("FALSE".equals(configSpecList.get(i).SpecInfo)) {
                            specArr[i] = "自动";
                        } else if ("不限".equals(configSpecList.get(i).SpecInfo)) {
                            specArr[i] = "不限";
                        } else {
                            specArr[i] = null == configSpecList.get(i).SpecInfo ? "" : configSpecList.get(i).SpecInfo;
                        }
                        // The id is set for every entry, whatever its label, so row i and
                        // specIds[i] stay paired.
                        specIds[i] = configSpecList.get(i)._id;
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(),
                            R.layout.item_common_filter, specArr);
                    // Setting a new adapter replaces any earlier one, so a repeated response
                    // redraws the list from the latest arrays.
                    lvCarCountry.setAdapter(adapter);
                }
            } else {
                MyUtils.showToast("变速器获取失败", AppContext.getContext());
            }
        }
    }

    @Override
    public void setListener() {
        lvCarCountry.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyLog.d("car transmission name >>> " + specArr[position]);
        MyLog.d("car transmission id >>> " + specIds[position]);
        SlidingCloseEvent closeEvent = new SlidingCloseEvent();
        // The close event is posted before the selection event, both on the default bus.
        EventBus.getDefault().post(closeEvent);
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
}
