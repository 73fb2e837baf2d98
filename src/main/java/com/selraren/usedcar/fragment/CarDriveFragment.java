/*
 * Fetches drive options for one used-car model from UCService and lets the user pick one, which is
 * reported as a CarDriveEvent. initData reads usedCarModelId from the arguments and requests spec
 * key "spe07002" only when that id is non-empty. The response arrives on the main thread and fills
 * the parallel specArr and specIds arrays behind the list. A tap posts a close event and then the
 * name and id at the tapped index.
 */
package com.selraren.usedcar.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.event.CarDriveEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.FilterConfigSpecVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CarDriveFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.lv_car_country)
    ListView lvCarCountry;

    /**
     * Rows shown in the list, taken from SpecInfo. Index i pairs with specIds[i], taken from _id.
     */
    private String[] specArr;

    private String[] specIds;

    @Override
    public View initView() {
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_car_filter_common, null);
        return view;
    }

    private void afterInitView() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("驱动形式");
    }

    @Override
    public void initData() {
        afterInitView();

        // An empty or missing model id skips the request, so the list stays empty.
        String uCarModelId = getArguments().getString("usedCarModelId");

        if(!TextUtils.isEmpty(uCarModelId)) {
            getConfigSpecFromServer(uCarModelId);
        }
    }

    private void getConfigSpecFromServer(String uCarModelId) {
        // subscribeOn runs the network call on an IO thread, and observeOn returns the result to
        // the main thread, which the setAdapter call needs.
        UCService.createTestUCService().getModelSpecInfo(uCarModelId, "spe07002")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FilterConfigSpecVo>() {
                    @Override
                    public void call(FilterConfigSpecVo filterConfigSpecVo) {
                        handleGetDriveSpecResults(filterConfigSpecVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged. The list stays as it was and no toast appears.
                        MyLog.d("get spec drive error >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleGetDriveSpecResults(FilterConfigSpecVo filterConfigSpecVo) {
        if(filterConfigSpecVo != null) {
            // Only rcode "1" is success, and other codes show a toast. A null response does
            // nothing.
            if("1".equals(filterConfigSpecVo.rcode)) {
                List<FilterConfigSpecVo.ConfigSpec> configSpecList = filterConfigSpecVo.data;

                // With no entries, no adapter is set and the list stays empty.
                if(configSpecList != null && configSpecList.size() > 0) {
                    specArr = new String[configSpecList.size()];
                    specIds = new String[configSpecList.size()];

                    // Example: entries (A, id1) and (B, id2) give specArr {A, B} and specIds {id1,
                    // id2}, so tapping row 1 sends B with id2.
                    for(int i = 0; i < configSpecList.size(); i++) {
                        specArr[i] = configSpecList.get(i).SpecInfo;
                        specIds[i] = configSpecList.get(i)._id;
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(), R.layout.item_common_filter, specArr);
                    lvCarCountry.setAdapter(adapter);
                }
            } else {
                MyUtils.showToast("驱动形式获取失败", AppContext.getContext());
            }
        }
    }

    @Override
    public void setListener() {
        lvCarCountry.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyLog.d("sub car drive name >>> " + specArr[position]);
        MyLog.d("sub car drive id >>> " + specIds[position]);

        // 将当前侧滑页关闭
        SlidingCloseEvent closeEvent = new SlidingCloseEvent();
        EventBus.getDefault().post(closeEvent);

        CarDriveEvent driveEvent = new CarDriveEvent();
        driveEvent.driveName = specArr[position];
        driveEvent.driveId = specIds[position];
        EventBus.getDefault().post(driveEvent);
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
