/*
 * Lists the car_years labels as age choices; a tap posts a SlidingCloseEvent, then a CarAgeEvent
 * with the tapped label and an age range picked by position. Tapping the custom-year row instead
 * passes a new CustomYearFragment and fl_fragment_container to the inherited showNext.
 */
package com.selraren.usedcar.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.event.CarAgeEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;

import org.greenrobot.eventbus.EventBus;

public class CarYearFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_year_custom)
    RelativeLayout rlYearCustom;
    @BindView(R.id.lv_car_year)
    ListView lvCarYear;
    /**
     * Its order must match the position cases in onItemClick, since positions 1 to 4 map to fixed
     * ranges.
     */
    @BindArray(R.array.car_years)
    String[] carYears;

    @Override
    public View initView() {
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_car_year, null);
        return view;
    }

    private void afterInitView() {
        // The back arrow is hidden but keeps its space in the header.
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("车龄");
    }

    @Override
    public void initData() {
        afterInitView();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(),
                R.layout.item_common_filter, carYears);
        lvCarYear.setAdapter(adapter);
    }
    
    @Override
    public void setListener() {
        lvCarYear.setOnItemClickListener(this);
    }

    @OnClick(R.id.rl_year_custom)
    public void makeYearCustom() {
        showNext(new CustomYearFragment(), R.id.fl_fragment_container);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyLog.d("sub car year >>> " + carYears[position]);
        // Positions without a case, 0 and any beyond 4, keep -1 for both bounds, and the event
        // carries those -1 values.
        int minUCAge = -1;
        int maxUCAge = -1;
        switch (position) {
            case 1:// < 1年
                minUCAge = 0;
                maxUCAge = 1;
                break;
            case 2:// 1-3年
                // For example, position 2 gives minUCAge 1 and maxUCAge 3; neighbouring ranges
                // share their edge years.
                minUCAge = 1;
                maxUCAge = 3;
                break;
            case 3:// 3-5年
                minUCAge = 3;
                maxUCAge = 5;
                break;
            case 4:// > 5年
                minUCAge = 5;
                // The top range is closed at 30, so position 4 yields 5 to 30.
                maxUCAge = 30;
                break;
        }
        SlidingCloseEvent closeEvent = new SlidingCloseEvent();
        EventBus.getDefault().post(closeEvent);
        CarAgeEvent ageEvent = new CarAgeEvent();
        // ageDetail is the array text at that position, so it is set even when the bounds stay -1.
        ageEvent.ageDetail = carYears[position];
        ageEvent.minUCAge = minUCAge;
        ageEvent.maxUCAge = maxUCAge;
        EventBus.getDefault().post(ageEvent);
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
