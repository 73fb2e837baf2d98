/*
 * Covers the new-car quote screen opened from the brand market for one model in Guangzhou. It
 * checks the year tabs and the displacement-grouped trim lists, the dealer quote screen a trim
 * opens, the used-car price distribution chart with the listing search it opens, and city changes
 * through the location picker. Small helpers read text, click tabs and list rows, and locate a
 * trim row across the year pages; pickCity and click are package-visible so other tests can drive
 * the same picker. After each click the main looper is idled or a condition is awaited, because
 * the results are posted or loaded after the click returns.
 */
package com.selraren.usedcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.fragment.MarketFragmentTest;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.vo.v202.CityVo;
import com.selraren.usedcar.vo.v202.ProvinceVo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 新车报价: 按年款和排量的报价, 二手车价格分布, 换城市, 车款打开经销商报价 */
@RunWith(RobolectricTestRunner.class)
public class NewCarQuoteActivityTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** 从主界面品牌市场打开某车型的报价页, 等报价到达 */
    private static NewCarQuoteActivity openQuotes(String brand, String model) throws Exception {
        // Opens the market with the device placed at Guangzhou's coordinates, then opens the quote
        // screen for the given brand and model.
        MainActivity main = MarketFragmentTest.openMarket("广州市", 23.13, 113.26);
        NewCarQuoteActivity quote = MarketFragmentTest.openQuotes(main, brand, model);
        final TextView count = (TextView) quote.findViewById(R.id.sell_num);
        // sell_num stays empty until the quotes arrive, so non-empty text is the signal that the
        // screen has loaded.
        AppRun.until(() -> count.getText().length() > 0);
        return quote;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 点顶部指示器的第 n 个标签 */
    private static void tab(View indicator, int n) {
        ((ViewGroup) ((ViewGroup) indicator).getChildAt(0)).getChildAt(n).performClick();
        // Idling the main looper runs what the click posted, such as the pager's page change,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 年款页里显示该车款的列表 */
    private static ExpandableListView yearPageWith(NewCarQuoteActivity quote, String trim) {
        // Searches only the pages currently attached as children of the pager and returns the list
        // of the first page containing the trim, or null when none does.
        ViewGroup pages = (ViewGroup) quote.findViewById(R.id.vp_quote_info);
        for (int p = 0; p < pages.getChildCount(); p++) {
            ExpandableListView elv = (ExpandableListView) pages.getChildAt(p).findViewById(R.id.elv_quote);
            if (flatPosition(elv, trim) >= 0) {
                return elv;
            }
        }
        return null;
    }

    /** 车款行在列表中的位置 (组标题占一行) */
    private static int flatPosition(ExpandableListView elv, String trim) {
        // Counts positions as the ExpandableListView flattens them, with each group header taking
        // one position before its children; this matches the list only while every group is
        // expanded. Example: if group 0 has two children and the target is the first child of
        // group 1, the positions run header 0, children 1 and 2, header 3, target 4, so 4 is
        // returned. Returns -1 when no child shows the trim.
        ExpandableListAdapter a = elv.getExpandableListAdapter();
        int flat = 0;
        for (int g = 0; g < a.getGroupCount(); g++) {
            flat++;
            for (int c = 0; c < a.getChildrenCount(g); c++, flat++) {
                // Each child view is built fresh from the adapter with no convertView, so the text
                // compared is the one bound for that child.
                if (trim.equals(text(a.getChildView(g, c, false, null, elv), R.id.tv_quote_type_name))) {
                    return flat;
                }
            }
        }
        return -1;
    }

    /** 车款行 */
    private static View trimRow(ExpandableListView elv, String trim) {
        // Same walk as flatPosition, but it returns the freshly built child view itself, or null
        // when no child shows the trim.
        ExpandableListAdapter a = elv.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                View row = a.getChildView(g, c, false, null, elv);
                if (trim.equals(text(row, R.id.tv_quote_type_name))) {
                    return row;
                }
            }
        }
        return null;
    }

    /** 在打开的城市选择页选省份再选城市 */
    static void pickCity(Activity from, String province, String city) throws Exception {
        // Consumes the intent the previous click started; the assertion fails at once if something
        // other than the location picker was launched.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, next).setup().get();
        final ListView provinces = (ListView) location.findViewById(R.id.lv_brands);
        // The province wait needs an index above 0 while the city wait accepts 0; both lists fill
        // after setup, so each wait must succeed before its position is used.
        AppRun.until(() -> position(provinces, province) > 0);
        click(provinces, position(provinces, province));
        final ListView cities = (ListView) location.findViewById(R.id.sub_list);
        AppRun.until(() -> position(cities, city) >= 0);
        click(cities, position(cities, city));
        // The final idle runs whatever the city tap posted before the caller starts waiting for
        // the reload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 点列表中显示着的一行 */
    static void click(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // setSelection scrolls the row into the laid-out children; after idling, the child index
        // is the adapter position minus the first visible position, for example position 20 with
        // first visible 15 gives child 5.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
    }

    private static int position(ListView list, String name) {
        ListAdapter a = list.getAdapter();
        // Matches provinces by abbrCNName and cities by abbrName; the null-adapter check lets it
        // be polled before the list has data, and it returns -1 then.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item instanceof ProvinceVo.Province && name.equals(((ProvinceVo.Province) item).abbrCNName)
                    || item instanceof CityVo.City && name.equals(((CityVo.City) item).abbrName)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void quotesByYearAndDisplacementAndTrimOpensDealerQuotes() throws Exception {
        NewCarQuoteActivity quote = openQuotes("安铂", "锐行");
        // In Guangzhou the header shows the city, four listings and the quote range; the year tabs
        // run newest first.
        assertEquals("广州", text(quote, R.id.tv_more));
        assertEquals("4", text(quote, R.id.sell_num));
        assertEquals("8.58-12.28万", text(quote, R.id.between_price));
        View years = quote.findViewById(R.id.indicator);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) years).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("2018款", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("2016款", ((TextView) tabs.getChildAt(1)).getText().toString());

        // 2018款: 排量分组 1.5L / 1.5T, 每个车款有变速箱、指导价、最低报价
        ExpandableListView y2018 = yearPageWith(quote, "2018款 1.5T 双离合 旗舰型");
        // Two displacement groups with 1.5L first; each trim row carries the transmission, guide
        // price and lowest quote.
        assertEquals(2, y2018.getExpandableListAdapter().getGroupCount());
        assertEquals("1.5L", ((TextView) y2018.getExpandableListAdapter().getGroupView(0, true, null, y2018)).getText().toString());
        View row = trimRow(y2018, "2018款 1.5T 双离合 旗舰型");
        assertEquals("双离合", text(row, R.id.tv_quote_type_transmission));
        assertEquals("指导价：12.98万", text(row, R.id.tv_quote_type_msrp));
        assertEquals("12.28万起", text(row, R.id.tv_quote_type_price));

        // Clicking the second tab moves the pager to page 1, and tab() idles the looper so this is
        // visible before the assertion.
        tab(years, 1);
        ViewPager yearPager = (ViewPager) quote.findViewById(R.id.vp_quote_info);
        assertEquals(1, yearPager.getCurrentItem());
        ExpandableListView y2016 = yearPageWith(quote, "2016款 1.5L 手动 舒适型");
        assertEquals("8.58万起", text(trimRow(y2016, "2016款 1.5L 手动 舒适型"), R.id.tv_quote_type_price));
        // The flat position counts group headers, so the click lands on the trim row and not on a
        // header.
        y2016.performItemClick(null, flatPosition(y2016, "2016款 1.5L 手动 舒适型"), 0);

        // The intent carries the model and trim ids and the guide price as a double in yuan, 89800
        // for 8.98万.
        Intent next = shadowOf(quote).getNextStartedActivity();
        assertEquals(NewCarQuoteDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("mod011", next.getStringExtra("dealerModelId"));
        assertEquals("tri01101", next.getStringExtra("dealerTrimId"));
        assertEquals(89800.0, next.getDoubleExtra("dealerMSRP", 0), 0.001);
        NewCarQuoteDetailActivity detail = Robolectric.buildActivity(NewCarQuoteDetailActivity.class, next).setup().get();
        assertEquals("2016款 1.5L 手动 舒适型", text(detail, R.id.tv_title));
        final ListView dealers = (ListView) detail.findViewById(R.id.lv_dealer_info);
        // Dealer data loads after setup; the three rows are one header row plus two dealers, so
        // dealers start at position 1.
        AppRun.until(() -> dealers.getAdapter() != null && dealers.getAdapter().getCount() == 3);
        assertEquals("当地经销商报价", text(dealers.getAdapter().getView(0, null, dealers), R.id.tv_item_dealer_header));
        View first = dealers.getAdapter().getView(1, null, dealers);
        assertEquals("广州安铂天河店", text(first, R.id.tv_item_dealer_name));
        assertEquals("广州市天河区车展路1号", text(first, R.id.tv_item_dealer_address));
        assertEquals("8.68万", text(first, R.id.tv_dealer_item_quote_price));
        assertEquals("指导价：8.98万", text(first, R.id.tv_item_dealer_msrp));
        assertEquals("8.58万", text(dealers.getAdapter().getView(2, null, dealers), R.id.tv_dealer_item_quote_price));

        // 经销商页换城市: 列表换成该城市的经销商
        detail.findViewById(R.id.tv_more).performClick();
        // Changing city from the dealer screen reloads its dealers (now header plus one) and
        // stores the new city id under bdLocCityId, read back through GlobalField.
        pickCity(detail, "广东", "深圳");
        AppRun.until(() -> dealers.getAdapter().getCount() == 2);
        assertEquals("深圳", text(detail, R.id.tv_more));
        assertEquals("深圳安铂福田店", text(dealers.getAdapter().getView(1, null, dealers), R.id.tv_item_dealer_name));
        assertEquals("cit00451", GlobalField.restoreFieldString(RuntimeEnvironment.getApplication(), "bdLocCityId", null));
    }

    @Test
    public void usedCarPriceBarOpensListingsOfThatPriceBand() throws Exception {
        NewCarQuoteActivity quote = openQuotes("安铂", "锐行");
        // The second tab of the title indicator is the used-car page.
        tab(quote.findViewById(R.id.title_indicator), 1);
        // 广州在售的锐行 4 辆: 6.2万 6.6万 7.6万 9.9万, 分 10 段
        assertEquals("4", text(quote, R.id.sell_num));
        // The bands are 0.38万 wide: band 0 is 6.20-6.58 and holds the 6.2 car (count 1), band 2 is
        // 6.96-7.34 and is empty, band 3 is 7.34-7.72 and holds the 7.6 car.
        assertEquals("6.20-9.90万", text(quote, R.id.between_price));
        // The chart's parent is the used-car page; lookups scoped to it find its own between_price
        // and not the header's view with the same id.
        View page = (View) quote.findViewById(R.id.zs_bar_chart).getParent();
        assertEquals("4", text(page, R.id.platform_num));
        assertEquals("1", text(page, R.id.platform_num_txt));
        assertEquals("6.20-6.58万", text(page, R.id.between_price));

        final BarChart chart = (BarChart) quote.findViewById(R.id.zs_bar_chart);
        // Pixel positions only mean something once layout gives the chart a height, so the taps
        // wait for it.
        AppRun.until(() -> chart.getHeight() > 0);
        // 空段不改变选择
        chart.tapAt(chart.getPixelX(2), chart.getHeight() / 2f);
        // Tapping empty band 2 keeps band 0 selected; tapping band 3 then selects it.
        assertEquals("6.20-6.58万", text(page, R.id.between_price));
        chart.tapAt(chart.getPixelX(3), chart.getHeight() / 2f);
        assertEquals("7.34-7.72万", text(page, R.id.between_price));

        // The band's text opens the listing search for the city, the model and the price band,
        // with no trim filter.
        page.findViewById(R.id.between_txt_layout).performClick();
        Intent next = shadowOf(quote).getNextStartedActivity();
        assertEquals(SellingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cit00450", next.getStringExtra("cityId"));
        assertEquals("mod011", next.getStringExtra("modelId"));
        assertNull(next.getStringExtra("trimId"));
        // 一档的上界是下一档的下界减一: 计数与在售列表取同一规则
        assertEquals(73400.0, Double.parseDouble(next.getStringExtra("minAskingPrice")), 0.001);
        assertEquals("77199", next.getStringExtra("maxAskingPrice"));
    }

    @Test
    public void changingCityReloadsQuotesOfThatCity() throws Exception {
        // Before a city is picked, the picker's intent carries address key 18 and the current city
        // id.
        NewCarQuoteActivity quote = openQuotes("安铂", "锐行");
        quote.findViewById(R.id.tv_more).performClick();
        Intent location = shadowOf(quote).peekNextStartedActivity();
        assertEquals(18, location.getIntExtra("addressKey", 0));
        assertEquals("cit00450", location.getStringExtra("addressId"));
        pickCity(quote, "广东", "深圳");
        // The range changing to Shenzhen's single quote, 8.78-8.78万, signals that the reload
        // finished; the city label, the stored city id and the trim's new quote follow from it.
        AppRun.until(() -> "8.78-8.78万".equals(text(quote, R.id.between_price)));
        assertEquals("深圳", text(quote, R.id.tv_more));
        assertEquals("cit00451", GlobalField.restoreFieldString(RuntimeEnvironment.getApplication(), "bdLocCityId", null));
        assertEquals("8.78万起", text(trimRow(yearPageWith(quote, "2016款 1.5L 手动 舒适型"), "2016款 1.5L 手动 舒适型"),
                R.id.tv_quote_type_price));
    }

    @Test
    public void cityWithNoQuotesShowsNoQuoteAndNoListings() throws Exception {
        // Hangzhou has no quotes: the range falls to 0.00-0.00万 and the trims show the no-quote
        // text.
        NewCarQuoteActivity quote = openQuotes("安铂", "锐行");
        quote.findViewById(R.id.tv_more).performClick();
        pickCity(quote, "浙江", "杭州");
        AppRun.until(() -> "杭州".equals(text(quote, R.id.tv_more)) && "0.00-0.00万".equals(text(quote, R.id.between_price)));
        ExpandableListView y2018 = yearPageWith(quote, "2018款 1.5T 双离合 旗舰型");
        assertEquals("暂无报价", text(trimRow(y2018, "2018款 1.5T 双离合 旗舰型"), R.id.tv_quote_type_price));
        // 没有报价的车款不打开经销商报价
        y2018.performItemClick(null, flatPosition(y2018, "2018款 1.5T 双离合 旗舰型"), 0);
        // No intent is started, because a trim without a quote does not open the dealer screen.
        assertNull(shadowOf(quote).getNextStartedActivity());

        tab(quote.findViewById(R.id.title_indicator), 1);
        // On the used-car page the no-data view replaces both the chart and the count layout.
        assertEquals(View.VISIBLE, quote.findViewById(R.id.zs_rl_new_car_no_data).getVisibility());
        assertEquals(View.GONE, quote.findViewById(R.id.zs_layout).getVisibility());
        assertEquals(View.GONE, quote.findViewById(R.id.platform_txt_layout).getVisibility());
    }

    @Test
    public void aCityChangeAfterSwipingToUsedCarsStaysOnUsedCars() throws Exception {
        NewCarQuoteActivity quote = openQuotes("安铂", "锐行");
        // The title pager is set directly, as a swipe would do, not through the indicator.
        ViewPager pages = (ViewPager) quote.findViewById(R.id.vp_title_quote_info);
        pages.setCurrentItem(1);
        quote.findViewById(R.id.tv_more).performClick();
        pickCity(quote, "广东", "深圳");
        // Waiting for the loading dialog to close makes sure the reload ran before checking that
        // the page was not reset to 0.
        AppRun.until(() -> !quote.loading.isShowing());
        assertEquals(1, pages.getCurrentItem());
    }
}
