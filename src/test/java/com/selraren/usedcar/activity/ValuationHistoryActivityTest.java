/*
 * Exercises the valuation history screen under Robolectric. Each test first fills the valuation
 * form on MainActivity through the static helpers of ValuationFragmentTest and submits it one or
 * more times, so the server behind the AppRun.Server rule holds records. It then opens the history
 * from the form's title icon and checks the rows, the opened record, deletion and paging. Records
 * are always counted as adapter count minus footer views, because the list carries footer rows
 * that are not records. Every wait for a server reply goes through AppRun.until, and all helpers
 * work on the one MainActivity built in setUp.
 */
package com.selraren.usedcar.activity;

import static com.selraren.usedcar.fragment.ValuationFragmentTest.enterKilo;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.pickMonth;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.pickTrim;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.start;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.tap;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.tapRow;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 估值记录: 分页列表, 打开一条记录, 侧滑删除和编辑删除 */
@RunWith(RobolectricTestRunner.class)
public class ValuationHistoryActivityTest {

    /**
     * JUnit builds a new instance of this class for each test method, so each test gets its own
     * rule instance.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    /**
     * Built in setUp and used by valueAgain and openHistory; the form choices made on it persist
     * between submissions within one test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The device location must be set before the activity is built, because start waits for
        // the located city to appear: "广州市" here is expected to show as "广州" on the form.
        AppRun.device("广州市", 23.13, 113.26);
        main = start("广州");
    }

    /** 用表单上现有的选择再估一次 (不打开结果页) */
    private void valueAgain() throws Exception {
        // valueAgain consumes the result-page Intent here instead of leaving it queued. Otherwise
        // a later getNextStartedActivity in openHistory would return that stale Intent rather than
        // the history one.
        tap(main, R.id.btn_valuation);
        // A one-element array lets the lambda store the Intent it found, since a lambda cannot
        // assign a local variable.
        final Intent[] next = new Intent[1];
        AppRun.until(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
    }

    /** 从估值页标题的记录图标打开估值记录, 等 "请稍后" 消失 (回复到了) */
    private ValuationHistoryActivity openHistory() throws Exception {
        main.findViewById(R.id.iv_more).performClick();
        // The click only records the Intent, so the history activity is built from it by hand and
        // taken through its lifecycle with setup().
        ValuationHistoryActivity history = Robolectric.buildActivity(ValuationHistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The loading text "请稍后" disappearing is the sign that the first page has arrived;
        // checking earlier would see an empty list.
        AppRun.until(() -> !shows(history.getWindow().getDecorView(), "请稍后"));
        return history;
    }

    /**
     * Depth-first search of the view tree that returns true at the first TextView whose whole text
     * equals the given string. Partial matches do not count, and views that are neither TextView
     * nor ViewGroup are skipped.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String rowText(ListView list, int position, int id) {
        // The row is built fresh from the adapter with no convertView, so any position can be read
        // whether or not it is laid out on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** 往上拖, 直到列表的最后一行露出来 */
    private static void scrollToEnd(ListView list) {
        // Drags until the last row is visible, capped at 20 drags so a list that never reaches its
        // end stops the loop instead of spinning forever.
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            dragUp(list);
        }
    }

    /** 手指在列表上往上拖, 松手 */
    private static void dragUp(ListView list) {
        // All events share down time t and sweep from 90% to 10% of the list height in ten MOVE
        // steps 100 ms apart. For a 1000 px list that is 900 to 100 in steps of 80 px, and the UP
        // comes at t + 1100.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float from = list.getHeight() * 0.9f;
        float to = list.getHeight() * 0.1f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, to, 0));
        // Advances the main looper by two seconds so fling scrolling and delayed callbacks
        // triggered by the drag, including any page request, run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void listsValuationsNewestFirstAndOpensOne() throws Exception {
        pickTrim(main, 1, 0, 1, 0); // 安铂 锐行 2016款 1.5L 手动 舒适型
        pickMonth(main, 2017, 4);
        enterKilo(main, "3");
        valueAgain();
        pickTrim(main, 2, 0, 0, 0); // 蓝岚 岚影 2016款 1.6L 自动 精英型
        pickMonth(main, 2016, 8);
        enterKilo(main, "6.5");
        valueAgain();

        // Two records were made; the one submitted second must come first, since the list is
        // ordered newest first.
        ValuationHistoryActivity history = openHistory();
        ListView list = (ListView) history.findViewById(R.id.lv_val_history);
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("岚影 2016款 1.6L 自动 精英型", rowText(list, 0, R.id.tv_val_history_trim_name));
        // Mileage typed as "6.5" shows as "6.5万公里" while "3" later shows as "3.0万公里", so the list
        // formats it with one decimal. The colour reads "黑色" because the form's colour was never
        // changed.
        assertEquals("2016-08  |  6.5万公里  |  广州  |  黑色", rowText(list, 0, R.id.tv_val_history_detail));
        assertEquals("锐行 2016款 1.5L 手动 舒适型", rowText(list, 1, R.id.tv_val_history_trim_name));
        assertEquals("2017-04  |  3.0万公里  |  广州  |  黑色", rowText(list, 1, R.id.tv_val_history_detail));

        // Position 1 is the older record; opening it must show that record's trim and month, not
        // the latest form values.
        tapRow(list, 1);
        final Intent[] next = new Intent[1];
        AppRun.until(() -> (next[0] = shadowOf(history).getNextStartedActivity()) != null);
        ValuationActivity result = Robolectric.buildActivity(ValuationActivity.class, next[0]).setup().get();
        assertEquals("锐行 2016款 1.5L 手动 舒适型", text(result, R.id.tv_valuation_style));
        // The result page writes the month as "2017 - 04", with spaces, unlike the list's
        // "2017-04".
        assertEquals("2017 - 04", text(result, R.id.tv_valuation_detail_date));
    }

    @Test
    public void deletedRecordsLeaveTheListAndTheServer() throws Exception {
        pickTrim(main, 3, 0, 1, 0); // 启越 翔云 2016款 2.0L 手动 七座版
        pickMonth(main, 2017, 1);
        for (String kilo : new String[]{"1", "2", "3", "4"}) {
            enterKilo(main, kilo);
            valueAgain();
        }
        ValuationHistoryActivity history = openHistory();
        final SwipeMenuListView list = (SwipeMenuListView) history.findViewById(R.id.lv_val_history);

        // 侧滑删除第一条 (4 万公里那条)
        list.openMenu(0);
        list.performMenuItemClick(0, 0);
        // Removal waits for the server reply; after it, the 3 万 record moves up to row 0.
        AppRun.until(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 3);
        assertEquals("2017-01  |  3.0万公里  |  广州  |  黑色", rowText(list, 0, R.id.tv_val_history_detail));

        // 编辑: 全选, 反选后一条不选, 再点选两条删除
        tap(history, R.id.tv_more);
        // While editing, the same button reads "取消".
        assertEquals("取消", text(history, R.id.tv_more));
        tap(history, R.id.select_delete);
        // With nothing selected, delete only shows this toast and the list stays at three rows.
        assertEquals("请选择需要删除的估值记录", ShadowToast.getTextOfLatestToast());
        tap(history, R.id.select_all);
        // Select all followed by invert leaves no row selected, so only the two clicks below
        // choose records.
        tap(history, R.id.select_return);
        // The click goes to a row built by getView rather than the row on screen; the test relies
        // on its listener marking the record for the adapter. Rows 0 and 2 are the 3 万 and 1 万
        // records.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_layout).performClick();
        list.getAdapter().getView(2, null, list).findViewById(R.id.item_layout).performClick();
        tap(history, R.id.select_delete);
        // Deleting rows 0 and 2 of three leaves one, the 2 万 record in the middle.
        AppRun.until(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        // A completed delete leaves edit mode, so the label returns to "编辑".
        assertEquals("编辑", text(history, R.id.tv_more));
        assertEquals("2017-01  |  2.0万公里  |  广州  |  黑色", rowText(list, 0, R.id.tv_val_history_detail));

        // 重新打开: 服务器上也只剩一条
        history.finish();
        ListView again = (ListView) openHistory().findViewById(R.id.lv_val_history);
        assertEquals(1, again.getAdapter().getCount() - again.getFooterViewsCount());
    }

    @Test
    public void pagesOfTenLoadAsTheListIsScrolledToItsEnd() throws Exception {
        pickTrim(main, 4, 0, 0, 0); // 曜石 曜光 2019款 1.2T 自动 智享型
        pickMonth(main, 2019, 12);
        // Eleven records at 1 to 11 万公里 make one page more than the ten that load first.
        for (int i = 1; i <= 11; i++) {
            enterKilo(main, String.valueOf(i));
            valueAgain();
        }
        ValuationHistoryActivity history = openHistory();
        final ListView list = (ListView) history.findViewById(R.id.lv_val_history);
        // The first page holds ten rows, so the oldest record, 1 万 submitted first, is not yet
        // loaded.
        assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
        scrollToEnd(list);
        AppRun.until(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 11);
        // Row 10 is the eleventh and oldest record, confirming the second page was appended after
        // the first.
        assertEquals("2019-12  |  1.0万公里  |  广州  |  黑色", rowText(list, 10, R.id.tv_val_history_detail));
        dragUp(list); // 已在末尾: 这一拖 (只一次, 不留请求给下个测试) 取第 3 页
        // The third page is empty, which is reported only by this toast.
        AppRun.until(() -> "没有更多估值记录了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    @Test
    public void withNoValuationsTheHistoryShowsItsEmptyView() throws Exception {
        // No valuation was submitted, so the first page is empty.
        ValuationHistoryActivity history = openHistory();
        // An empty first page raises no toast at all, not even the "no more records" one used when
        // paging past the end.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_val_no_data).getVisibility());
        tap(history, R.id.tv_more);
        // With nothing listed, tapping edit does not enter edit mode, so the label stays "编辑".
        assertEquals("编辑", text(history, R.id.tv_more));
    }
}
