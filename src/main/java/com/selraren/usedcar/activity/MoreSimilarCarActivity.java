/*
 * Fetches and lists cars similar to a given one ("相似车源"), then opens a car's detail page on tap.
 * The launcher passes mileage, registration time, city and trim id as string extras. On setup they
 * are read back and sent as a JSON body to the similar-car endpoint while a progress dialog is
 * shown. A successful reply fills both similarCarList and the list adapter, and item clicks
 * resolve through that same list.
 */
package com.selraren.usedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selraren.usedcar.R;
import com.selraren.usedcar.adapter.SimilarCarAdapter;
import com.selraren.usedcar.cmd.UC202Service;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.vo.v202.SimilarCarVo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 更多相似车源Activity
 */

public class MoreSimilarCarActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_more_similar_car)
    ListView lvMoreSimilarCar;
    /**
     * This stays null until a successful reply arrives. Rows exist only after the adapter is built
     * from this list, so clicks always find it set.
     */
    private ArrayList<SimilarCarVo.Content> similarCarList;
    /**
     * This is a field so both the success and the error callbacks can dismiss the same dialog.
     */
    private SVProgressHUD showDialog;

    /**
     * The extra keys here must match those read in initData, and they also match the JSON keys
     * sent to the server.
     */
    public static void launch(Activity activity, String kilo, String regDate, String sellCityId, String trimId) {
        Intent intent = new Intent(activity, MoreSimilarCarActivity.class);
        intent.putExtra("mileage", kilo);
        intent.putExtra("regTime", regDate);
        intent.putExtra("cityId", sellCityId);
        intent.putExtra("trimId", trimId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_more_similar_car;
    }

    @Override
    protected String getActivityTitle() {
        return "相似车源";
    }

    @Override
    protected void initAfterSetContentView() {
        initView();
        initData();
        setListener();
    }

    private void initView() {

    }

    private void initData() {
        Intent intent = getIntent();
        String kilo = intent.getStringExtra("mileage");
        String regDate = intent.getStringExtra("regTime");
        String sellCityId = intent.getStringExtra("cityId");
        String trimId = intent.getStringExtra("trimId");
        getSimilarCarSourceFromServer(kilo, regDate, sellCityId, trimId);
    }

    /**
     * Each call replaces showDialog with a new dialog, so only the latest one is dismissed by the
     * callbacks.
     */
    private void getSimilarCarSourceFromServer(String kilo, String regDate, String sellCityId, String trimId) {
        showDialog = new SVProgressHUD(this);
        showDialog.showWithStatus("请稍后...");
        JSONObject data = new JSONObject();
        data.put("mileage", kilo);
        data.put("regTime", regDate);
        data.put("cityId", sellCityId);
        data.put("trimId", trimId);
        // The request is subscribed on IO and observed on the main thread, so the callbacks can
        // dismiss the dialog and set the adapter directly.
        UC202Service.createUCService().getCarSourceBasicSimilar(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SimilarCarVo>() {
                    @Override
                    public void call(SimilarCarVo result) {
                        // The dialog is dismissed before the result is handled, so it closes even
                        // when the result is rejected.
                        showDialog.dismiss();
                        handleGetSimilarCarResults(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showDialog.dismiss();
                        MyLog.d("get similar car src error >>> " + throwable.getMessage());
                    }
                });
    }

    private void handleGetSimilarCarResults(SimilarCarVo result) {
        // Only an rCode of "1" fills the list. A null result or any other code leaves the list
        // empty with no message; errors are only logged.
        if (result != null && "1".equals(result.rCode)) {
            similarCarList = result.data.content;
            SimilarCarAdapter similarCarAdapter = new SimilarCarAdapter(similarCarList, true);
            lvMoreSimilarCar.setAdapter(similarCarAdapter);
        }
    }

    private void setListener() {
        // The listener is set before any data arrives, but it only fires once rows exist.
        lvMoreSimilarCar.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes similarCarList, the same list given to the adapter, so row n opens
        // similarCarList.get(n).ucarId.
        SimilarCarVo.Content similarCar = similarCarList.get(position);
        CarSourceActivity.launch(this, similarCar.ucarId);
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
