/*
 * Lists displacement options for a used-car model, fetched from the server, and publishes the one
 * the user taps. initData sets the header and requests the spec "spe05023" for the usedCarModelId
 * argument. A successful reply fills the parallel arrays specArr and specIds and shows specArr in
 * the list. A tap posts a SlidingCloseEvent followed by a CarCCEvent carrying the label and id at
 * that position.
 */
package com.selraren.usedcar.fragment;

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
import com.selraren.usedcar.event.CarCCEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.FilterConfigSpecVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CarCCFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_car_country)
    ListView lvCarCountry;

    @BindArray(R.array.car_cc)
    String[] carCCs;

    /**
     * Parallel arrays of equal length, matched by index. Both stay null until a successful,
     * non-empty reply arrives.
     */
    private String[] specArr;
    private String[] specIds;

    @Override
    public View initView() {
        return View.inflate(AppContext.getContext(), R.layout.fragment_car_filter_common, null);
    }

    private void afterInitView() {
        // The back icon is always hidden on this screen.
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("排量");
    }

    @Override
    public void initData() {
        afterInitView();
        // The argument is passed to the request as read, with no emptiness check.
        String modelId = getArguments().getString("usedCarModelId");
        getConfigSpecFromServer(modelId);
    }

    private void getConfigSpecFromServer(String modelId) {
        // The call runs on the io scheduler and delivers its results and errors on the main
        // thread, where the list is updated.
        UCService.createTestUCService().getModelSpecInfo(modelId, "spe05023")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FilterConfigSpecVo>() {
                    @Override
                    public void call(FilterConfigSpecVo filterConfigSpecVo) {
                        handleGetCCSpecResults(filterConfigSpecVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network failure is only logged: no toast is shown and the list stays
                        // empty.
                        MyLog.d("get spec cc >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleGetCCSpecResults(FilterConfigSpecVo filterConfigSpecVo) {
        if (filterConfigSpecVo != null) {
            // A code other than "1" shows a failure toast, while a null reply is ignored.
            if ("1".equals(filterConfigSpecVo.rcode)) {
                List<FilterConfigSpecVo.ConfigSpec> configSpecList = filterConfigSpecVo.data;
                // Null or empty data is ignored with no toast, leaving any earlier arrays and
                // adapter in place.
                if (configSpecList != null && configSpecList.size() > 0) {
                    specArr = new String[configSpecList.size()];
                    specIds = new String[configSpecList.size()];
                    // For example, specs with info "A", "B" and ids "1", "2" give specArr
                    // {"A","B"} and specIds {"1","2"}.
                    for (int i = 0; i < configSpecList.size(); i++) {
                        specArr[i] = configSpecList.get(i).SpecInfo;
                        specIds[i] = configSpecList.get(i)._id;
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(AppContext.getContext(),
                            R.layout.item_common_filter, specArr);
                    lvCarCountry.setAdapter(adapter);
                }
            } else {
                MyUtils.showToast("排量获取失败", AppContext.getContext());
            }
        }
    }

    @Override
    public void setListener() {
        lvCarCountry.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped position indexes both arrays directly because the adapter was built from
        // specArr.
        MyLog.d("sub car cc name >>> " + specArr[position]);
        MyLog.d("sub car cc id >>> " + specIds[position]);

        // The close event is posted before the CarCCEvent.
        SlidingCloseEvent closeEvent = new SlidingCloseEvent();
        EventBus.getDefault().post(closeEvent);

        CarCCEvent carCCEvent = new CarCCEvent();
        carCCEvent.ccDetail = specArr[position];
        carCCEvent.ccId = specIds[position];
        EventBus.getDefault().post(carCCEvent);
    }

    /**
     * Both lifecycle overrides only delegate to the superclass.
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
