/*
 * Lets the user pick a car-age range in years with two number pickers and, once it is confirmed,
 * broadcasts that range on the EventBus. initData sets the bounds and starting values of the
 * pickers, and each picker's change listener copies its new value into firstVal or secondVal.
 * checkout reads those two fields and refuses a range whose upper end is not above the lower end.
 * Otherwise it posts a close event and then the age event.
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
import com.selraren.usedcar.event.CarAgeEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.widget.KiloPiker;

import org.greenrobot.eventbus.EventBus;

public class CustomYearFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.np_year_1)
    KiloPiker npYear_1;
    @BindView(R.id.np_year_2)
    KiloPiker npYear_2;
    @BindColor(R.color.blue)
    int colorBlue;

    /**
     * These copy the pickers' current values but change only through the listeners, so initData
     * must seed them with the same starting values it gives the pickers.
     */
    private int firstVal;
    private int secondVal;
    @Override
    public View initView() {
        return View.inflate(AppContext.getContext(), R.layout.fragment_custom_year, null);
    }

    @Override
    public void initData() {
        // Uses the bound views, so the binding must have filled them before this runs, or it
        // throws a NullPointerException.
        tvTitle.setText("车龄");
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setTextColor(colorBlue);
        tvMore.setText("确定");
        // The lower picker runs from 0 to 29 and the upper one from 1 to 30, so the default pair
        // of 0 and 1 is already a valid range.
        npYear_1.setMinValue(0);
        npYear_1.setMaxValue(29);
        npYear_1.setValue(0);
        npYear_1.setNumberPickerDividerColor(npYear_1, R.color.background_split);
        firstVal = 0;
        npYear_2.setMinValue(1);
        npYear_2.setMaxValue(30);
        npYear_2.setValue(1);
        npYear_2.setNumberPickerDividerColor(npYear_2, R.color.background_split);
        secondVal = 1;
        npYear_1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                MyLog.d("oldVal 1----> " + oldVal);
                MyLog.d("newVal 1----> " + newVal);
                firstVal = newVal;
            }
        });
        npYear_2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                MyLog.d("oldVal 2----> " + oldVal);
                MyLog.d("newVal 2----> " + newVal);
                secondVal = newVal;
            }
        });
    }

    @Override
    public void setListener() {

    }



    @OnClick(R.id.iv_back_layout)
    public void goback() {
        back();
    }

    @OnClick(R.id.tv_more)
    public void checkout() {
        // Equal or reversed values are refused. For example, lower 5 and upper 5 shows the error
        // toast and posts nothing.
        if (secondVal <= firstVal) {
            MyUtils.showToast("车龄区间有误，请仔细确认", Toast.LENGTH_SHORT, AppContext.getContext());
        } else {
            // The close event is posted before the age event.
            SlidingCloseEvent closeEvent = new SlidingCloseEvent();
            EventBus.getDefault().post(closeEvent);
            CarAgeEvent event = new CarAgeEvent();
            // With lower 3 and upper 8, this gives the text 3~8年 and the bounds 3 and 8.
            event.ageDetail = firstVal + "~" + secondVal + "年";
            event.minUCAge = firstVal;
            event.maxUCAge = secondVal;
            EventBus.getDefault().post(event);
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
