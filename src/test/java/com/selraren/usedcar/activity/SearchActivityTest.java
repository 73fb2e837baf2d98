/*
 * Tests the model search screen opened from the brand market's title bar: type-ahead tips, the IME
 * search key, the history of past searches and its clearing, and the no-match toast. Each test
 * first opens the market at Guangzhou; openSearch builds the search screen from the intent the
 * market started and waits for either the history or the results list to become visible. Found
 * models are checked through the intent that opens the quote screen, and the last model opened
 * through the stored values read by sp.
 */
package com.selraren.usedcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.fragment.MarketFragmentTest;
import com.selraren.usedcar.utils.GlobalField;

import org.apmem.tools.layouts.FlowLayout;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 车型搜索: 搜索历史与清空, 输入联想, 搜索并按调用方的模式打开结果 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();
    /**
     * Set before each test; openSearch clicks through it each time a new search screen is needed.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = MarketFragmentTest.openMarket("广州市", 23.13, 113.26);
    }

    /** 品牌市场标题栏的搜索图标打开搜索页, 等历史请求回来 */
    private SearchActivity openSearch() throws Exception {
        MarketFragmentTest.marketView(main).findViewById(R.id.iv_more).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The searchCar extra "1" is the caller's mode; with it, a found model opens the quote
        // screen, as openedModel asserts.
        assertEquals("1", next.getStringExtra("searchCar"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        final View history = search.findViewById(R.id.rl_history_container);
        final View found = search.findViewById(R.id.lv_found_cars);
        // Either view becoming visible means the history request has answered.
        AppRun.until(() -> history.getVisibility() == View.VISIBLE || found.getVisibility() == View.VISIBLE);
        return search;
    }

    /** 输入法的搜索键 */
    private static void imeSearch(SearchActivity search, String words) {
        EditText et = (EditText) search.findViewById(R.id.et_search);
        et.setText(words);
        // Calling onEditorAction directly fires the editor action listener just as the IME search
        // key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** 搜索页打开的报价页的车型 */
    private static String openedModel(SearchActivity search) throws Exception {
        // Waits for the opened screen and then consumes its intent, so the next call only sees a
        // later one; the result joins name and id, for example 锐途/mod012.
        AppRun.until(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(NewCarQuoteActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("newCarQuoteModelName") + "/" + next.getStringExtra("newCarQuoteModelId");
    }

    private static String sp(String key) {
        return GlobalField.restoreFieldString(RuntimeEnvironment.getApplication(), key, null);
    }

    @Test
    public void typeAheadTipOrSearchKeyOpensQuotesOfTheModel() throws Exception {
        SearchActivity search = openSearch();
        // 没有搜索历史: 不显示历史
        assertEquals(View.GONE, search.findViewById(R.id.rl_history_container).getVisibility());
        assertEquals(0, ((FlowLayout) search.findViewById(R.id.flow_layout)).getChildCount());

        ((EditText) search.findViewById(R.id.et_search)).setText("锐");
        // Typing one character fetches two tips, and the clear icon appears once the field has
        // text.
        final ListView tips = (ListView) search.findViewById(R.id.lv_found_cars);
        AppRun.until(() -> tips.getAdapter() != null && tips.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_clear).getVisibility());
        View row = tips.getAdapter().getView(1, null, tips);
        assertEquals("安铂 锐途", ((TextView) row.findViewById(R.id.tv_row_text)).getText().toString());
        // Tapping the second tip opens its model and stores the model id under oldCarModelId.
        tips.performItemClick(row, 1, 1);
        assertEquals("锐途/mod012", openedModel(search));
        assertEquals("mod012", sp("oldCarModelId"));

        // A pinyin query sent with the IME key also finds a model, and the model's name is stored.
        imeSearch(search, "lanying");
        assertEquals("岚影/mod021", openedModel(search));
        assertEquals("岚影", sp("oldCarModelName"));
    }

    @Test
    public void historyButtonsSearchAgainAndCanBeCleared() throws Exception {
        SearchActivity first = openSearch();
        // Two searches on one screen build the history: lanying first, then 锐途.
        imeSearch(first, "lanying");
        openedModel(first);
        imeSearch(first, "锐途");
        openedModel(first);

        SearchActivity search = openSearch();
        final FlowLayout flow = (FlowLayout) search.findViewById(R.id.flow_layout);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_history_container).getVisibility());
        // A new search screen lists the history newest first, one button per search.
        assertEquals(2, flow.getChildCount());
        assertEquals("锐途", ((TextView) flow.getChildAt(0)).getText().toString());
        assertEquals("lanying", ((TextView) flow.getChildAt(1)).getText().toString());
        // A history button searches its own text again.
        flow.getChildAt(1).performClick();
        assertEquals("岚影/mod021", openedModel(search));

        // Clearing hides the container, and a fresh screen also shows no history, so the clearing
        // reached the history the next screen loads.
        search.findViewById(R.id.iv_search_history_clear).performClick();
        AppRun.until(() -> search.findViewById(R.id.rl_history_container).getVisibility() == View.GONE);
        SearchActivity again = openSearch();
        assertEquals(View.GONE, again.findViewById(R.id.rl_history_container).getVisibility());
        assertEquals(0, ((FlowLayout) again.findViewById(R.id.flow_layout)).getChildCount());
    }

    @Test
    public void searchWithNoMatchSaysSoAndOpensNothing() throws Exception {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_search)).setText("锐");
        final ListView tips = (ListView) search.findViewById(R.id.lv_found_cars);
        // The tip request is awaited first, so the search key is pressed after the tips have
        // loaded.
        AppRun.until(() -> tips.getAdapter() != null);
        imeSearch(search, "xyz");
        // Only the toast reports the miss, and no screen is started.
        AppRun.until(() -> "未搜索到车源".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void blankEditsShowEachHistoryEntryOnce() throws Exception {
        SearchActivity first = openSearch();
        imeSearch(first, "lanying");
        openedModel(first);

        SearchActivity search = openSearch();
        EditText et = (EditText) search.findViewById(R.id.et_search);
        // Two blank texts in a row; with one history entry the flow must still hold a single
        // button afterwards.
        et.setText(" ");
        et.setText("  ");
        final FlowLayout flow = (FlowLayout) search.findViewById(R.id.flow_layout);
        // Waits up to one second for a duplicate button to appear; if none appears, the count must
        // be exactly one.
        long end = System.currentTimeMillis() + 1000;
        AppRun.until(() -> flow.getChildCount() > 1 || System.currentTimeMillis() > end);
        assertEquals(1, flow.getChildCount());
    }
}
