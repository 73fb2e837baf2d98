/*
 * Shows a fixed list of five model names under the title 车型, drawing each row's text in black, and
 * goes back when the back area is tapped; no item click is handled.
 */
package com.selraren.usedcar.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;

public class CarTypeFragment extends BaseFragment {
    @BindColor(R.color.black)
    int colorBlack;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_model)
    ListView lvModel;

    /**
     * The only source of rows; the list order is this array's order.
     */
    private static final String[] models = new String[]{
            "奥迪A4",
            "奥迪A6",
            "奥迪A8",
            "奥迪RS5",
            "奥迪RS8"
    };

    @Override
    public View initView() {
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_car_type, null);
        return view;
    }

    @Override
    public void initData() {
        tvTitle.setText("车型");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(),
                android.R.layout.simple_list_item_1, models){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1's root is a TextView, so the cast holds; the color is set on
                // every call, recycled rows included.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextColor(colorBlack);
                return tv;
            }
        };
        lvModel.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        
    }

    /**
     * ButterKnife attaches this to iv_back_layout, so the whole back area calls the inherited
     * back(), not only the ivBack icon.
     */
    @OnClick(R.id.iv_back_layout)
    public void goBack() {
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
