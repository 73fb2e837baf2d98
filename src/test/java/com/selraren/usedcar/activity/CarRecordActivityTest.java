/*
 * Tests seed records with CarRecords.add, then open the record list from the main screen's side
 * menu. The first checks that rows come newest first with their name and detail text, and that
 * opening a row's report shows the same buy price. The second deletes the newest record by long
 * press, clears the rest through a confirmation dialog, checks the server's list after each step,
 * and follows the empty list's button back to page 1 of the main screen's pager.
 */
package com.selraren.usedcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.vo.v202.CarReportListResultVo;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 车源记录: 列表, 点开一条看报告, 长按删除一条, 清空, 空列表"看更多"回到VIN页 */
@RunWith(RobolectricTestRunner.class)
public class CarRecordActivityTest {

    /**
     * Server rule holding the records that the list loads and deletes.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Before
    public void setUp() throws Exception {
        AppRun.device("广州市", 23.13, 113.26);
    }

    /**
     * The adapter builds a fresh row view (no view to reuse), so rows can be read whether or not
     * they are laid out on screen.
     */
    private static String row(ListView rows, int position, int viewId) {
        View item = rows.getAdapter().getView(position, null, rows);
        return ((TextView) item.findViewById(viewId)).getText().toString();
    }

    /** 替身服务上的档案列表 (访客) */
    private String serverList() throws Exception {
        // The list as seen without a login.
        return server.fetch("/app_b/userCarSrc/find");
    }

    @Test
    public void listShowsTheRecordsNewestFirstAndARowOpensItsReport() throws Exception {
        String older = CarRecords.add("LABRX1239G0000001", "tri01101", "cit00450", "20160501", 5.2);
        CarRecords.add("LKYXY567XJ0000002", "tri03102", "cit00451", "20180801", 3.3);
        ActivityController<CarRecordActivity> list = CarRecords.openList(2);
        ListView rows = (ListView) list.get().findViewById(R.id.exlv_car_record);
        assertEquals("翔云 2018款 2.0T 自动 七座版", row(rows, 0, R.id.tv_record_child_name));
        // Mileage shows two decimals (3.3 becomes 3.30万公里), and the colour is the fixed one
        // CarRecords.add sends.
        assertEquals("2018-08 | 3.30万公里 | 深圳 | 黑色", row(rows, 0, R.id.tv_record_child_detail));
        assertEquals("锐行 2016款 1.5L 手动 舒适型", row(rows, 1, R.id.tv_record_child_name));
        assertEquals("2016-05 | 5.20万公里 | 广州 | 黑色", row(rows, 1, R.id.tv_record_child_detail));

        // The row's buy price is read first and must equal the report's grade A price.
        String buy = row(rows, 1, R.id.tv_val_history_price_buy);

        SynthesisInfoActivity report = CarRecords.openReport(list, 1);
        assertEquals(older, report.getIntent().getStringExtra("carRepId"));
        assertEquals("cit00450", report.getIntent().getStringExtra("regCityId"));
        TextView name = (TextView) report.findViewById(R.id.tv_synth_car_name);
        assertEquals("锐行 2016款 1.5L 手动 舒适型", name.getText().toString());
        assertEquals(buy, ((TextView) report.findViewById(R.id.tv_grade_price_a)).getText().toString());
    }

    @Test
    public void deletingOneThenClearingAllEmptiesTheListAndItsWayBackOpensTheVinTab() throws Exception {
        CarRecords.add("LABRX1239G0000001", "tri01101", "cit00450", "20160501", 5.2);
        CarRecords.add("LKYXY567XJ0000002", "tri03102", "cit00451", "20180801", 3.3);
        CarRecords.add("LLNLY0006F0000003", "tri02101", "cit00450", "20151201", 9.5);
        CarRecordActivity activity = CarRecords.openList(3).get();
        ListView rows = (ListView) activity.findViewById(R.id.exlv_car_record);

        // 长按第一行 (最新的岚影), 选"删除"
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        // Dialog item 0 is the delete action.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppRun.until(() -> rows.getAdapter().getCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("翔云 2018款 2.0T 自动 七座版", row(rows, 0, R.id.tv_record_child_name));
        // The server list is fetched three times, once per name check.
        assertTrue(!serverList().contains("岚影") && serverList().contains("翔云") && serverList().contains("锐行"));

        activity.findViewById(R.id.tv_more).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定清空全部车源档案吗？",
                ((TextView) confirm.findViewById(R.id.tv_dialog_message)).getText().toString());
        confirm.findViewById(R.id.btn_dialog_ok).performClick();
        AppRun.until(() -> rows.getAdapter().getCount() == 0);
        // Once cleared, the list response is parsed with Gson and its rCode checked, not searched
        // as text.
        CarReportListResultVo none = new com.google.gson.Gson().fromJson(serverList(), CarReportListResultVo.class);
        assertEquals("2", none.rCode);
        View empty = activity.findViewById(R.id.iv_fav_no_data);
        assertEquals(View.VISIBLE, empty.getVisibility());

        activity.findViewById(R.id.btn_new_car_search).performClick();
        // The empty list's button finishes this screen and starts the main screen, which opens on
        // pager page 1.
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_home)).getCurrentItem());
    }
}
