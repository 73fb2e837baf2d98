/*
 * Holds the form-driving helpers that other valuation tests import, together with three tests of
 * the valuation form on MainActivity. The helpers click through each picker: trim from
 * NewCarMarketActivity, month from a date dialog, mileage from a dialog, city from
 * LocationActivity and colour from a side list. Each screen the form opens is built by hand from
 * the Intent MainActivity recorded, and each list is waited for with AppRun.until because it fills
 * from a server reply. The tests check a full valuation, the form's order of checks and mileage
 * limits, and a located city the server does not know.
 */
package com.selraren.usedcar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.LocationActivity;
import com.selraren.usedcar.activity.MainActivity;
import com.selraren.usedcar.activity.NewCarMarketActivity;
import com.selraren.usedcar.activity.ValuationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 估值: 在估值页选型号、上牌时间、里程、城市、颜色, 估值后打开结果页; 表单自己的检查 */
@RunWith(RobolectricTestRunner.class)
public class ValuationFragmentTest {

    /**
     * JUnit builds a new instance of this class for each test, so each test gets its own rule
     * instance.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    // ------------------------------------------------------------ 操作 (其他估值测试也用)

    /** 启动应用, 等估值页显示定位到的城市 */
    public static MainActivity start(String located) throws Exception {
        // Callers must call AppRun.device first and pass the short city name the form shows, such
        // as "广州" for "广州市". A city the server does not know never appears, and this wait would
        // not end.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView addr = (TextView) main.findViewById(R.id.tv_val_car_addr);
        AppRun.until(() -> located.equals(addr.getText().toString()));
        return main;
    }

    /** 点一下视图 (先让主线程跑完: ButterKnife 的防连点在主线程上才放开) */
    public static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** 点列表的一行 (位置含表头) */
    public static void tapRow(ListView list, int position) {
        // The row is built fresh and its id comes from the adapter, so header rows count in
        // position and a row off screen can still be clicked.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 选型号: 品牌行 (0 是热门品牌表头), 车型行, 年款组 (新的在前) 里的第几款 */
    public static void pickTrim(MainActivity main, int brandRow, int modelRow, int yearGroup, int trim) throws Exception {
        // Each list is waited for until it has more rows than the index about to be clicked,
        // because brands, models and trims each arrive in a separate reply.
        tap(main, R.id.rl_car_category);
        NewCarMarketActivity market = Robolectric.buildActivity(NewCarMarketActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final ListView brands = (ListView) market.findViewById(R.id.lv_brands);
        AppRun.until(() -> brands.getAdapter() != null && brands.getAdapter().getCount() > brandRow);
        tapRow(brands, brandRow);
        final ListView models = (ListView) market.findViewById(R.id.lv_curr_car_factory);
        AppRun.until(() -> models.getAdapter() != null && models.getAdapter().getCount() > modelRow);
        tapRow(models, modelRow);
        final ExpandableListView trims = (ExpandableListView) market.findViewById(R.id.elv_model_type);
        AppRun.until(() -> trims.getVisibility() == View.VISIBLE && trims.getCount() > 0);
        // The group and child indexes are packed and converted to the flat list position that
        // performItemClick takes.
        trims.performItemClick(null, trims.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(yearGroup, trim)), 0);
        // Choosing a trim must finish the market screen, which is how the choice returns to the
        // form.
        assertTrue(market.isFinishing());
    }

    /** 选上牌年月 */
    public static void pickMonth(MainActivity main, int year, int month) {
        tap(main, R.id.rl_car_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is passed as 3. The day is fixed at 1 since
        // the form keeps only year and month, as "2018-03" shows.
        findDatePicker(picker.getWindow().getDecorView()).updateDate(year, month - 1, 1);
        // android.R.id.button1 is the dialog's positive button.
        picker.findViewById(android.R.id.button1).performClick();
    }

    /** 填里程 (万公里) 并确定 */
    public static void enterKilo(MainActivity main, String kilo) {
        tap(main, R.id.rl_car_kilo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_kilo)).setText(kilo);
        dialog.findViewById(R.id.btn_kilo_ok).performClick();
    }

    /** 点估值, 打开程序启动的结果页 */
    public static ValuationActivity valuate(MainActivity main) throws Exception {
        tap(main, R.id.btn_valuation);
        final Intent[] next = new Intent[1];
        // Same as valueAgain in the history test, but the result page is also built so its fields
        // can be read.
        AppRun.until(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(ValuationActivity.class, next[0]).setup().get();
    }

    public static DatePicker findDatePicker(View view) {
        // Depth-first search that returns the first DatePicker in the dialog's view tree, or null
        // if it holds none.
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findDatePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------ 测试

    @Test
    public void valuesTheCarChosenOnTheFormAndOpensTheResult() throws Exception {
        AppRun.device("广州市", 23.13, 113.26);
        MainActivity main = start("广州");

        pickTrim(main, 2, 1, 1, 0); // 蓝岚 → 岚风 → 2017款 2.0L 自动 舒适版
        assertEquals("岚风 2017款 2.0L 自动 舒适版", text(main, R.id.tv_val_car_type));
        pickMonth(main, 2018, 3);
        // The form shows the month as "yyyy-MM".
        assertEquals("2018-03", text(main, R.id.tv_val_car_date));
        enterKilo(main, "3.5");
        assertEquals("3.5万公里", text(main, R.id.tv_val_car_kilo));

        // 上牌城市: 浙江 → 宁波
        tap(main, R.id.rl_car_address);
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final ListView provinces = (ListView) location.findViewById(R.id.lv_brands);
        // Waiting for six rows means the province list has arrived in full.
        AppRun.until(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 6);
        tapRow(provinces, 5); // 定位表头, 北京 广东 上海 四川 浙江
        final ListView cities = (ListView) location.findViewById(R.id.sub_list);
        AppRun.until(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 2);
        // Row 1 of the two cities is the one expected to show as "宁波".
        tapRow(cities, 1);
        assertEquals("宁波", text(main, R.id.tv_val_car_addr));

        // 颜色: 侧栏的颜色表里选白色
        tap(main, R.id.rl_car_color);
        // The colour list exists only after the side panel opens and fills, so both its presence
        // and its adapter are waited for.
        AppRun.until(() -> main.findViewById(R.id.lv_car_country) != null
                && ((ListView) main.findViewById(R.id.lv_car_country)).getAdapter() != null);
        tapRow((ListView) main.findViewById(R.id.lv_car_country), 0);
        assertEquals("白色", text(main, R.id.tv_val_car_color));

        // 车况等级只改标签
        tap(main, R.id.rl_car_cond_class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_car_class_b).performClick();
        assertEquals("B级车况", text(main, R.id.tv_val_car_class));

        // Every field chosen above must reach the result page; the date there is written with
        // spaces, as "2018 - 03".
        ValuationActivity result = valuate(main);
        assertEquals("岚风 2017款 2.0L 自动 舒适版", text(result, R.id.tv_valuation_style));
        assertEquals("2018 - 03", text(result, R.id.tv_valuation_detail_date));
        assertEquals("3.5万公里", text(result, R.id.tv_valuation_detail_kilo));
        assertEquals("宁波", text(result, R.id.tv_valuation_detail_city));
        assertEquals("白色", text(result, R.id.tv_valuation_detail_color));
    }

    @Test
    public void theFormStopsAtTheFirstMissingFieldAndKeepsMileageInRange() throws Exception {
        AppRun.device("上海市", 31.23, 121.47);
        MainActivity main = start("上海");

        // Opening the month picker before a trim is chosen is refused, which shows the form checks
        // fields in order.
        tap(main, R.id.rl_car_time);
        assertEquals("请选择型号", ShadowToast.getTextOfLatestToast());

        pickTrim(main, 1, 0, 0, 0); // 安铂 → 锐行 → 2018款 1.5T 双离合 旗舰型
        pickMonth(main, 2019, 6);
        // 里程框: 最多两位小数, 不超过 50; 空着确定也算选过
        tap(main, R.id.rl_car_kilo);
        Dialog kilo = ShadowDialog.getLatestDialog();
        EditText et = (EditText) kilo.findViewById(R.id.et_dialog_kilo);
        // Input is cut to two decimals: "3.456" becomes "3.45".
        et.setText("3.456");
        assertEquals("3.45", et.getText().toString());
        // "75" exceeds 50, so the last character is dropped and "7" is left.
        et.setText("75");
        assertEquals("7", et.getText().toString());
        et.setText("");
        // Pressing OK on an empty field still counts as a choice and enables the button; the empty
        // mileage is caught only on valuation.
        kilo.findViewById(R.id.btn_kilo_ok).performClick();
        assertTrue(main.findViewById(R.id.btn_valuation).isEnabled());
        tap(main, R.id.btn_valuation);
        assertEquals("里程不能为空", ShadowToast.getTextOfLatestToast());

        // 换了型号, 上牌时间随之清空
        enterKilo(main, "2");
        // Picking another trim clears the chosen month, so valuation now stops at the date even
        // though mileage is filled.
        pickTrim(main, 1, 1, 1, 0); // 安铂 → 锐途 → 2017款 1.8T 自动 两驱版
        assertEquals("", text(main, R.id.tv_val_car_date));
        tap(main, R.id.btn_valuation);
        assertEquals("上牌时间不能为空", ShadowToast.getTextOfLatestToast());
        // Running the looper first lets any pending start be recorded, so the null check proves no
        // result page was opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aLocatedCityTheServerDoesNotKnowLeavesNoRegistrationCity() throws Exception {
        AppRun.device("拉萨市", 29.65, 91.13);
        // Built directly instead of through start, because an unknown city never appears in the
        // form and start would keep waiting.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // "拉萨市" is not known to the server, so locating fails with this toast and no registration
        // city is set.
        AppRun.until(() -> "城市获取失败".equals(ShadowToast.getTextOfLatestToast()));

        pickTrim(main, 3, 0, 0, 0); // 启越 → 翔云 → 2018款 2.0T 自动 七座版
        pickMonth(main, 2019, 1);
        enterKilo(main, "1.2");
        tap(main, R.id.btn_valuation);
        // Every other field is filled, so the missing city is the only reason the valuation is
        // refused.
        assertEquals("上牌地点不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
