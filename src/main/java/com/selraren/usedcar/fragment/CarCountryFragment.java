/*
 * Lists countries from the car_country resource array. A tap posts a close event and then a
 * CarCountryEvent carrying the name and the code from car_country_code at the same index. The two
 * arrays are read in parallel, so they must hold the same number of entries in the same order.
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
import com.selraren.usedcar.event.CarCountryEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;

import org.greenrobot.eventbus.EventBus;

public class CarCountryFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.lv_car_country)
    ListView lvCarCountry;

    @BindArray(R.array.car_country)
    String[] carCountries;

    @BindArray(R.array.car_country_code)
    String[] carCountryCodes;

    @Override
    public View initView() {
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_car_filter_common, null);
        return view;
    }

    private void afterInitView() {
        // Hides the back arrow while keeping its space in the header.
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("选择国别");
    }

    @Override
    public void initData() {
        afterInitView();

        // The adapter shows only the names. The codes are looked up by row position in
        // onItemClick.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(), R.layout.item_common_filter, carCountries);
        lvCarCountry.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        lvCarCountry.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: tapping row 2 sends carCountries[2] together with carCountryCodes[2]. A shorter
        // codes array would throw an index error here.
        MyLog.d("car country >>> " + carCountries[position]);
        MyLog.d("car country code >>> " + carCountryCodes[position]);

        // 将当前侧滑页关闭
        SlidingCloseEvent closeEvent = new SlidingCloseEvent();
        // Posted before the country event.
        EventBus.getDefault().post(closeEvent);

        CarCountryEvent carCountryEvent = new CarCountryEvent();
        carCountryEvent.countryName = carCountries[position];
        carCountryEvent.countryCode = carCountryCodes[position];
        EventBus.getDefault().post(carCountryEvent);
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
