/*
 * Covers city choice: provinces grouped by first letter under a located-city header row, the
 * cities of a tapped province shown in a drawer, and a letter bar that jumps through the list.
 * Helpers from ValuationFragmentTest start main with a city, fill in the car and run a valuation,
 * so each choice is checked where the valuation uses it. One flow opens the picker from the
 * valuation form's address row. The other is the first-run pick that main starts when location is
 * denied, where back only warns until it is pressed twice.
 */
package com.selraren.usedcar.activity;

import static com.selraren.usedcar.fragment.ValuationFragmentTest.enterKilo;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.pickMonth;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.pickTrim;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.start;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.tap;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.tapRow;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.text;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.valuate;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.widget.LetterBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 选择城市: 按字母分组的省份, 抽屉里的城市; 估值页选上牌城市, 定位被拒时首次选城市 */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    /**
     * A new server for each test, which supplies the province and city lists.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** 打开程序启动的选城市页, 等省份列表 (定位表头 + 5 个省) */
    private static LocationActivity open(Intent next) throws Exception {
        // The list counts as ready once it holds six rows: the located-city header plus five
        // provinces.
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, next).setup().get();
        final ListView provinces = (ListView) location.findViewById(R.id.lv_brands);
        AppRun.until(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 6);
        return location;
    }

    /** 点省份, 等抽屉里的城市 */
    private static ListView province(LocationActivity location, int row, int cities) throws Exception {
        tapRow((ListView) location.findViewById(R.id.lv_brands), row);
        final ListView list = (ListView) location.findViewById(R.id.sub_list);
        // The caller gives the expected number of cities, for example 3 for 广东 and 2 for 浙江.
        // Waiting for that exact count avoids reading a list from an earlier province.
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == cities);
        return list;
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row that can be inspected without
        // scrolling.
        return list.getAdapter().getView(position, null, list);
    }

    /** 手指按在字母栏的第 i 个字母上 */
    private static void touchLetter(LetterBar bar, int i) {
        long t = SystemClock.uptimeMillis();
        // Each letter owns a band of height getHeight()/letters.length, and this aims at the
        // middle of band i. For example, with a height of 500 and five letters, i=3 gives 3.5 ×
        // 100 = 350.
        float y = (i + 0.5f) * bar.getHeight() / bar.letters.length;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
    }

    @Test
    public void picksARegistrationCityByProvinceAndTheLocatedCityHeader() throws Exception {
        // The device is placed in 广州市, and the header row then shows the short name 广州.
        AppRun.device("广州市", 23.13, 113.26);
        MainActivity main = start("广州");
        tap(main, R.id.rl_car_address);
        LocationActivity location = open(shadowOf(main).getNextStartedActivity());
        ListView provinces = (ListView) location.findViewById(R.id.lv_brands);
        assertEquals("选择城市", text(location, R.id.tv_title));
        assertEquals("广州", ((TextView) row(provinces, 0).findViewById(R.id.tv_car_name)).getText().toString());

        // 省份按拼音排序, 每个字母的第一个省带字母标题; 字母栏首位 "定" 是定位表头
        View sichuan = row(provinces, 4);
        assertEquals("四川", ((TextView) sichuan.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals(View.GONE, sichuan.findViewById(R.id.tv_catalog).getVisibility());
        assertEquals("S", ((TextView) row(provinces, 3).findViewById(R.id.tv_catalog)).getText().toString());
        LetterBar bar = (LetterBar) location.findViewById(R.id.letterBar);
        // The letter bar lists 定 for the header, then only letters that some province starts with.
        assertArrayEquals(new String[]{"定", "B", "G", "S", "Z"}, bar.letters);
        // Pending main-thread work runs before the touch, so the bar and list are settled when the
        // letter is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the fourth band (S) shows the letter in the dialog text and selects row 3, the
        // first S province.
        touchLetter(bar, 3);
        assertEquals("S", text(location, R.id.tv_dialog));
        assertEquals(3, provinces.getSelectedItemPosition());

        // 广东: 抽屉标题是省名, 传来的城市 (广州) 打勾; 选深圳
        ListView cities = province(location, 2, 3);
        assertEquals("广东", ((TextView) location.findViewById(R.id.rl_cond_right).findViewById(R.id.tv_car_name)).getText().toString());
        // The first city is ticked because the form passed 广州 in as the current city.
        assertEquals(View.VISIBLE, row(cities, 0).findViewById(R.id.tv_correct).getVisibility());
        tapRow(cities, 1);
        // Picking a city finishes the picker and writes the city into the form on main.
        assertTrue(location.isFinishing());
        assertEquals("深圳", text(main, R.id.tv_val_car_addr));

        // 再打开: 上次的省份打勾; 点定位表头回到定位城市
        tap(main, R.id.rl_car_address);
        location = open(shadowOf(main).getNextStartedActivity());
        provinces = (ListView) location.findViewById(R.id.lv_brands);
        // Reopening ticks the province chosen last time, 广东 at row 2.
        assertEquals(View.VISIBLE, row(provinces, 2).findViewById(R.id.tv_correct).getVisibility());
        // Tapping the header row goes back to the located city, 广州, and the valuation result then
        // reports that city.
        tapRow(provinces, 0);
        assertTrue(location.isFinishing());
        assertEquals("广州", text(main, R.id.tv_val_car_addr));
        assertEquals("广州", text(valuate(withCar(main)), R.id.tv_valuation_detail_city));
    }

    /** 表单上选好型号、上牌时间、里程 */
    private static MainActivity withCar(MainActivity main) throws Exception {
        pickTrim(main, 1, 1, 1, 1); // 安铂 锐途 2017款 1.8T 自动 四驱版
        pickMonth(main, 2018, 5);
        enterKilo(main, "2.2");
        return main;
    }

    @Test
    public void withLocationDeniedTheFirstRunCityPickBecomesTheValuationCity() throws Exception {
        // No AppRun.device call is made here, which gives the denied-location case.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets main start its first-run Intents. The first one must carry addressKey 20.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(20, next.getIntExtra("addressKey", 0));
        // 定位权限向这个主界面申请 (系统的授权界面)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        LocationActivity location = open(next);
        ListView provinces = (ListView) location.findViewById(R.id.lv_brands);
        // In first-run mode the back arrow is hidden and the header row reads 定位失败, because there
        // is no located city.
        assertEquals(View.GONE, location.findViewById(R.id.iv_back).getVisibility());
        assertEquals("定位失败", ((TextView) row(provinces, 0).findViewById(R.id.tv_car_name)).getText().toString());

        // 返回键只提示, 不离开
        location.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(location.isFinishing());

        tapRow(province(location, 5, 2), 0); // 浙江 → 杭州
        assertTrue(location.isFinishing());
        // Picking a city in first-run mode finishes the picker, starts MainActivity, and stores
        // the city's id under bdLocCityId.
        assertEquals(MainActivity.class.getName(), shadowOf(location).getNextStartedActivity().getComponent().getClassName());
        assertEquals("cit00300", GlobalField.restoreFieldString(RuntimeEnvironment.getApplication(), "bdLocCityId", null));
        // The valuation on the earlier main screen uses the city picked on first run.
        assertEquals("杭州", text(valuate(withCar(main)), R.id.tv_valuation_detail_city));
    }

    @Test
    public void backTwiceOnTheFirstRunCityPickClosesTheApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LocationActivity location = open(shadowOf(main).getNextStartedActivity());
        // One KeyEvent object is sent twice. Two back presses close both the picker and the main
        // screen behind it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        location.dispatchKeyEvent(back);
        location.dispatchKeyEvent(back);
        assertTrue(location.isFinishing());
        assertTrue(main.isFinishing());
    }
}
