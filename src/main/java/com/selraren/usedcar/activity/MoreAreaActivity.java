/*
 * Shows the list of business areas ("商圈") that the launching screen already holds. The launcher
 * puts the area statistics into the intent as a parcelable list. On setup, that list is read back
 * and handed directly to a MoreAreaStatAdapter for the list view, with no network request on the
 * startup path. Umeng analytics is told about each resume and pause.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.MoreAreaStatAdapter;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.vo.HomeStatVo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 更多商圈Activity
 */

public class MoreAreaActivity extends BaseActivity {

    @BindView(R.id.lv_more_area)
    ListView lvMoreArea;

    /**
     * The list travels as a parcelable extra under "homeAreaStat", and initData reads it back
     * under the same key, so both must change together.
     */
    public static void launch(Activity activity, ArrayList<HomeStatVo.AreaStat> areaStatList) {
        Intent intent = new Intent(activity, MoreAreaActivity.class);
        intent.putParcelableArrayListExtra("homeAreaStat", areaStatList);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_more_area;
    }

    @Override
    protected String getActivityTitle() {
        return "商圈";
    }

    @Override
    protected void initAfterSetContentView() {
        // initData must run after the content view is set, because it needs the bound lvMoreArea.
        initView();
        initData();
        setListener();
    }

    private void initView() {

    }

    private void initData() {
        // If the extra is absent, this yields null, and the adapter is still created with that
        // null list.
        ArrayList<HomeStatVo.AreaStat> areaStatList = getIntent().getParcelableArrayListExtra("homeAreaStat");
        MoreAreaStatAdapter adapter = new MoreAreaStatAdapter(areaStatList);
        lvMoreArea.setAdapter(adapter);
    }

    private void setListener() {

    }

    private void getHomeCarBasicStat(String cityId) {
        final SVProgressHUD loading = new SVProgressHUD(this);
        loading.showWithStatus("请稍后...");
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("sellCityId", cityId);
        UCService.createTestUCService().getHomeCarBasicStat(reqMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HomeStatVo>() {
                    @Override
                    public void call(HomeStatVo result) {
                        loading.dismiss();
                        handleGetHomeCityStatResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.dismiss();
                        MyLog.d("get home city stat error >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleGetHomeCityStatResults(HomeStatVo result) {
        if (result != null && "1".equals(result.rcode)) {
            List<HomeStatVo.AreaStat> areaStatList = result.data.Areas;
            MoreAreaStatAdapter adapter = new MoreAreaStatAdapter(areaStatList);
            lvMoreArea.setAdapter(adapter);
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
