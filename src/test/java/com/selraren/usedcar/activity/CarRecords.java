/*
 * Static helpers for the tests in this package. add makes the two calls a condition submit makes,
 * creating the record and then valuing it, and blocks on each through the client service. openList
 * and openReport walk the UI from the main screen to the record list and then to one record's
 * report, waiting for each asynchronous load.
 */
package com.selraren.usedcar.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.cmd.UC202Service;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** 车源档案测试辅助: 在替身服务上建档估值 (车况页提交时的两个请求), 从侧滑菜单打开车源记录与某条档案的报告 */
final class CarRecords {

    private CarRecords() {
    }

    /** 建一条车源档案并按它估值 (黑色), 返回档案id */
    static String add(String vin, String trimId, String cityId, String regTime, double mileage) {
        Map<String, Object> car = new HashMap<>();
        car.put("basicTrimId", trimId);
        car.put("cityId", cityId);
        car.put("regTime", regTime);
        car.put("mileage", mileage);
        // The colour is fixed at Col09, which the list shows as 黑色.
        car.put("colorId", "Col09");
        car.put("vin", vin);
        // toBlocking().first() waits for the first response; the new record's id is turned into a
        // String.
        String id = String.valueOf(UC202Service.createUCService().addCarReportVin(car).toBlocking().first().data.id);
        // Valuation needs the id just created, so it must come second; its result is not used.
        UC202Service.createUCService().valuationByUserCarSrc(id).toBlocking().first();
        return id;
    }

    /** 从主界面的侧滑菜单进入车源记录, 等列表出现 count 行 */
    static ActivityController<CarRecordActivity> openList(int count) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_car_src_record).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The menu click may start other activities first; these are skipped until the record
        // list's Intent comes up, and a missing one ends in a NullPointerException.
        while (!CarRecordActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        ActivityController<CarRecordActivity> list = Robolectric.buildActivity(CarRecordActivity.class, next).setup();
        ListView rows = (ListView) list.get().findViewById(R.id.exlv_car_record);
        // The wait ends only when the row count equals count exactly, so callers pass the number
        // of records they added.
        AppRun.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
        return list;
    }

    /** 点列表第 row 行, 等它请求完打开报告; 报告盖住列表 (列表 onStop) */
    static SynthesisInfoActivity openReport(ActivityController<CarRecordActivity> list, int row) throws Exception {
        CarRecordActivity activity = list.get();
        shadowOf((ListView) activity.findViewById(R.id.exlv_car_record)).performItemClick(row);
        AppRun.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent report = shadowOf(activity).getNextStartedActivity();
        // Pausing before the report is built and stopping after it is the order in which a new
        // screen covers an old one.
        list.pause();
        SynthesisInfoActivity shown = Robolectric.buildActivity(SynthesisInfoActivity.class, report).setup().get();
        list.stop();
        return shown;
    }
}
