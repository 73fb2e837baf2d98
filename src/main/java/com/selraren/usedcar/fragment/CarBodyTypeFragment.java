/*
 * Lists body-style options for a used-car model, fetched from the server, and publishes the one
 * the user taps. initData sets the header and, when a usedCarModelId argument is present, requests
 * the spec "spe03011" for that model. A successful reply fills the parallel arrays specArr (labels
 * shown in the list) and specIds (their ids). A tap reads both arrays at the tapped position and
 * posts a SlidingCloseEvent followed by a CarBodyTypeEvent.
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
import com.selraren.usedcar.event.CarBodyTypeEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.FilterConfigSpecVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CarBodyTypeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_car_country)
    ListView lvCarCountry;

    /**
     * Parallel arrays of equal length: index i holds the label and id of the same spec. Both stay
     * null until a successful, non-empty reply arrives.
     */
    String[] specArr;
    String[] specIds;

    @Override
    public View initView() {
        return View.inflate(AppContext.getContext(), R.layout.fragment_car_filter_common, null);
    }

    private void afterInitView() {
        // The back icon is always hidden on this screen.
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("车身形式");
    }

    @Override
    public void initData() {
        afterInitView();
        String uCarModelId = getArguments().getString("usedCarModelId");
        // Without a model id no request is made and the list stays empty.
        if (!TextUtils.isEmpty(uCarModelId)) {
            getConfigSpecFromServer(uCarModelId);
        }
    }

    private void getConfigSpecFromServer(String modelId) {
        // The call runs on the io scheduler and delivers its results and errors on the main
        // thread, where the list and the toasts are updated.
        UCService.createTestUCService().getModelSpecInfo(modelId, "spe03011")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FilterConfigSpecVo>() {
                    @Override
                    public void call(FilterConfigSpecVo filterConfigSpecVo) {
                        handleGetBodyTypeSpecResults(filterConfigSpecVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("get spec body type error >>> " + throwable.getMessage());
                        // A network failure is logged and reported with a toast.
                        MyUtils.showToast("车身形式获取失败", AppContext.getContext());
                    }
                });
    }

    private void handleGetBodyTypeSpecResults(FilterConfigSpecVo filterConfigSpecVo) {
        if (filterConfigSpecVo != null) {
            // A reply code other than "1" shows the same failure toast, while a null reply is
            // ignored.
            if ("1".equals(filterConfigSpecVo.rcode)) {
                List<FilterConfigSpecVo.ConfigSpec> configSpecList = filterConfigSpecVo.data;
                // Null or empty data is ignored with no toast, leaving any earlier arrays and
                // adapter in place.
                if (configSpecList != null && configSpecList.size() > 0) {
                    specArr = new String[configSpecList.size()];
                    specIds = new String[configSpecList.size()];
                    // For example, two specs with info "A", "B" and ids "1", "2" give specArr
                    // {"A","B"} and specIds {"1","2"}.
                    for (int i = 0; i < configSpecList.size(); i++) {
                        specArr[i] = configSpecList.get(i).SpecInfo;
                        specIds[i] = configSpecList.get(i)._id;
                    }
                    // The adapter shows the specArr strings in the item_common_filter row layout,
                    // so list position equals array index.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(AppContext.getContext(),
                            R.layout.item_common_filter, specArr);
                    lvCarCountry.setAdapter(adapter);
                }
            } else {
                MyUtils.showToast("车身形式获取失败", AppContext.getContext());
            }
        }
    }

    @Override
    public void setListener() {
        lvCarCountry.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The tapped position indexes both arrays directly, which is valid because the adapter was
        // built from specArr.
        MyLog.d("car body type name >>> " + specArr[position]);
        MyLog.d("car body type code >>> " + specIds[position]);

        // The close event goes out before the selection event.
        SlidingCloseEvent closeEvent = new SlidingCloseEvent();
        EventBus.getDefault().post(closeEvent);

        CarBodyTypeEvent bodyTypeEvent = new CarBodyTypeEvent();
        bodyTypeEvent.bodyTypeName = specArr[position];
        bodyTypeEvent.bodyTypeCode = specIds[position];
        EventBus.getDefault().post(bodyTypeEvent);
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
