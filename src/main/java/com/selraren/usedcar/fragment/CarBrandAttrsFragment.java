/*
 * Shows a fixed list of brand-attribute labels and posts the one the user taps. The labels come
 * from the car_brand_attr resource array held in carBrandAttrs, not from the server. A tap posts a
 * SlidingCloseEvent and then a CarBrandAttrEvent carrying only the tapped label.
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
import com.selraren.usedcar.event.CarBrandAttrEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;

import org.greenrobot.eventbus.EventBus;

public class CarBrandAttrsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_car_country)
    ListView lvCarCountry;

    /**
     * Filled from resources by the generated binding; its unbind() does not clear this array.
     */
    @BindArray(R.array.car_brand_attr) String[] carBrandAttrs;

    @Override
    public View initView() {
        return View.inflate(AppContext.getContext(), R.layout.fragment_car_filter_common, null);
    }

    private void afterInitView() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("品牌属性");
    }

    @Override
    public void initData() {
        afterInitView();

        // The adapter shows the array in its own order, so a tapped position is also an index into
        // carBrandAttrs.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(AppContext.getContext(), R.layout.item_common_filter, carBrandAttrs);
        lvCarCountry.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        lvCarCountry.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MyLog.d("car brand attrs >>> " + carBrandAttrs[position]);

        // The close event is posted before the selection event.
        SlidingCloseEvent closeEvent = new SlidingCloseEvent();
        EventBus.getDefault().post(closeEvent);

        CarBrandAttrEvent attrEvent = new CarBrandAttrEvent();
        attrEvent.attrName = carBrandAttrs[position];
        EventBus.getDefault().post(attrEvent);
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
