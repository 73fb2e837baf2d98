/*
 * Exercises the VIN result screen, reached by typing a VIN on the main screen's custom keyboard.
 * It covers picking one of the matched trims, entering a trim by hand when the VIN is not matched,
 * and replacing the model on the trim picker. Each screen the flow opens is built by follow from
 * the intent the previous screen started, after checking its class. openVinResult, tap, row and
 * tapItem are package-visible helpers, and tap idles the main looper after each click so posted
 * work runs before the next step.
 */
package com.selraren.usedcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** VIN解析结果: 选择匹配的车型, 或手动选择品牌车型和款型, 再进入车况填写 */
@RunWith(RobolectricTestRunner.class)
public class ParseVinActivityTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Before
    public void setUp() throws Exception {
        // Each test starts with the device placed at Guangzhou, and openVinResult waits until the
        // main screen shows that city.
        AppRun.device("广州市", 23.13, 113.26);
    }

    /** 从主界面的VIN页签用自定义键盘输入VIN码, 打开解析结果页 */
    static ParseVinActivity openVinResult(String vin) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView located = (TextView) main.findViewById(R.id.tv_val_car_addr);
        AppRun.until(() -> "广州".equals(located.getText().toString()));
        tap(main.findViewById(R.id.rb_market));
        // The VIN field gets an ACTION_DOWN touch at (5,5) before the keys are typed on the
        // keyboard view; the test then waits for the activity that the completed VIN starts.
        main.findViewById(R.id.et_input_vin).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        AppRun.type((KeyboardView) main.findViewById(R.id.keyboard_view), vin);
        // peek leaves the intent queued, so getNextStartedActivity can consume it below.
        AppRun.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ParseVinActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** 点一下 (点完主线程空闲下来, 如同两次点击之间的间隔) */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 列表的一行 (如同显示出来的那样) */
    static View row(ListView list, int position) {
        // Builds a new view for the row on each call, so state read from it, such as a checkbox,
        // reflects what the adapter holds and not a view the test kept.
        return list.getAdapter().getView(position, null, list);
    }

    /** 点列表的一行 */
    static void tapItem(ListView list, int position) {
        // Passes the row's own view and the adapter's id, so item-click listeners that read either
        // one get real values.
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
    }

    private static <T extends Activity> T follow(Activity from, Class<T> to) {
        // Consumes the next started intent, so a later getNextStartedActivity only sees activities
        // started afterwards.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 品牌车型页: 等品牌列表, 点品牌, 等车型列表, 点车型 */
    private static void pickModel(NewCarMarketActivity market, int brand, int models, int model) throws Exception {
        ListView brands = (ListView) market.findViewById(R.id.lv_brands);
        // More than one brand shows that the list has loaded; the model list must reach exactly
        // models rows before model is tapped.
        AppRun.until(() -> brands.getAdapter() != null && brands.getAdapter().getCount() > 1);
        tapItem(brands, brand);
        ListView list = (ListView) market.findViewById(R.id.lv_curr_car_factory);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == models);
        tapItem(list, model);
        // Picking a model must finish the brand screen.
        assertTrue(market.isFinishing());
    }

    @Test
    public void choosingAMatchedTrimGoesOnToTheCarCondition() throws Exception {
        ParseVinActivity parse = openVinResult("LKYXY4681K0000040");
        ListView trims = (ListView) parse.findViewById(R.id.lv_found_match_car);
        // This VIN matches two trims; row 1 is the 2018 one at 14.98万.
        assertEquals(2, trims.getAdapter().getCount());
        assertEquals("2018款", ((TextView) row(trims, 1).findViewById(R.id.tv_match_car_name)).getText().toString());
        assertEquals("14.98万", ((TextView) row(trims, 1).findViewById(R.id.tv_match_car_price)).getText().toString());

        // The configuration button in a row opens the configuration screen for that row's trim.
        tap(row(trims, 0).findViewById(R.id.btn_match_car_config));
        assertEquals("tri03101", follow(parse, MatchCarConfigActivity.class).getIntent().getStringExtra("trimIdFromVP"));

        // With no row checked, continuing only shows the toast; null here means nothing was
        // started after the configuration intent that follow already consumed.
        tap(parse.findViewById(R.id.tv_more));
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(parse).getNextStartedActivity());

        // Tapping the row's layout checks it; because a fresh row view shows it as checked, the
        // adapter kept the choice.
        tap(row(trims, 1).findViewById(R.id.match_layout));
        assertTrue(((CheckBox) row(trims, 1).findViewById(R.id.cb_match_car_check)).isChecked());
        tap(parse.findViewById(R.id.tv_more));
        // Continuing passes the VIN and the checked trim's id, and the condition screen shows that
        // trim's model and name.
        CarConditionActivity condition = follow(parse, CarConditionActivity.class);
        assertEquals("LKYXY4681K0000040", condition.getIntent().getStringExtra("vin"));
        assertEquals("tri03102", condition.getIntent().getStringExtra("vinTrimId"));
        assertEquals("启越 翔云", text(condition, R.id.tv_condition_name));
        assertEquals("2018款 2.0T 自动 七座版", text(condition, R.id.tv_condition_detail));
    }

    @Test
    public void notMatchedVinIsMatchedByHandThenGoesOn() throws Exception {
        ParseVinActivity parse = openVinResult("LZXAB123XJ0000030");
        // An unmatched VIN shows the error panel with the VIN repeated in it.
        assertEquals(View.VISIBLE, parse.findViewById(R.id.parse_vin_error).getVisibility());
        assertEquals("LZXAB123XJ0000030", text(parse, R.id.txt_vin_error));
        tap(parse.findViewById(R.id.btn_add_error));
        NewCarMarketActivity market = follow(parse, NewCarMarketActivity.class);
        assertEquals("品牌车型", text(market, R.id.tv_title));
        // Third brand, a list of two models, first model.
        pickModel(market, 2, 2, 0);

        ParseVinModelActivity model = follow(market, ParseVinModelActivity.class);
        ListView trims = (ListView) model.findViewById(R.id.lv_found_match_car);
        // Waits for both the trims and the year filter buttons, which are found by tags such as
        // year_2016.
        AppRun.until(() -> trims.getAdapter() != null && trims.getAdapter().getCount() == 2
                && model.findViewById(R.id.year_layout).findViewWithTag("year_2016") != null);
        tap(model.findViewById(R.id.year_layout).findViewWithTag("year_2016"));
        // The year filter narrows two trims down to one.
        AppRun.until(() -> trims.getAdapter().getCount() == 1);
        tap(row(trims, 0).findViewById(R.id.parse_vin_layout));
        // Choosing a trim finishes the picker, and the VIN screen still open underneath shows the
        // chosen model, trim and guide price.
        assertTrue(model.isFinishing());

        assertEquals(View.VISIBLE, parse.findViewById(R.id.parse_vin_already).getVisibility());
        assertEquals("蓝岚 岚影", text(parse, R.id.vin_model_already));
        assertEquals("2016款 1.6L 自动 精英型", text(parse, R.id.vin_trim_already));
        assertEquals("9.58万", text(parse, R.id.vin_msrp_already));
        tap(parse.findViewById(R.id.tv_more));
        CarConditionActivity condition = follow(parse, CarConditionActivity.class);
        assertEquals("LZXAB123XJ0000030", condition.getIntent().getStringExtra("vin"));
        assertEquals("tri02102", condition.getIntent().getStringExtra("vinTrimId"));
        assertEquals("蓝岚 岚影", text(condition, R.id.tv_condition_name));
    }

    @Test
    public void notMyTrimListsTheModelsTrimsAndTheModelCanBeChanged() throws Exception {
        ParseVinActivity parse = openVinResult("LABRX4561G0000050");
        // This control opens the trim picker, which lists four trims for this VIN.
        tap(parse.findViewById(R.id.not_all));
        ParseVinModelActivity model = follow(parse, ParseVinModelActivity.class);
        ListView trims = (ListView) model.findViewById(R.id.lv_found_match_car);
        AppRun.until(() -> trims.getAdapter() != null && trims.getAdapter().getCount() == 4);

        tap(model.findViewById(R.id.tv_more));
        NewCarMarketActivity market = follow(model, NewCarMarketActivity.class);
        // Second brand, two models, second model; the picker's lists and filters are rebuilt for
        // that model.
        pickModel(market, 1, 2, 1);
        AppRun.until(() -> trims.getAdapter().getCount() == 3
                && model.findViewById(R.id.year_layout).findViewWithTag("year_2019") != null);
        // Filter buttons exist only for values that the new model's trims have: 2019 but not 2016,
        // automatic but not manual.
        assertNull(model.findViewById(R.id.year_layout).findViewWithTag("year_2016"));
        assertNotNull(model.findViewById(R.id.bsq_layout).findViewWithTag("bsq_自动"));
        assertNull(model.findViewById(R.id.bsq_layout).findViewWithTag("bsq_手动"));
        // The 1.8T displacement filter narrows three trims to two.
        tap(model.findViewById(R.id.pl_layout).findViewWithTag("pl_1.8T"));
        AppRun.until(() -> trims.getAdapter().getCount() == 2);
    }
}
