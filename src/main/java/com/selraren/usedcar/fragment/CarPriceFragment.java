/*
 * Lists the car_price string array in the common filter layout under a price header. Tapping an
 * entry only logs it; nothing is posted or opened.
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
import com.selraren.usedcar.utils.MyLog;

/**
 * 价格
 */

public class CarPriceFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_car_country)
    ListView lvCarCountry;

    @BindArray(R.array.car_price)
    String[] carPrices;

    @Override
    public View initView() {
        // This layout is shared with CarStyleFragment, which is why the list field uses the
        // lv_car_country id.
        return View.inflate(AppContext.getContext(), R.layout.fragment_car_filter_common, null);
    }

    private void afterInitView() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("价格");
    }

    @Override
    public void initData() {

        afterInitView();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(AppContext.getContext(), R.layout.item_common_filter,
                carPrices);
        lvCarCountry.setAdapter(adapter);
    }

    @Override
    public void setListener() {

        lvCarCountry.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes carPrices directly because the adapter was built from that same array.
        MyLog.d("car country >>> " + carPrices[position]);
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
