/*
 * Shows preset mileage ranges from the car_kilos string array and reports the chosen one over the
 * default EventBus. Tapping a list row maps its position to a minimum and maximum mileage, then
 * posts a close event and a CarKiloEvent. The separate custom row instead opens
 * CarKiloCustomFragment in the same container. initData fills the list, and setListener makes this
 * fragment the item-click handler.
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
import com.selraren.usedcar.event.CarKiloEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 里程
 */

public class CarKiloFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_kilo_custom)
    RelativeLayout rlKiloCustom;
    @BindView(R.id.lv_car_kilo)
    ListView lvCarKilo;

    @BindArray(R.array.car_kilos)
    String[] carKilos;


    @Override
    public View initView() {
        return View.inflate(AppContext.getContext(), R.layout.fragment_car_kilo, null);
    }

    @Override
    public void initData() {

        afterInitView();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(AppContext.getContext(), R.layout.item_common_filter,
                carKilos);
        lvCarKilo.setAdapter(adapter);

    }

    /**
     * The back arrow is made invisible, not gone, so it still keeps its space in the header.
     */
    private void afterInitView() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("里程");
    }

    @Override
    public void setListener() {

        lvCarKilo.setOnItemClickListener(this);
    }

    @OnClick(R.id.rl_kilo_custom)
    public void selectCustomKilo() {
        // Opens the two-picker screen in fl_fragment_container; its confirm posts the same
        // CarKiloEvent type as a row tap here.
        showNext(new CarKiloCustomFragment(), R.id.fl_fragment_container);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyLog.d("sub car kilo >>> " + carKilos[position]);

        // Both bounds stay -1 unless a case below sets them. Position 0 and any position past 4
        // therefore post -1 and -1, with the row's text as the label.
        int minMileage = -1;
        int maxMileage = -1;

        // Positions map to bounds as follows: 1 to 0..1, 2 to 1..3, 3 to 3..5 and 4 to 5..30.
        // Tapping row 3, for example, posts minMileage 3 and maxMileage 5.
        switch (position) {
            case 0:
                break;

            case 1:
                minMileage = 0;
                maxMileage = 1;
                break;

            case 2:
                minMileage = 1;
                maxMileage = 3;
                break;

            case 3:
                minMileage = 3;
                maxMileage = 5;
                break;

            case 4:
                minMileage = 5;
                maxMileage = 30;
                break;

            default:
                break;
        }

        /**
         * Close the sliding menu
         */
        SlidingCloseEvent closeEvent = new SlidingCloseEvent();
        EventBus.getDefault().post(closeEvent);

        CarKiloEvent kiloEvent = new CarKiloEvent();
        // The label is the row's own text from car_kilos, so the array order must match the
        // position cases above.
        kiloEvent.kiloDetail = carKilos[position];
        kiloEvent.minMileage = minMileage;
        kiloEvent.maxMileage = maxMileage;
        EventBus.getDefault().post(kiloEvent);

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
