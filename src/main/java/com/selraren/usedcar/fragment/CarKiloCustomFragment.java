/*
 * Lets the user pick a custom mileage range with two number pickers and, on confirm, sends it over
 * the default EventBus. initData sets up the header, configures both pickers and records their
 * starting values. The two change listeners then keep firstVal and secondVal in step with the
 * pickers. checkout reads those two fields and rejects a range whose upper end is not above the
 * lower one. Otherwise it posts a close event followed by a CarKiloEvent.
 */
package com.selraren.usedcar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.event.CarKiloEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.widget.KiloPiker;

import org.greenrobot.eventbus.EventBus;

public class CarKiloCustomFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.np_kilo_1)
    KiloPiker npKilo_1;
    @BindView(R.id.np_kilo_2)
    KiloPiker npKilo_2;

    @BindColor(R.color.blue)
    int colorBlue;

    /**
     * These are the last values seen from npKilo_1 and npKilo_2. They change only through the
     * listeners, so initData must seed them to match the pickers' initial values.
     */
    private int firstVal;
    private int secondVal;

    @Override
    public View initView() {
        return View.inflate(AppContext.getContext(), R.layout.fragment_car_kilo_custom, null);
    }

    @Override
    public void initData() {

        tvTitle.setText("里程");
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setTextColor(colorBlue);
        tvMore.setText("确定");

        // The lower picker spans 0 to 29 and the upper one 1 to 30, so the defaults 0 and 1
        // already form a valid range.
        npKilo_1.setMinValue(0);
        npKilo_1.setMaxValue(29);
        npKilo_1.setValue(0);
        npKilo_1.setNumberPickerDividerColor(npKilo_1, R.color.background_split);
        firstVal = 0;

        npKilo_2.setMinValue(1);
        npKilo_2.setMaxValue(30);
        npKilo_2.setValue(1);
        npKilo_2.setNumberPickerDividerColor(npKilo_2, R.color.background_split);
        secondVal = 1;

        npKilo_1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                MyLog.d("oldVal 1----> " + oldVal);
                MyLog.d("newVal 1----> " + newVal);

                firstVal = newVal;
            }
        });

        npKilo_2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                MyLog.d("oldVal 2----> " + oldVal);
                MyLog.d("newVal 2----> " + newVal);

                secondVal = newVal;
            }
        });
    }

    @OnClick(R.id.tv_more)
    public void checkout() {

        // Equal ends are rejected as well: with firstVal 5 and secondVal 5 the toast shows and
        // nothing is posted.
        if (secondVal <= firstVal) {
            MyUtils.showToast("里程区间有误，请仔细确认", Toast.LENGTH_SHORT, AppContext.getContext());
        } else {
            /**
             * Close the sliding menu
             */
            SlidingCloseEvent closeEvent = new SlidingCloseEvent();
            // The close event is posted before the mileage event.
            EventBus.getDefault().post(closeEvent);

            CarKiloEvent kiloEvent = new CarKiloEvent();
            // For firstVal 3 and secondVal 5 the label becomes "3~5万公里", and the bounds 3 and 5
            // are sent as plain integers in the pickers' unit.
            kiloEvent.kiloDetail = firstVal + "~" + secondVal + "万公里";
            kiloEvent.minMileage = firstVal;
            kiloEvent.maxMileage = secondVal;
            EventBus.getDefault().post(kiloEvent);
        }


    }

    @Override
    public void setListener() {

    }

    /**
     * This is bound to the iv_back_layout container, not to the iv_back image itself.
     */
    @OnClick(R.id.iv_back_layout)
    public void goback() {
        back();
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
