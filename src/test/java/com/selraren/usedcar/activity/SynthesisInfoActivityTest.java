/*
 * Checks the archived car report (SynthesisInfoActivity) against data held by AppRun's server.
 * setUp stores two car records in Guangzhou and opens the report for one of them. The report is
 * for trim tri01101, registered 20160501 with 5.2, as the later assertions show. The tests compare
 * shown grade prices with the valuation record fetched from the server. They follow the Intents
 * for more deals, listings, config and saving, and read back feedback and the saved car through
 * the server. tap runs due main-looper tasks after each click.
 */
package com.selraren.usedcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.vo.v202.NewValResultVo;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 车源档案报告: 两档收/卖车价与走势, 成交记录与在售分布, 配置, 估值反馈, 保存后的完成页, 分享, 回首页 */
@RunWith(RobolectricTestRunner.class)
public class SynthesisInfoActivityTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();
    /**
     * Set fresh in setUp before each test, and read by text().
     */
    private SynthesisInfoActivity report;

    @Before
    public void setUp() throws Exception {
        AppRun.device("广州市", 23.13, 113.26);
        CarRecords.add("LABRX1239G0000001", "tri01101", "cit00450", "20160501", 5.2);
        CarRecords.add("LKYXY567XJ0000002", "tri03102", "cit00451", "20180801", 3.3);
        report = CarRecords.openReport(CarRecords.openList(2), 1);
    }

    /** 点一下 (绑定的点击有防连点, 等它恢复) */
    private static void tap(View view) {
        view.performClick();
        // idle() runs the main-looper tasks due at the current clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }

    private static String wan(int yuan) {
        // Converts yuan to 万 with two decimals, for example 62000 gives "6.20万". The format uses
        // the default locale.
        return String.format("%.2f万", yuan / 10000d);
    }

    @Test
    public void reportShowsBothGradesTrendDealsListedPricesAndConfig() throws Exception {
        String valuationId = report.getIntent().getStringExtra("vinValuationId");
        // The expected prices come from the same valuation record on the server, parsed with Gson,
        // so they do not depend on fixed numbers.
        NewValResultVo.Data val = new Gson().fromJson(server.fetch("/app_b/valuateRecord/findOne?id=" + valuationId), NewValResultVo.class).data;
        assertEquals("锐行 2016款 1.5L 手动 舒适型", text(R.id.tv_synth_car_name));
        // Grade A shows the first value of buy valuation 0 and grade B the first value of sell
        // valuation 0. After the sell segment is tapped, index 1 of each is shown instead.
        assertEquals(wan(val.valuateResp.buyValuates.get(0).values.get(0)), text(R.id.tv_grade_price_a));
        assertEquals(wan(val.valuateResp.sellValuates.get(0).values.get(0)), text(R.id.tv_grade_price_b));
        LineChart trend = (LineChart) report.findViewById(R.id.line_chart);
        assertEquals(2, trend.getData().getDataSetCount());
        // Each trend line has two data sets, and the first one has four points.
        assertEquals(4, ((LineDataSet) trend.getData().getDataSetByIndex(0)).getValues().size());
        tap(report.findViewById(R.id.tv_valuation_segment_sell));
        assertEquals(wan(val.valuateResp.buyValuates.get(1).values.get(0)), text(R.id.tv_grade_price_a));
        assertEquals(wan(val.valuateResp.sellValuates.get(1).values.get(0)), text(R.id.tv_grade_price_b));

        // 广州的这款车: 近半年成交4辆 (列出3辆, 其余在"更多"里), 在售2辆 (6.2万, 6.6万); 配置来自车型基本信息
        ListView deals = (ListView) report.findViewById(R.id.lv_deal_info);
        // The wait lasts until the deal adapter, the for-sale count and the emission text have all
        // arrived.
        AppRun.until(() -> deals.getAdapter() != null && !text(R.id.platform_sell_num).isEmpty()
                && !text(R.id.tv_synth_car_euro).isEmpty());
        assertEquals(3, deals.getAdapter().getCount());
        assertEquals("2", text(R.id.platform_sell_num));
        assertEquals("国V", text(R.id.tv_synth_car_euro));
        assertEquals("1.5L", text(R.id.tv_synth_car_cc));
        assertEquals("手动", text(R.id.tv_synth_car_transmission));

        tap(report.findViewById(R.id.rl_more_deal_container));
        Intent more = shadowOf(report).getNextStartedActivity();
        assertEquals(MoreDealRecordActivity.class.getName(), more.getComponent().getClassName());
        // The page lists 3 deals, but the more-deals Intent carries all 4 in dealList.
        assertEquals(4, more.getParcelableArrayListExtra("dealList").size());
        tap(report.findViewById(R.id.platform_layout));
        Intent listed = shadowOf(report).getNextStartedActivity();
        assertEquals(SellingActivity.class.getName(), listed.getComponent().getClassName());
        // Prices travel as strings of doubles, so 62000 arrives as "62000.0".
        assertEquals("62000.0", listed.getStringExtra("minAskingPrice"));
        assertEquals("66000.0", listed.getStringExtra("maxAskingPrice"));
        tap(report.findViewById(R.id.show_all_setting_layout));
        Intent config = shadowOf(report).getNextStartedActivity();
        // The config screen is told which trim to show through trimIdFromVP.
        assertEquals("tri01101", config.getStringExtra("trimIdFromVP"));
    }

    @Test
    public void feedbackIsKeptWithTheRecordsValuation() throws Exception {
        tap(report.findViewById(R.id.btn_valuation_feedback));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.rb_valuation_high));
        ((EditText) dialog.findViewById(R.id.et_valuation_price)).setText("4.5");
        tap(dialog.findViewById(R.id.iv_val_feedback));
        AppRun.until(() -> "谢谢亲的反馈".equals(ShadowToast.getTextOfLatestToast()));
        String kept = server.fetch("/app_b/valuateRecord/findOne?id=" + report.getIntent().getStringExtra("vinValuationId"));
        // Choosing rb_valuation_high and entering 4.5 (万) is stored as comment 偏高 with correction
        // "45000" yuan.
        assertTrue(kept, kept.contains("\"feedback\":[{\"valuationCmnt\":\"偏高\",\"valuationCor\":\"45000\"}]"));
    }

    @Test
    public void savingOpensTheFinishedRecordWhichSharesAndGoesHome() throws Exception {
        String id = report.getIntent().getStringExtra("carRepId");
        // Saving waits until the emission and registration-time fields have loaded.
        AppRun.until(() -> !text(R.id.tv_synth_car_euro).isEmpty() && !text(R.id.tv_synth_car_reg_time).isEmpty());
        tap(report.findViewById(R.id.tv_more));
        // peek leaves the Intent in the queue, so the next line can still take it.
        AppRun.until(() -> shadowOf(report).peekNextStartedActivity() != null);
        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(id, next.getStringExtra("cid"));
        assertEquals("share/carReport?id=" + id, next.getStringExtra("shareURL"));
        // The saved car detail on the server carries acquirePrice 8.98.
        assertTrue(server.fetch("/app_b/userCarSrc/findDetail?id=" + id).contains("\"acquirePrice\":8.98"));

        SynthCompleteActivity done = Robolectric.buildActivity(SynthCompleteActivity.class, next).setup().get();
        TextView carId = (TextView) done.findViewById(R.id.tv_complete_car_id);
        AppRun.until(() -> id.equals(carId.getText().toString()));
        assertEquals("锐行 2016款 1.5L 手动 舒适型", ((TextView) done.findViewById(R.id.tv_info_car_full_name)).getText().toString());
        assertEquals("20160501 | 5.2万公里 | 广州", ((TextView) done.findViewById(R.id.tv_info_car_detail)).getText().toString());
        // The price line is the refVal extra with 万 appended.
        assertEquals(next.getStringExtra("refVal") + "万", ((TextView) done.findViewById(R.id.tv_info_car_price)).getText().toString());

        // With no app installed for the first share target, tapping gives a toast instead of
        // sharing.
        tap(done.findViewById(R.id.iv_wx_share_friend));
        assertEquals("手机还没有安装微信，无法分享", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a PackageInfo under the second target's package name lets that share go far
        // enough to report cancellation.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        tap(done.findViewById(R.id.iv_qq_share_friend));
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());

        tap(done.findViewById(R.id.tv_more));
        // The tv_more button on the finished page closes it and starts MainActivity.
        assertTrue(done.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }
}
