/*
 * Drives the brand market tab of MainActivity under Robolectric: hot brands, the letter-sorted
 * brand list with its letter bar, the model drawer grouped by maker, and the quote page a model
 * opens. openMarket, marketView, openQuotes, rowOf and catalogOf are static so other tests can
 * reuse them. Rows are always read by building them fresh from the adapter, so positions off
 * screen can be checked. Waits for server data go through AppRun.until. Opened activities are
 * built from the Intent that MainActivity recorded.
 */
package com.selraren.usedcar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.MainActivity;
import com.selraren.usedcar.activity.NewCarQuoteActivity;
import com.selraren.usedcar.widget.LetterBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 品牌市场: 热门品牌, A-Z品牌列表与字母栏, 抽屉里按厂商分组的车型, 车型打开报价页 */
@RunWith(RobolectricTestRunner.class)
public class MarketFragmentTest {

    /**
     * JUnit builds a new instance of this class for each test, so each test gets its own rule
     * instance.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** 主界面切到品牌市场页签, 等品牌列表到达 */
    public static MainActivity openMarket(String city, double lat, double lng) throws Exception {
        // The device location is set before the activity is built, because the wait below needs
        // the located city text to be filled.
        AppRun.device(city, lat, lng);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The market tab is reached through the button with id rb_me.
        main.findViewById(R.id.rb_me).performClick();
        final GridView hot = (GridView) main.findViewById(R.id.gv_hot_brand);
        final ListView brands = (ListView) main.findViewById(R.id.lv_brands);
        final TextView located = (TextView) main.findViewById(R.id.tv_val_car_addr);
        // Returns only once both lists have adapters and the city text is non-empty, because the
        // three load independently.
        AppRun.until(() -> hot.getAdapter() != null && brands.getAdapter() != null
                && located.getText().length() > 0);
        return main;
    }

    /** 品牌市场页签的视图 */
    public static View marketView(MainActivity main) {
        // Scans the support fragment manager for a MarketFragment and returns its root view, or
        // null if none is attached.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MarketFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /** A-Z列表点品牌, 抽屉里点车型, 返回报价页 */
    public static NewCarQuoteActivity openQuotes(MainActivity main, String brand, String model) throws Exception {
        ListView brands = (ListView) main.findViewById(R.id.lv_brands);
        // A click with a null view and id 0 is enough here because rows are located by position,
        // found by name through rowOf.
        brands.performItemClick(null, rowOf(brands, brand), 0);
        final ListView models = (ListView) main.findViewById(R.id.lv_curr_car_factory);
        // The model list fills only after the brand's reply arrives, so the row is looked up again
        // once it appears.
        AppRun.until(() -> rowOf(models, model) >= 0);
        models.performItemClick(null, rowOf(models, model), 0);
        // Consumes the quote Intent so a later getNextStartedActivity does not return it again.
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(NewCarQuoteActivity.class, next).setup().get();
    }

    /** 列表中显示该名称的行位置, 没有则 -1 */
    static int rowOf(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        // A null adapter ends the loop at once, giving -1, which lets callers poll before the list
        // is filled.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // Rows without a tv_car_name view, such as the hot-brands header at position 0, are
            // skipped rather than failing the cast.
            TextView tv = (TextView) row.findViewById(R.id.tv_car_name);
            if (tv != null && name.equals(tv.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** 行的分组标题, 隐藏时为 null */
    static String catalogOf(ListView list, int position) {
        TextView tv = (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_catalog);
        // A header hidden as GONE or INVISIBLE both give null; only the first row of a group shows
        // it.
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : null;
    }

    @Test
    public void hotBrandOpensModelsGroupedByMakerAndModelOpensQuotes() throws Exception {
        MainActivity main = openMarket("广州市", 23.13, 113.26);
        GridView hot = (GridView) main.findViewById(R.id.gv_hot_brand);
        assertEquals(3, hot.getAdapter().getCount());
        TextView hotName = (TextView) hot.getAdapter().getView(1, null, hot).findViewById(R.id.iv_hot_brand_name);
        assertEquals("蓝岚", hotName.getText().toString());

        // Clicking hot brand 1 fills the drawer title with its name at once, while the model list
        // waits for a reply.
        hot.performItemClick(null, 1, 1);
        assertEquals("蓝岚", ((TextView) main.findViewById(R.id.tv_curr_brand)).getText().toString());
        final ListView models = (ListView) main.findViewById(R.id.lv_curr_car_factory);
        AppRun.until(() -> models.getAdapter() != null && models.getAdapter().getCount() == 2);
        assertEquals("岚影", ((TextView) models.getAdapter().getView(0, null, models).findViewById(R.id.tv_car_name)).getText().toString());
        // Each of the two models belongs to a different maker, so both rows show a maker header.
        assertEquals("蓝岚汽车", catalogOf(models, 0));
        assertEquals("华岚汽车", catalogOf(models, 1));

        // Model row 1 must pass both its name and its id to the quote page as extras.
        models.performItemClick(null, 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewCarQuoteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("岚风", next.getStringExtra("newCarQuoteModelName"));
        assertEquals("mod022", next.getStringExtra("newCarQuoteModelId"));
        NewCarQuoteActivity quote = Robolectric.buildActivity(NewCarQuoteActivity.class, next).setup().get();
        assertEquals("岚风", ((TextView) quote.findViewById(R.id.tv_title)).getText().toString());
    }

    /** 矮屏: 四个品牌也能滚到末行 */
    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void brandListIsSortedByLetterAndLetterBarJumps() throws Exception {
        MainActivity main = openMarket("广州市", 23.13, 113.26);
        ListView brands = (ListView) main.findViewById(R.id.lv_brands);
        // 列表首行是热门品牌头部, 品牌依拼音首字母排序, 每个字母的首行显示字母
        assertEquals(5, brands.getAdapter().getCount());
        assertEquals(1, rowOf(brands, "安铂"));
        assertEquals(2, rowOf(brands, "蓝岚"));
        assertEquals(3, rowOf(brands, "启越"));
        assertEquals(4, rowOf(brands, "曜石"));
        assertEquals("A", catalogOf(brands, 1));
        // The first brand under each letter shows that letter as its header.
        assertEquals("Y", catalogOf(brands, 4));

        // 热门品牌头部在顶时字母栏隐藏, 列表上滑后出现
        LetterBar letterBar = (LetterBar) main.findViewById(R.id.letterBar);
        // The letter bar stays hidden while the hot-brands header is at the top of the list.
        assertEquals(View.GONE, letterBar.getVisibility());
        brands.scrollListBy(150);
        brands.scrollListBy(150);
        // Waiting for a non-zero height matters because touch places its events by dividing the
        // bar's height.
        AppRun.until(() -> letterBar.getVisibility() == View.VISIBLE && letterBar.getHeight() > 0);
        TextView dialog = (TextView) main.findViewById(R.id.tv_dialog);
        // Pressing "Q" jumps the list so the first brand under Q, row 3, is the first visible row,
        // and the floating dialog shows the letter.
        touch(letterBar, MotionEvent.ACTION_DOWN, "Q");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, brands.getFirstVisiblePosition());
        assertEquals("Q", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // 没有品牌的字母不移动列表
        touch(letterBar, MotionEvent.ACTION_MOVE, "B");
        shadowOf(Looper.getMainLooper()).idle();
        // "B" has no brand, so the list stays where "Q" left it.
        assertEquals(3, brands.getFirstVisiblePosition());
        touch(letterBar, MotionEvent.ACTION_UP, "B");
        // Lifting the finger hides the dialog as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, dialog.getVisibility());

        // A-Z列表的品牌打开它的车型, 一个厂商的车型只在首行显示厂商
        brands.performItemClick(null, 1, 1);
        assertEquals("安铂", ((TextView) main.findViewById(R.id.tv_curr_brand)).getText().toString());
        final ListView models = (ListView) main.findViewById(R.id.lv_curr_car_factory);
        // Models of the tapped brand load after a reply, so the test waits for both rows.
        AppRun.until(() -> models.getAdapter() != null && models.getAdapter().getCount() == 2);
        assertEquals(1, rowOf(models, "锐途"));
        assertEquals("安铂汽车", catalogOf(models, 0));
        // Both models share one maker, so only row 0 shows the maker header.
        assertNull(catalogOf(models, 1));
    }

    /** 在字母栏上按下/移动/抬起到某个字母的位置 */
    private static void touch(LetterBar bar, int action, String letter) {
        // The bar is split into letters.length equal bands and the event lands at the middle of
        // the letter's band. For example, index 2 of 26 letters on a 520 px bar gives y = 2.5 × 20
        // = 50. The target letter must be in the array, since indexOf gives -1 otherwise.
        int index = java.util.Arrays.asList(bar.letters).indexOf(letter);
        float y = (index + 0.5f) * bar.getHeight() / bar.letters.length;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, bar.getWidth() / 2f, y, 0);
        bar.dispatchTouchEvent(event);
        // The event is returned to the pool once dispatched, since nothing reads it afterwards.
        event.recycle();
    }
}
