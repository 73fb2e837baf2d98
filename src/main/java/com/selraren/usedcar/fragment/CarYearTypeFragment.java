/*
 * Shows the model-year choices for one model and reports the tapped one over EventBus. initData
 * reads usedCarModelId from the arguments and, when it is non-empty, sends it as modelId in a JSON
 * body; the request runs on an io thread and its result is handled on the main thread.
 * handleGetUCarYearType turns each returned year string into a label in specArr and keeps the raw
 * string in specIds at the same index. A tap posts a SlidingCloseEvent, then a CarYearTypeEvent
 * with both values.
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

import butterknife.BindColor;
import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.event.CarYearTypeEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.v202.FilterConfigSpecVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CarYearTypeFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindColor(R.color.black)
    int colorBlack;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_car_country)
    ListView lvCarCountry;
    /**
     * Labels shown in the list; specIds below holds the raw strings in the same order, so a
     * position picks both.
     */
    private String[] specArr;
    private String[] specIds;

    @Override
    public View initView() {
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_car_filter_common, null);
        return view;
    }

    @Override
    public void initData() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("年款");

        // 获取车型
        String uCarModelId = getArguments().getString("usedCarModelId");
        // A null or empty id sends no request, and the list stays without rows.
        if (!TextUtils.isEmpty(uCarModelId)) {
            getConfigSpecFromServer(uCarModelId);
        }
    }

    private void getConfigSpecFromServer(String modelId) {
        JSONObject data = new JSONObject();
        data.put("modelId", modelId);
        UC202Service.createTestUCService().getUCarYearType(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FilterConfigSpecVo>() {
                    @Override
                    public void call(FilterConfigSpecVo filterConfigSpecVo) {
                        handleGetUCarYearType(filterConfigSpecVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; the list stays as it was and no toast appears.
                        MyLog.d("get ucar year type error >>> " + throwable.getMessage());
                    }
                });
    }

    /**
     * A null result does nothing, an rCode other than "1" shows a short toast, and rCode "1" with
     * null or empty data leaves the list untouched.
     */
    private void handleGetUCarYearType(FilterConfigSpecVo result) {
        if (null != result) {
            if ("1".equals(result.rCode)) {
                List<String> yearTypeList = result.data;
                if (null != yearTypeList && yearTypeList.size() > 0) {
                    specArr = new String[yearTypeList.size()];
                    specIds = new String[yearTypeList.size()];
                    for (int i = 0; i < yearTypeList.size(); i++) {
                        if ("不限".equals(yearTypeList.get(i))) {
                            // 不限 is shown unchanged; any other value gets 款 appended, so "2015"
                            // shows as "2015款" while its id stays "2015".
                            specArr[i] = yearTypeList.get(i);
                        } else {
                            specArr[i] = yearTypeList.get(i) + "款";
                        }
                        // The id is always the unmodified string, so the event carries what the
                        // server sent.
                        specIds[i] = yearTypeList.get(i);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(),
                            R.layout.item_common_filter, specArr);
                    // A new adapter replaces any earlier one, so the list shows the latest
                    // response.
                    lvCarCountry.setAdapter(adapter);
                }
            } else {
                MyUtils.showToast("年款获取失败", Toast.LENGTH_SHORT, AppContext.getContext());
            }
        }
    }
    
    @Override
    public void setListener() {
        lvCarCountry.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyLog.d("sub car year type name >>> " + specArr[position]);
        MyLog.d("sub car year type id >>> " + specIds[position]);
        SlidingCloseEvent closeEvent = new SlidingCloseEvent();
        // The close event goes out before the selection event, both on the default bus.
        EventBus.getDefault().post(closeEvent);
        CarYearTypeEvent yearTypeEvent = new CarYearTypeEvent();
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
}
