/*
 * Reaches the configuration screen the way a user does: main starts in 北京, the form is filled with
 * a trim, a registration month and a mileage, a valuation runs, and show-all is tapped.
 * MatchCarConfigActivity is then built from the recorded Intent. The tests check the header and
 * the expandable list grouped by category. A side drawer lists the categories under a 全部 row;
 * picking one category leaves only that group, and tapping 全部 restores all of them.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 车款配置: 按类别分组的配置参数, 侧栏按类别筛选 */
@RunWith(RobolectricTestRunner.class)
public class MatchCarConfigActivityTest {

    /**
     * A new server for each test, which supplies the trim's configuration parameters.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** 侧栏的类别列表 (0 是 "全部" 表头) */
    private static ListView openCategories(MatchCarConfigActivity config) {
        // Tapping more opens the drawer. The looper is idled so the fragment's list exists inside
        // the container before it is looked up.
        tap(config, R.id.tv_more);
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) config.findViewById(R.id.fl_fragment_container).findViewById(R.id.lv_car_country);
    }

    private static String group(ExpandableListView elv, int g) {
        // Builds group g's view fresh and reads its text, which is the category name.
        return ((TextView) elv.getExpandableListAdapter().getGroupView(g, true, null, elv)).getText().toString();
    }

    @Test
    public void configIsGroupedByCategoryAndTheDrawerFiltersOneCategory() throws Exception {
        AppRun.device("北京市", 39.90, 116.40);
        MainActivity main = start("北京");
        pickTrim(main, 2, 1, 0, 0); // 蓝岚 → 岚风 → 2019款 2.0T 自动 豪华版
        pickMonth(main, 2020, 5);
        enterKilo(main, "2");
        ValuationActivity result = valuate(main);
        tap(result, R.id.show_all_setting_layout);
        Intent next = shadowOf(result).getNextStartedActivity();
        // The Intent carries the selected trim's id under trimIdFromVP.
        assertEquals("tri02202", next.getStringExtra("trimIdFromVP"));
        MatchCarConfigActivity config = Robolectric.buildActivity(MatchCarConfigActivity.class, next).setup().get();

        final ExpandableListView params = (ExpandableListView) config.findViewById(R.id.exlv_config_params);
        // The parameter adapter is set only after the server responds.
        AppRun.until(() -> params.getExpandableListAdapter() != null);
        assertEquals("配置参数", text(config, R.id.tv_title));
        assertEquals("岚风 2019款 2.0T 自动 豪华版", text(config, R.id.tv_trim_name));
        assertEquals("23.98万", text(config, R.id.tv_pvm_msrp));
        ExpandableListAdapter adapter = params.getExpandableListAdapter();
        assertEquals(3, adapter.getGroupCount());
        assertEquals("发动机", group(params, 1));
        // Child 1 of group 1 (发动机) is the maximum-power row, with its name and value in separate
        // views.
        View power = adapter.getChildView(1, 1, false, null, params);
        assertEquals("最大功率", ((TextView) power.findViewById(R.id.tv_child_name)).getText().toString());
        assertEquals("162kW", ((TextView) power.findViewById(R.id.tv_child_info)).getText().toString());
        // 全部展开: 3 个类别 + 8 项配置
        assertEquals(11, params.getCount());

        ListView categories = openCategories(config);
        // Four rows: the 全部 header plus the three categories.
        assertEquals(4, categories.getAdapter().getCount());
        assertEquals("全部", ((TextView) categories.getAdapter().getView(0, null, categories)).getText().toString());
        // Row 3 is the third category. After filtering, one group remains with one item, and with
        // all groups expanded the count is 1 + 1 = 2.
        categories.performItemClick(categories.getAdapter().getView(3, null, categories), 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, params.getExpandableListAdapter().getGroupCount());
        assertEquals("变速箱", group(params, 0));
        assertEquals(2, params.getCount());

        // 表头 "全部" 恢复全部类别
        categories = openCategories(config);
        // The header is clicked through its own view rather than performItemClick, so 全部 is
        // handled by the view's own click listener.
        categories.getAdapter().getView(0, null, categories).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // All three groups return, and with eight items expanded the count is back to 11.
        assertEquals(3, params.getExpandableListAdapter().getGroupCount());
        assertEquals(11, params.getCount());
    }
}
