/*
 * Shows a fixed list of car brand names and opens CarTypeFragment when any of them is tapped.
 * initData hides the back arrow, sets the header, and fills the list through an adapter that
 * paints every row black. setListener makes this fragment the item-click handler.
 */
package com.selraren.usedcar.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;

/**
 * 品牌
 */

public class CarModelFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_model)
    ListView lvModel;

    @BindColor(R.color.black)
    int colorBlack;

    /**
     * The brand names are held in code rather than a resource array, so the list is identical on
     * every launch.
     */
    private static final String[] models = {"奥迪", "奔驰", "宝马", "保时捷", "劳斯莱斯", "法拉利", "兰博基尼"};

    @Override
    public View initView() {
        return View.inflate(AppContext.getContext(), R.layout.fragment_car_model, null);
    }

    @Override
    public void initData() {

        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("品牌");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(), android.R.layout
                .simple_list_item_1, models) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // The cast relies on simple_list_item_1 having a TextView as its root view.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextColor(colorBlack);
                return tv;
            }
        };

        lvModel.setAdapter(adapter);
    }

    @Override
    public void setListener() {

        lvModel.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row opens the same screen; the tapped position is not passed on.
        showNext(new CarTypeFragment(), R.id.fl_fragment_container);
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
