/*
 * Lists recent transactions ("近期成交记录") passed in by the launching screen, and opens the matching
 * car detail page when a row is tapped. The list arrives as a parcelable extra and is kept in a
 * field. The click handler maps a row position back to its deal and that deal's ucarId.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.DealRecordAdapter;
import com.selraren.usedcar.vo.v202.DealRecordVo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 近期成交Activity
 */

public class MoreDealRecordActivity extends BaseActivity {

    @BindView(R.id.lv_deal_record)
    ListView lvDealRecord;
    /**
     * This holds the same list the adapter shows, so a clicked position can be resolved to a deal.
     */
    private List<DealRecordVo.Data.Content> dealList;

    /**
     * The list must contain parcelable Content items, and it is read back under the "dealList"
     * key.
     */
    public static void launch(Activity activity, ArrayList<DealRecordVo.Data.Content> dealList) {
        Intent intent = new Intent(activity, MoreDealRecordActivity.class);
        intent.putParcelableArrayListExtra("dealList", dealList);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_more_deal_record;
    }

    @Override
    protected String getActivityTitle() {
        return "近期成交记录";
    }

    @Override
    protected void initAfterSetContentView() {
        dealList = getIntent().getParcelableArrayListExtra("dealList");
        // If the list is missing or empty, the screen sets neither an adapter nor a click
        // listener, leaving an empty list view.
        if (dealList != null && dealList.size() > 0) {
            lvDealRecord.setAdapter(new DealRecordAdapter(dealList, true));
            lvDealRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes dealList directly. For example, tapping the third row
                    // opens the car with the ucarId of dealList.get(2).
                    CarSourceActivity.launch(MoreDealRecordActivity.this, dealList.get(position).ucarId);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking pairs this call with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
