/*
 * Tests reach the condition screen by resolving a VIN on the parse screen, choosing the first of
 * its two trims and tapping "more". The full path sets the registration month in a date dialog,
 * the mileage in a text dialog, the grade, the city on a separate location screen while this one
 * is paused and stopped, and the colour from an in-page list. It then submits and checks the
 * report Intent's extras and the title the report screen shows. The second test shows that with an
 * empty mileage the submit is blocked by a prompt, not by the button. shown/find look for visible
 * text anywhere in the window.
 */
package com.selraren.usedcar.activity;

import static com.selraren.usedcar.activity.ParseVinActivityTest.openVinResult;
import static com.selraren.usedcar.activity.ParseVinActivityTest.row;
import static com.selraren.usedcar.activity.ParseVinActivityTest.tap;
import static com.selraren.usedcar.activity.ParseVinActivityTest.tapItem;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.findDatePicker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.vo.serialize.SerializableMap;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 车况: 上牌时间、里程、城市、颜色、等级, 然后建车源档案、估值、打开车况报告 */
@RunWith(RobolectricTestRunner.class)
public class CarConditionActivityTest {

    /**
     * Server rule that answers the VIN, location and submit requests.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    /**
     * The controller is kept so the test can pause, stop, restart and resume the screen around the
     * city round trip.
     */
    private ActivityController<CarConditionActivity> controller;
    private CarConditionActivity condition;

    @Before
    public void setUp() throws Exception {
        AppRun.device("广州市", 23.13, 113.26);
        ParseVinActivity parse = openVinResult("LLNLF7894J0000060");
        ListView trims = (ListView) parse.findViewById(R.id.lv_found_match_car);
        assertEquals(2, trims.getAdapter().getCount());
        tap(row(trims, 0).findViewById(R.id.match_layout));
        tap(parse.findViewById(R.id.tv_more));
        controller = Robolectric.buildActivity(CarConditionActivity.class, shadowOf(parse).getNextStartedActivity()).setup();
        condition = controller.get();
    }

    private String text(int id) {
        return ((TextView) condition.findViewById(id)).getText().toString();
    }

    /** 上牌时间: 在时间选择框里选定日期并确定 */
    private void pickRegistration(int year, int month) {
        tap(condition.findViewById(R.id.rl_car_time));
        Dialog selector = ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based. pickRegistration(2018, 3) sets (2018, 2, 15); the
        // screen shows 2018-03 and the submit sends 20180301, so the day picked does not carry
        // through.
        findDatePicker(selector.getWindow().getDecorView()).updateDate(year, month - 1, 15);
        // button1 is the dialog's positive button.
        tap(selector.findViewById(android.R.id.button1));
    }

    /** 行驶里程: 在里程框里输入并确定 */
    private void enterMileage(String kilo) {
        tap(condition.findViewById(R.id.rl_car_kilo));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_kilo)).setText(kilo);
        tap(dialog.findViewById(R.id.btn_kilo_ok));
    }

    @Test
    public void filledConditionIsRecordedValuedAndReported() throws Exception {
        assertEquals("蓝岚 岚风", text(R.id.tv_condition_name));
        assertEquals("广州", text(R.id.tv_vin_car_cond_addr));
        assertEquals("黑色", text(R.id.tv_vin_car_cond_color));
        // Submit starts disabled, before a date is chosen.
        assertFalse(condition.findViewById(R.id.btn_car_cond_ok).isEnabled());

        pickRegistration(2018, 3);
        assertEquals("2018-03", text(R.id.tv_vin_car_cond_time));
        enterMileage("3.5");
        assertEquals("3.5万公里", text(R.id.tv_vin_car_cond_kilo));

        tap(condition.findViewById(R.id.rl_car_class));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_car_class_c));
        assertEquals("中等", text(R.id.tv_vin_car_cond_grade));

        // 城市页盖在上面时本页暂停, 选完城市回来时恢复; 已选的等级不丢
        tap(condition.findViewById(R.id.rl_car_address));
        // Pause and stop stand in for the city screen covering this one; the checks after restart
        // and resume show that grade and mileage survive it.
        controller.pause().stop();
        Intent next = shadowOf(condition).getNextStartedActivity();
        assertEquals(18, next.getIntExtra("addressKey", 0));
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, next).setup().get();
        ListView provinces = (ListView) location.findViewById(R.id.lv_brands);
        AppRun.until(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() > 1);
        // Province row 2 and then city row 1 of its three cities gives 深圳, whose id cit00451 is
        // sent later.
        tapItem(provinces, 2);
        ListView cities = (ListView) location.findViewById(R.id.sub_list);
        AppRun.until(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
        tapItem(cities, 1);
        // No result is delivered back to this screen here, yet the new city shows after restart
        // and resume.
        assertTrue(location.isFinishing());
        controller.restart().resume();
        assertEquals("深圳", text(R.id.tv_vin_car_cond_addr));
        assertEquals("中等", text(R.id.tv_vin_car_cond_grade));
        assertEquals("3.5万公里", text(R.id.tv_vin_car_cond_kilo));

        tap(condition.findViewById(R.id.rl_car_color));
        // The colour list sits inside the fragment container; of its nine rows, row 0 is 白色, which
        // is sent as Col01.
        ListView colors = (ListView) condition.findViewById(R.id.fl_fragment_container).findViewById(R.id.lv_car_country);
        AppRun.until(() -> colors.getAdapter() != null && colors.getAdapter().getCount() == 9);
        tapItem(colors, 0);
        assertEquals("白色", text(R.id.tv_vin_car_cond_color));

        assertTrue(condition.findViewById(R.id.btn_car_cond_ok).isEnabled());
        tap(condition.findViewById(R.id.btn_car_cond_ok));
        // The submit waits on network calls, so the test polls until the report screen is started.
        AppRun.until(() -> shadowOf(condition).peekNextStartedActivity() != null);
        Intent report = shadowOf(condition).getNextStartedActivity();
        assertEquals(SynthesisInfoActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("3.5", report.getStringExtra("mileage"));
        assertEquals("20180301", report.getStringExtra("regDate"));
        assertEquals("深圳", report.getStringExtra("regCityName"));
        assertEquals("cit00451", report.getStringExtra("regCityId"));
        assertEquals("tri02201", report.getStringExtra("vinTrimId"));
        Map<String, String> valuation = ((SerializableMap) report.getSerializableExtra("vinSynthValMap")).getMap();
        // valuationPara joins date, mileage text, city and colour with "|".
        assertEquals("2018-03|3.5万公里|深圳|白色", valuation.get("valuationPara"));
        assertEquals("Col01", valuation.get("colorId"));

        Activity synthesis = Robolectric.buildActivity(SynthesisInfoActivity.class, report).setup().get();
        assertEquals("岚风 2017款 2.0L 自动 舒适版", ((TextView) synthesis.findViewById(R.id.tv_synth_car_name)).getText().toString());
    }

    @Test
    public void missingRegistrationOrMileageStopsTheSubmit() throws Exception {
        // The mileage dialog is confirmed while empty.
        enterMileage("");
        assertFalse(condition.findViewById(R.id.btn_car_cond_ok).isEnabled());
        pickRegistration(2018, 6);
        // The button enables once a date is set, even with no mileage, so the mileage is only
        // checked on tap.
        assertTrue(condition.findViewById(R.id.btn_car_cond_ok).isEnabled());
        tap(condition.findViewById(R.id.btn_car_cond_ok));
        assertTrue(shown(condition, "请输入行驶里程"));
        // The prompt blocks the submit, so no screen is started.
        assertNull(shadowOf(condition).getNextStartedActivity());
    }

    /** 界面上是否显示着这段文字 (如提示框) */
    private static boolean shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static boolean find(View view, String text) {
        // Only a visible TextView whose whole text equals the given text counts; isShown also
        // requires every ancestor to be visible, so a partial match or a hidden view fails.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
