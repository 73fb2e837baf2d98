/*
 * Checks the valuation result screen after a car has been valued through the valuation fragment's
 * helpers. value() picks brand, model, year group and trim by row, then registration year and
 * month, enters 4 for mileage, and keeps the ValuationActivity returned by valuate(). The tests
 * check grade prices and the trend chart, deal records, the for-sale price bars and their band
 * Intent, and the config screen. They also check feedback and praise, reading stored feedback back
 * from the server by the valuation id kept in preferences. One trim has deals and listings in
 * Guangzhou, and one has neither.
 */
package com.selraren.usedcar.activity;

import static com.selraren.usedcar.fragment.ValuationFragmentTest.enterKilo;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.pickMonth;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.pickTrim;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.start;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.tap;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.text;
import static com.selraren.usedcar.fragment.ValuationFragmentTest.valuate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.utils.GlobalField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 估值结果: 分档价格、走势图、成交记录、在售车价分布、配置、估值反馈与点赞 */
@RunWith(RobolectricTestRunner.class)
public class ValuationActivityTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();
    /**
     * Set by value(). Each test calls value() before touching it.
     */
    private ValuationActivity result;

    @Before
    public void setUp() throws Exception {
        // Every test starts with the device located in Guangzhou.
        AppRun.device("广州市", 23.13, 113.26);
    }

    /** 在估值页选好车估值, 打开结果页 */
    private void value(int brandRow, int modelRow, int yearGroup, int trim, int year, int month) throws Exception {
        // The arguments to pickTrim are brand row, model row, year-group index and trim index, in
        // that order.
        MainActivity main = start("广州");
        pickTrim(main, brandRow, modelRow, yearGroup, trim);
        pickMonth(main, year, month);
        enterKilo(main, "4");
        result = valuate(main);
    }

    /** 安铂 → 锐行 → 2016款 1.5L 手动 舒适型: 广州有 4 笔成交, 2 辆在售 (6.2 万, 6.6 万) */
    private void valueWithDealsAndListings() throws Exception {
        // Brand row 1, model row 0, year group 1 and trim 0, first registered in October 2016.
        value(1, 0, 1, 0, 2016, 10);
    }

    @Test
    public void showsGradePricesTrendAndDealRecords() throws Exception {
        valueWithDealsAndListings();
        assertEquals("锐行 2016款 1.5L 手动 舒适型", text(result, R.id.tv_valuation_style));
        assertEquals("新车价 8.98万", text(result, R.id.tv_valuation_original_cost));
        String buyA = text(result, R.id.tv_grade_price_a);
        String sellA = text(result, R.id.tv_grade_price_b);
        ViewGroup gradeRow = (ViewGroup) result.findViewById(R.id.tv_grade_price_a).getParent();
        // The labels sit at children 0 and 2 of the row that holds grade price A.
        assertEquals("收车价：", ((TextView) gradeRow.getChildAt(0)).getText().toString());
        assertEquals("卖车价：", ((TextView) gradeRow.getChildAt(2)).getText().toString());
        assertTrue(buyA.endsWith("万") && sellA.endsWith("万"));
        LineChart trend = (LineChart) result.findViewById(R.id.line_chart);
        assertEquals(2, trend.getData().getDataSetCount());
        // The two data sets hold 8 entries in all.
        assertEquals(8, trend.getData().getEntryCount());

        // 卖车价页签: B 档
        tap(result, R.id.tv_valuation_segment_sell);
        // Switching to the sell tab changes both shown prices.
        assertNotEquals(buyA, text(result, R.id.tv_grade_price_a));
        assertNotEquals(sellA, text(result, R.id.tv_grade_price_b));

        // 近 180 天成交 4 笔: 本页列出 3 笔, 全部在更多成交页
        final ListView deals = (ListView) result.findViewById(R.id.lv_deal_info);
        AppRun.until(() -> deals.getAdapter() != null);
        assertEquals(3, deals.getAdapter().getCount());
        // The more-deals row stays visible because there are more deals than the three listed.
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_more_deal_container).getVisibility());
        tap(result, R.id.rl_more_deal_container);
        MoreDealRecordActivity more = Robolectric.buildActivity(MoreDealRecordActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        // The more-deals screen, built from the Intent the result screen fired, lists all 4 deals.
        assertEquals(4, ((ListView) more.findViewById(R.id.lv_deal_record)).getAdapter().getCount());
    }

    @Test
    public void aPriceBarLeadsToTheCarsListedInItsBandAndTheTrimConfigOpens() throws Exception {
        valueWithDealsAndListings();
        AppRun.until(() -> "2".equals(text(result, R.id.platform_sell_num)));
        BarChart bars = (BarChart) result.findViewById(R.id.zs_bar_chart);
        // Due main-looper tasks run before the chart is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        bars.tapAt(bars.getPixelX(4), bars.getHeight() / 2f); // 6.6 万起的一档: 1 辆
        assertEquals("1", text(result, R.id.between_sell_num));

        // 在售列表页: 本城市、本款、这一档的价格区间
        tap(result, R.id.between_layout);
        Intent band = shadowOf(result).getNextStartedActivity();
        assertEquals(SellingActivity.class.getName(), band.getComponent().getClassName());
        assertEquals("cit00450", band.getStringExtra("cityId"));
        assertEquals("tri01101", band.getStringExtra("trimId"));
        // The band runs from 66000 to 66999 yuan: the minimum is sent as a double string and the
        // maximum as an integer string.
        assertEquals(66000.0, Double.parseDouble(band.getStringExtra("minAskingPrice")), 0);
        assertEquals(66999, Integer.parseInt(band.getStringExtra("maxAskingPrice")));

        tap(result, R.id.show_all_setting_layout);
        MatchCarConfigActivity config = Robolectric.buildActivity(MatchCarConfigActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        AppRun.until(() -> "锐行 2016款 1.5L 手动 舒适型".equals(text(config, R.id.tv_trim_name)));
        // The trim's configuration shows three parameter groups.
        assertEquals(3, ((ExpandableListView) config.findViewById(R.id.exlv_config_params)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void feedbackAndPraiseAreSentForThisValuation() throws Exception {
        valueWithDealsAndListings();
        // 没填修正价就提交: 服务器不收
        tap(result, R.id.btn_valuation_feedback);
        // Submitting with no correction price must produce the failure toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_val_feedback).performClick();
        AppRun.until(() -> "反馈失败，请填写您的估值".equals(ShadowToast.getTextOfLatestToast()));

        // 收车价偏高 (应为 5.5 万), 卖车价偏低 (应为 6 万)
        tap(result, R.id.btn_valuation_feedback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 对话框从收车价 (买车价页签) 开始, 与代码一致
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_val_segment_buy_red).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.view_val_segment_sell_red).getVisibility());
        dialog.findViewById(R.id.rb_valuation_high).performClick();
        ((EditText) dialog.findViewById(R.id.et_valuation_price)).setText("5.5");
        // The segment switch moves input to the sell price. High with 5.5 on the buy tab and low
        // with 6 on the sell tab are stored as 55000 and 60000 yuan.
        dialog.findViewById(R.id.tv_val_segment_sell).performClick();
        dialog.findViewById(R.id.rb_valuation_low).performClick();
        ((EditText) dialog.findViewById(R.id.et_valuation_price)).setText("6");
        dialog.findViewById(R.id.iv_val_feedback).performClick();
        AppRun.until(() -> "谢谢亲的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // The valuation id is read from preferences under sp_key_val_buy_id, with null as the
        // default.
        String kept = server.fetch("/app_b/valuateRecord/findOne?id="
                + GlobalField.restoreFieldString(result, "sp_key_val_buy_id", null));
        assertTrue(kept, kept.contains("{\"valuationCmnt\":\"偏高\",\"valuationCor\":\"55000\"}")
                && kept.contains("{\"valuationCmnt\":\"偏低\",\"valuationCor\":\"60000\"}"));

        // Clearing the toasts makes the wait below match only a toast from the praise dialog, not
        // the earlier feedback toast.
        ShadowToast.reset();
        tap(result, R.id.iv_val_praise);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dlg_val_praise).performClick();
        AppRun.until(() -> "谢谢亲的反馈".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReopenedFeedbackSendsWhatItShowsAndALoneDotIsRefused() throws Exception {
        valueWithDealsAndListings();
        // 选偏高, 换到卖车价页签, 不提交就关掉; 再开的对话框显示收车价、适中, 照此提交
        tap(result, R.id.btn_valuation_feedback);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.rb_valuation_high).performClick();
        first.findViewById(R.id.tv_val_segment_sell).performClick();
        // The first dialog is cancelled without submitting, so nothing is sent for it.
        first.cancel();
        tap(result, R.id.btn_valuation_feedback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_valuation_price)).setText("5");
        dialog.findViewById(R.id.iv_val_feedback).performClick();
        AppRun.until(() -> "谢谢亲的反馈".equals(ShadowToast.getTextOfLatestToast()));
        String kept = server.fetch("/app_b/valuateRecord/findOne?id="
                + GlobalField.restoreFieldString(result, "sp_key_val_buy_id", null));
        // Only one feedback entry is stored: comment 适中 with 5 (万) as "50000".
        assertTrue(kept, kept.contains("\"feedback\":[{\"valuationCmnt\":\"适中\",\"valuationCor\":\"50000\"}]"));

        // 修正价只有一个小数点: 不是数, 服务器不收 (而不是闪退)
        tap(result, R.id.btn_valuation_feedback);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_valuation_price)).setText(".");
        dialog.findViewById(R.id.iv_val_feedback).performClick();
        AppRun.until(() -> "反馈失败，请填写您的估值".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTrimWithNoDealsOrListingsHidesTheDealsAndShowsNoListings() throws Exception {
        // Brand row 4, model row 0, year group 0, trim 0, first registered in June 2020.
        value(4, 0, 0, 0, 2020, 6); // 曜石 → 曜光 → 2019款 1.2T 自动 智享型: 广州没有成交也没有在售
        final BarChart bars = (BarChart) result.findViewById(R.id.zs_bar_chart);
        // The wait ends when the bar chart shows its no-data text and the deal-record container is
        // gone.
        AppRun.until(() -> "暂无在售车源数据".equals(bars.getNoDataText())
                && result.findViewById(R.id.rl_deal_record_container).getVisibility() == View.GONE);
        assertEquals(View.GONE, result.findViewById(R.id.lv_deal_info).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.zs_rl_deal_record_container).getVisibility());
        assertEquals("曜光 2019款 1.2T 自动 智享型", text(result, R.id.tv_valuation_style));
    }
}
