/*
 * Loads options for one used-car model under spec key "spe05022" from UCService and lets the user
 * pick one, which is posted as a CarEuroEvent. initData styles the header, reads usedCarModelId
 * from the arguments and requests only for a non-empty id. The result arrives on the main thread,
 * where handleGetEuroSpecResults fills the parallel specArr and specIds arrays and sets the list
 * adapter. onItemClick reads both arrays at the tapped row, so they must match in length and
 * order.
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
import butterknife.BindColor;
import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.event.CarEuroEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.FilterConfigSpecVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CarEuroFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_more)
    TextView tvMore;

    @BindView(R.id.lv_car_country)
    ListView lvCarCountry;

    @BindArray(R.array.car_euro)
    String[] carEuros;

    @BindColor(R.color.blue)
    int colorBlue;

    /**
     * Names shown in the list, taken from SpecInfo. Index i pairs with specIds[i], taken from _id.
     */
    private String[] specArr;

    private String[] specIds;

    @Override
    public View initView() {
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_car_filter_common, null);
        return view;
    }

    private void afterInitView() {
        // The back arrow is hidden but keeps its space. tvMore is removed from the layout with
        // GONE, so its text and colour only show if it is made visible.
        ivBack.setVisibility(View.INVISIBLE);
        tvMore.setVisibility(View.GONE);
        tvMore.setTextColor(colorBlue);
        tvMore.setText("确定");
        tvTitle.setText("排放标准");
    }

    @Override
    public void initData() {
        afterInitView();

        // getArguments() must return non-null here. An empty model id skips the request.
        String uCarModelId = getArguments().getString("usedCarModelId");

        if(!TextUtils.isEmpty(uCarModelId)) {
            getConfigSpecFromServer(uCarModelId);
        }
    }

    private void getConfigSpecFromServer(String uCarModelId) {
        // subscribeOn runs the call on an IO thread, and observeOn brings the result back to the
        // main thread for the adapter update.
        UCService.createTestUCService().getModelSpecInfo(uCarModelId, "spe05022")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FilterConfigSpecVo>() {
                    @Override
                    public void call(FilterConfigSpecVo filterConfigSpecVo) {
                        handleGetEuroSpecResults(filterConfigSpecVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged. The list keeps its previous state.
                        MyLog.d("get spec euro >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleGetEuroSpecResults(FilterConfigSpecVo filterConfigSpecVo) {
        if(filterConfigSpecVo != null) {
            // Only rcode "1" is success, and other codes show a toast. A null response is ignored.
            if("1".equals(filterConfigSpecVo.rcode)) {
                List<FilterConfigSpecVo.ConfigSpec> configSpecList = filterConfigSpecVo.data;

                // No entries means no adapter is set, so the list stays empty.
                if(configSpecList != null && configSpecList.size() > 0) {
                    specArr = new String[configSpecList.size()];
                    specIds = new String[configSpecList.size()];

                    // Example: entries (X, id1) and (Y, id2) give specArr {X, Y} and specIds {id1,
                    // id2}, so tapping row 0 sends X with id1.
                    for(int i = 0; i < configSpecList.size(); i++) {
                        specArr[i] = configSpecList.get(i).SpecInfo;
                        specIds[i] = configSpecList.get(i)._id;
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(), R.layout.item_common_filter, specArr);
                    lvCarCountry.setAdapter(adapter);
                }
            } else {
                MyUtils.showToast("排放标准获取失败", AppContext.getContext());
            }
        }
    }

    @Override
    public void setListener() {
        lvCarCountry.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyLog.d("sub car euro name >>> " + specArr[position]);
        MyLog.d("sub car euro id >>> " + specIds[position]);

        // 将当前侧滑页关闭
        SlidingCloseEvent closeEvent = new SlidingCloseEvent();
        // Posted before the CarEuroEvent.
        EventBus.getDefault().post(closeEvent);

        CarEuroEvent euroEvent = new CarEuroEvent();
        euroEvent.euroName = specArr[position];
        euroEvent.euroId = specIds[position];
        EventBus.getDefault().post(euroEvent);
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
