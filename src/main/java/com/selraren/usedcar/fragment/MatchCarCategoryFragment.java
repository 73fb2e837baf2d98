/*
 * Lets the user pick one vehicle category from a list passed in the arguments under "configList",
 * with a fixed 全部 row as the list header. A choice posts a SlidingCloseEvent and then a
 * MatchCarConfigEvent carrying the chosen name on the default EventBus. MarketFragment.onEvent
 * closes its left panel on the former. initData sets up the header and static texts before
 * attaching the adapter.
 */
package com.selraren.usedcar.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.event.MatchCarConfigEvent;
import com.selraren.usedcar.event.SlidingCloseEvent;
import com.selraren.usedcar.utils.MyLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MatchCarCategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.lv_car_country)
    ListView lvCarCountry;
    /**
     * Resolved from resources by the generated binding, not looked up as a view.
     */
    @BindColor(R.color.blue)
    int colorBlue;
    /**
     * Category names from the arguments; list row n, counting the header as row 0, shows entry n -
     * 1.
     */
    private ArrayList<String> configList;

    @Override
    public View initView() {
        View view = View.inflate(AppContext.getContext(), R.layout.fragment_car_filter_common, null);
        return view;
    }

    /**
     * 设置初始状态
     */
    private void afterInitView() {
        ivBack.setVisibility(View.INVISIBLE);
        tvMore.setVisibility(View.GONE);
        tvMore.setTextColor(colorBlue);
        tvMore.setText("确定");
        tvTitle.setText("类别");
        // The header reuses the row layout so it looks like the category rows.
        View headView = View.inflate(AppContext.getContext(), R.layout.item_common_filter, null);
        TextView tvCommonListItem = (TextView) headView.findViewById(R.id.tv_common_list_item);
        tvCommonListItem.setText("全部");
        // The header's own listener posts the same two events that onItemClick posts for position
        // 0.
        tvCommonListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlidingCloseEvent event = new SlidingCloseEvent();
                EventBus.getDefault().post(event);
                MatchCarConfigEvent postEvent = new MatchCarConfigEvent();
                postEvent.configCategoryName = "全部";
                EventBus.getDefault().post(postEvent);
            }
        });
        // 全部
        lvCarCountry.addHeaderView(headView);
    }


    @Override
    public void initData() {
        // The header must be in place before the adapter is set further down in this method.
        afterInitView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            configList = bundle.getStringArrayList("configList");
            // With a null or empty list an empty adapter is set, so only the "全部" header is shown.
            if (configList == null) {
                configList = new ArrayList<String>();
            }
            // ArrayAdapter given only a layout id expects that layout's root view to be a
            // TextView.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppContext.getContext(), R.layout.item_common_filter, configList);
            lvCarCountry.setAdapter(adapter);
        }
    }

    @Override
    public void setListener() {
        lvCarCountry.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with configList holding two names, position 0 is 全部 and position 2 is the
        // second name, read at index 1.
        if (position == 0) {
            MyLog.d("match car config category >>> " + "全部");
        } else {
            MyLog.d("match car config category >>> " + configList.get(position - 1));
        }
        // The close event goes out before the category event.
        SlidingCloseEvent event = new SlidingCloseEvent();
        EventBus.getDefault().post(event);
        MatchCarConfigEvent postEvent = new MatchCarConfigEvent();
        postEvent.configCategoryName = position == 0 ? "全部" : configList.get(position - 1);
        EventBus.getDefault().post(postEvent);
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
