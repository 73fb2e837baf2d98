/*
 * Drives the app from the main screen to the for-sale list and checks its sorting, filters, paging
 * and pull-to-refresh. The path runs through several screens. startMain places the device in
 * Chengdu and builds MainActivity. openSelling clicks through the hot-brand grid and the model
 * list, then builds NewCarQuoteActivity and then SellingActivity from the Intents that started()
 * pulls from Robolectric's started-activity queue. It waits at each step for the next adapter to
 * fill. pick works a filter popup and waits until the list gets a new adapter, drag feeds
 * synthetic touch gestures to the refresh frame, and ids reads the car ids of the data rows. Each
 * test starts over with openSelling(startMain()).
 */
package com.selraren.usedcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.vo.v202.UsedCarSrcListVo.Data.UsedCarSrc;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** 在售车源: 从新车报价页打开, 排序、车龄、里程、平台筛选, 翻页, 下拉刷新 */
@RunWith(RobolectricTestRunner.class)
public class SellingActivityTest {

    /**
     * JUnit 4 makes a new instance of the class for each test method, so each test gets its own
     * server rule object.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** 主界面, 定位在成都 */
    static MainActivity startMain() {
        // The location is set before the activity is built, so any code that setup() runs sees
        // Chengdu.
        AppRun.device("成都市", 30.66, 104.06);
        // setup() carries the activity through create, start, postCreate and resume, then makes it
        // visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** 行情页 → 启越 → 翔云报价 → 二手车页 → 在售车源, 等第一页 */
    static SellingActivity openSelling(MainActivity main) throws Exception {
        main.findViewById(R.id.rb_me).performClick();
        final GridView hot = (GridView) main.findViewById(R.id.gv_hot_brand);
        // Clicking happens only once the grid holds exactly three brands. Position 2 below is the
        // third of them.
        AppRun.until(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 3);
        // The arguments are a null row view, position 2 and row id 2.
        hot.performItemClick(null, 2, 2);
        final ListView models = (ListView) main.findViewById(R.id.lv_curr_car_factory);
        AppRun.until(() -> models.getAdapter() != null && models.getAdapter().getCount() > 0);
        models.performItemClick(null, 0, 0);
        // Robolectric only records startActivity calls, so the next screen is built by hand from
        // the Intent that MainActivity fired.
        final NewCarQuoteActivity quote = Robolectric.buildActivity(NewCarQuoteActivity.class,
                started(main, NewCarQuoteActivity.class)).setup().get();
        // The quote screen counts as loaded once platform_num exists and shows some text.
        AppRun.until(() -> quote.findViewById(R.id.platform_num) != null
                && ((TextView) quote.findViewById(R.id.platform_num)).length() > 0);
        // withText returns null when no tab shows this label, and the click would then throw
        // NullPointerException.
        withText(quote.findViewById(R.id.title_indicator), "二手车").performClick();
        quote.findViewById(R.id.platform_txt_layout).performClick();
        SellingActivity selling = Robolectric.buildActivity(SellingActivity.class,
                started(quote, SellingActivity.class)).setup().get();
        // the first load is posted 200 ms after the screen opens; the refresh header scrolls out and back
        final ListView list = (ListView) selling.findViewById(R.id.lv_home_source);
        final PtrFrameLayout frame = (PtrFrameLayout) selling.findViewById(R.id.load_more_list_view_ptr_frame);
        // All four checks must hold before the method returns: rows are loaded, no refresh is in
        // progress, the content view is back at top 0, and the main looper is quiet. Later drags
        // then start from a list that has come to rest.
        AppRun.play(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && !frame.isRefreshing() && frame.getContentView().getTop() == 0 && quiet());
        return selling;
    }

    /** 主线程 100 毫秒内无事可做 (下拉刷新头的滚动已停) */
    static boolean quiet() {
        // Robolectric's paused looper reports Duration.ZERO here when nothing is queued.
        Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        // This is true when nothing is queued or the next task is more than 100 ms away. For
        // example, with uptime at 5000, a task due at 5050 gives false and one due at 5200 gives
        // true.
        return next.isZero() || next.toMillis() > SystemClock.uptimeMillis() + 100;
    }

    /** from 打开 screen 的 Intent (略过其间打开别的界面的 Intent) */
    static Intent started(Activity from, Class<?> screen) {
        Intent next;
        // Each call takes an Intent off the queue, so Intents skipped on the way are gone for
        // later callers. The loop ends when the queue returns null.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            // Intents without a component are skipped.
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** root 下显示该文字的视图 */
    static View withText(View root, String text) {
        // The search is depth-first in child order and returns the first view whose whole text
        // equals text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 列表各行的车源id */
    static List<String> ids(ListView list) {
        List<String> out = new ArrayList<>();
        // getCount includes footer views such as the load-more row. Subtracting them keeps the
        // UsedCarSrc cast on data rows, so a count of 21 with one footer yields 20 ids.
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            out.add(((UsedCarSrc) list.getItemAtPosition(i)).ucarId);
        }
        return out;
    }

    /** 点开筛选栏, 选一项, 等列表重新加载 */
    private static void pick(SellingActivity selling, int filter, String label) throws Exception {
        final ListView list = (ListView) selling.findViewById(R.id.lv_home_source);
        // The old adapter is kept so that the wait at the end can tell the reload happened: the
        // list gets a new adapter object.
        final Adapter before = list.getAdapter();
        selling.findViewById(filter).performClick();
        // This reads the popup most recently shown in the application, which the filter click
        // should have opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        final ListView options = (ListView) popup.getContentView().findViewById(R.id.lv_filter);
        AppRun.play(() -> options.getAdapter().getCount() > 0);
        int position = -1;
        // The loop has no break, so the last matching label wins. If nothing matches, position
        // stays -1 and the click goes to -1.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (label.equals(options.getAdapter().getItem(i))) {
                position = i;
            }
        }
        options.performItemClick(null, position, position);
        // Choosing an option must close the popup.
        assertTrue(!popup.isShowing());
        AppRun.play(() -> list.getAdapter() != before);
    }

    /** 手指在列表区慢慢拖动 dy 像素 (负为向上) 后松手 */
    private static void drag(View frame, int dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = frame.getWidth() / 2f;
        // The gesture starts 5 px inside the edge it moves away from. With a height of 800 and dy
        // of -780, y runs from 795 up to 15.
        float y = dy < 0 ? frame.getHeight() - 5 : 5;
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten MOVE events 50 ms apart each add a tenth of dy, so dy = -780 moves in steps of -78.
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        // UP comes 3000 ms after DOWN, at the same point as the last MOVE.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, y + dy, 0));
        // The wait ends once 500 ms of uptime have passed, giving any scroll or load that the
        // gesture started time to run.
        final long later = SystemClock.uptimeMillis() + 500;
        AppRun.play(() -> SystemClock.uptimeMillis() >= later);
    }

    @Test
    public void listsTheModelsCarsSortedAndFilteredByMileageAndPlatform() throws Exception {
        SellingActivity selling = openSelling(startMain());
        ListView list = (ListView) selling.findViewById(R.id.lv_home_source);
        // The first page lists 20 rows, and the first row's name, detail and price are checked as
        // rendered.
        assertEquals(20, list.getCount());
        assertEquals("平台", ((TextView) selling.findViewById(R.id.tv_order_model)).getText().toString());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("翔云 2016款 2.0L 手动 七座版", ((TextView) row.findViewById(R.id.tv_record_child_name)).getText().toString());
        assertEquals("2016-04 | 8.6万公里 | 成都", ((TextView) row.findViewById(R.id.tv_record_child_detail)).getText().toString());
        assertEquals("6.00万", ((TextView) row.findViewById(R.id.tv_record_child_price)).getText().toString());

        pick(selling, R.id.rl_filter_global, "价格降序");
        assertEquals("价格降序", ((TextView) selling.findViewById(R.id.tv_order_default)).getText().toString());
        // With price descending, the highest ids come first.
        assertEquals(Arrays.asList("uc120", "uc119", "uc118"), ids(list).subList(0, 3));

        pick(selling, R.id.rl_filter_kilo, "1-3万公里");
        // The bar label uses a tilde (1~3万公里) even though the option text uses a hyphen.
        assertEquals("1~3万公里", ((TextView) selling.findViewById(R.id.tv_order_kilo)).getText().toString());
        assertEquals(Arrays.asList("uc117", "uc116", "uc115", "uc114", "uc113", "uc112", "uc111"), ids(list));

        // The platform filter stacks on the mileage filter, so 3 of the 7 cars remain.
        pick(selling, R.id.rl_filter_model, "快卖车");
        assertEquals("快卖车", ((TextView) selling.findViewById(R.id.tv_order_model)).getText().toString());
        assertEquals(Arrays.asList("uc117", "uc114", "uc111"), ids(list));

        // Position 1 is the second filtered row, uc114, and its id travels to CarSourceActivity in
        // the usedCarSrcId extra.
        list.performItemClick(null, 1, 1);
        Intent next = started(selling, CarSourceActivity.class);
        assertEquals("uc114", next.getStringExtra("usedCarSrcId"));
    }

    @Test
    public void anAgeThatLeavesNoCarShowsTheEmptyViewUntilCleared() throws Exception {
        SellingActivity selling = openSelling(startMain());
        ListView list = (ListView) selling.findViewById(R.id.lv_home_source);
        View noData = selling.findViewById(R.id.rl_car_src_no_data);
        assertEquals(View.GONE, noData.getVisibility());

        // No car is under one year old, so the list empties and the no-data view appears. Choosing
        // 不限 brings back all 20 rows.
        pick(selling, R.id.rl_filter_age, "1年以内");
        assertEquals("<1年", ((TextView) selling.findViewById(R.id.tv_order_age)).getText().toString());
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, noData.getVisibility());

        pick(selling, R.id.rl_filter_age, "不限");
        assertEquals(20, list.getCount());
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheLastPageAndPullingDownStartsOver() throws Exception {
        SellingActivity selling = openSelling(startMain());
        final ListView list = (ListView) selling.findViewById(R.id.lv_home_source);
        View frame = selling.findViewById(R.id.load_more_list_view_ptr_frame);
        // At most 30 upward drags are made, and the loop stops as soon as the count leaves 20. A
        // list that never loads then fails at the wait below instead of looping forever.
        for (int i = 0; i < 30 && list.getCount() == 20; i++) {
            drag(frame, -(frame.getHeight() - 20));
        }
        // Twenty-one ids with no footer means the last page has arrived and the load-more footer
        // is gone.
        AppRun.play(() -> ids(list).size() == 21 && list.getFooterViewsCount() == 0);
        assertEquals("uc121", ids(list).get(20));

        // 最后一页: 再滑到底不再加载
        drag(frame, -(frame.getHeight() - 20));
        // The last visible position equals the final index, so the list is scrolled to its end and
        // still holds 21 rows.
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        assertEquals(0, list.getFooterViewsCount());
        assertEquals(21, list.getCount());

        // Downward drags pull the header until the count leaves 21. The refresh returns to a first
        // page of 20 starting at uc101.
        for (int i = 0; i < 30 && list.getCount() == 21; i++) {
            drag(frame, frame.getHeight() - 20);
        }
        AppRun.play(() -> list.getCount() == 20);
        assertEquals("uc101", ids(list).get(0));
    }
}
