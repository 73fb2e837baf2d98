/*
 * Shows a city list sorted by CityComparator, with a letter bar for jumping through it, and
 * reports the picked city through the default EventBus. initData reads the "addressKey" argument,
 * shows a loading indicator and fetches cities grouped by letter on an IO thread. On the main
 * thread the groups are flattened into cityList, sorted and handed to a new CityAdapter. Touching
 * a letter scrolls to the adapter's position for that letter. Picking a city posts a
 * SlidingCloseEvent, then an event whose type depends on addressFlag.
 */
package com.selraren.usedcar.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.CityAdapter;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.conf.Constant;
import com.selraren.usedcar.event.CareCityEvent;
import com.selraren.usedcar.event.CityEvent;
import com.selraren.usedcar.event.LBSEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.event.ValuationCityEvent;
import com.selraren.usedcar.utils.CityComparator;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.LetterCityVo;
import com.selraren.usedcar.widget.LetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProvinceFragment extends BaseFragment implements LetterBar.OnTouchLetterChangedListener, AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_brands)
    ListView lvCity;
    @BindView(R.id.letterBar)
    LetterBar letterBar;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;

    private CityComparator comparator;
    private CityAdapter adapter;
    /**
     * Entries are only ever appended to this list. The adapter is built from it, and onItemClick
     * indexes into it by click position.
     */
    private List<LetterCityVo.City> cityList = new ArrayList<>();
    /**
     * Chooses which event onItemClick posts. A value that matches none of the four flags posts
     * only the close event.
     */
    private int addressFlag;

    @Override
    public View initView() {
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_province, null);
        return view;
    }

    private void afterInitView() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("选择城市");
        letterBar.setTextView(tvDialog);
        comparator = new CityComparator();
    }

    @Override
    public void initData() {
        afterInitView();
        // getArguments must not be null here, so the fragment has to be created with an arguments
        // bundle. A missing key reads as 0.
        addressFlag = getArguments().getInt("addressKey");
        getCityFromServer();
    }

    private void getCityFromServer() {
        // The indicator is dismissed in both callbacks, so it closes on success and on failure
        // alike.
        final SVProgressHUD loading = new SVProgressHUD(getActivity());
        loading.showWithStatus("请稍后...");
        UCService.createUCService()
                .getLetterCity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LetterCityVo>() {
                    @Override
                    public void call(LetterCityVo letterCityVo) {
                        loading.dismiss();
                        handleGetCityResults(letterCityVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("get city error >>> " + throwable.getMessage());
                        MyUtils.showToast("获取城市失败", AppContext.getContext());
                    }
                });
    }

    private void handleGetCityResults(LetterCityVo letterCityVo) {
        // A null reply shows the failure toast. An rcode other than "1" shows nothing and does not
        // make the letter bar visible.
        if (letterCityVo == null) {
            MyUtils.showToast("获取城市失败", AppContext.getContext());
        } else if ("1".equals(letterCityVo.rcode)) {
            // success
            letterBar.setVisibility(View.VISIBLE);

            List<LetterCityVo.LetterCity> data = letterCityVo.data;
            if (data != null) {
                // Each letter group carries its own list of cities, and all of them are joined.
                // For example, group A with 2 cities and group B with 3 give 5 entries, which are
                // then sorted.
                for (int i = 0; i < data.size(); i++) {
                    cityList.addAll(data.get(i).data);
                }

                initCityList(cityList);
            }
        }
    }

    private void initCityList(List<LetterCityVo.City> cityList) {
        // Sorting happens before the adapter is built, so the positions it reports line up with
        // indexes in cityList.
        Collections.sort(cityList, comparator);
        adapter = new CityAdapter(getActivity(), cityList);
        lvCity.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        letterBar.setOnTouchLetterChangedListener(this);
        lvCity.setOnItemClickListener(this);
    }

    @Override
    public void onTouchLetterChanged(String letter) {
        // Uses only the first character of the touched letter. It needs a successful load, because
        // adapter is created only then.
        int position = adapter.getPositionForSection(letter.charAt(0));
        lvCity.setSelection(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyLog.d("select city >>> " + cityList.get(position).AbbrCNName);
        // The close event is posted first on every click, whatever addressFlag holds.
        SlidingCloseEvent closeEvent = new SlidingCloseEvent();
        EventBus.getDefault().post(closeEvent);
        // Each flag maps to its own event class carrying the same two fields, _id and AbbrCNName,
        // so each listener only receives the choice meant for its own screen.
        if (addressFlag == Constant.ADDRESS_FILTER_FLAG) {
            CityEvent cityEvent = new CityEvent();
            cityEvent.cityId = cityList.get(position)._id;
            cityEvent.cityName = cityList.get(position).AbbrCNName;
            EventBus.getDefault().post(cityEvent);
        }
        else if (addressFlag == Constant.ADDRESS_LBS_FLAG) {
            LBSEvent lbsEvent = new LBSEvent();
            lbsEvent.cityId = cityList.get(position)._id;
            lbsEvent.cityName = cityList.get(position).AbbrCNName;
            EventBus.getDefault().post(lbsEvent);
        }
        else if (addressFlag==Constant.ADDRESS_CARE_FLAG) {
            CareCityEvent careCityEvent = new CareCityEvent();
            careCityEvent.cityId = cityList.get(position)._id;
            careCityEvent.cityName = cityList.get(position).AbbrCNName;
            EventBus.getDefault().post(careCityEvent);
        }
        else if (addressFlag==Constant.ADDRESS_VALUATION_FLAG) {
            ValuationCityEvent valuationCityEvent = new ValuationCityEvent();
            valuationCityEvent.cityId = cityList.get(position)._id;
            valuationCityEvent.cityName = cityList.get(position).AbbrCNName;
            EventBus.getDefault().post(valuationCityEvent);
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
