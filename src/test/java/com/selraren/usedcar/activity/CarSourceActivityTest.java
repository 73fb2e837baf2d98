/*
 * Drives the used-car detail screen under Robolectric against the server from the AppRun.Server
 * rule, starting from row 0 of the selling list that the SellingActivityTest helpers open. A tap
 * only records an Intent, so each screen is rebuilt from the Intent its caller started and then
 * set up. openCar waits until the car name and the similar-car list are both filled. The text
 * helpers read TextViews by id, and similar collects the ucarId of each list item. The tests cover
 * the header, highlight paging, the inspection report, the dial Intent, the similar list and its
 * "more" page, and the photo viewer.
 */
package com.selraren.usedcar.activity;

import static com.selraren.usedcar.activity.SellingActivityTest.openSelling;
import static com.selraren.usedcar.activity.SellingActivityTest.startMain;
import static com.selraren.usedcar.activity.SellingActivityTest.started;
import static com.selraren.usedcar.activity.SellingActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.vo.v202.SimilarCarVo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 车源详情: 照片、配置、检测报告、电话; 相似车源; 看大图 */
@RunWith(RobolectricTestRunner.class)
public class CarSourceActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own server
     * from this rule. All the data asserted below comes from it.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** 在售车源列表点第 row 行, 等详情和相似车源 */
    static CarSourceActivity openCar(SellingActivity selling, int row) throws Exception {
        ((ListView) selling.findViewById(R.id.lv_home_source)).performItemClick(null, row, row);
        // started returns the Intent that the row click recorded, so the built activity receives
        // that row's extras.
        final CarSourceActivity car = Robolectric.buildActivity(CarSourceActivity.class,
                started(selling, CarSourceActivity.class)).setup().get();
        // Both conditions must hold before returning, so callers can read the name or the similar
        // list without waiting again. Later fields, such as the valuation and the config, still
        // need their own wait.
        AppRun.play(() -> text(car, R.id.tv_synth_car_name).length() > 0
                && ((ListView) car.findViewById(R.id.lv_attention_car)).getAdapter() != null);
        return car;
    }

    /**
     * Takes any root view, so it also reads rows inflated straight from an adapter that are not
     * attached to a window.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(CarSourceActivity car, int id) {
        // Searches from the decor view, so views anywhere in the window's layout are found.
        return text(car.getWindow().getDecorView(), id);
    }

    private static List<String> similar(ListView list) {
        List<String> out = new ArrayList<>();
        // Each adapter item is cast to SimilarCarVo.Content, so this only works on lists whose
        // adapter holds those objects. An empty adapter yields an empty list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((SimilarCarVo.Content) list.getAdapter().getItem(i)).ucarId);
        }
        return out;
    }

    @Test
    public void showsTheCarsPhotosSpecsAndReportAndDialsItsPlatform() throws Exception {
        final CarSourceActivity car = openCar(openSelling(startMain()), 0);
        // The valuation and the first highlight are filled separately from the name, so this
        // second wait is needed before asserting them.
        AppRun.play(() -> text(car, R.id.tv_synth_ref_valuation).length() > 0 && text(car, R.id.tv_config_1).length() > 0);
        assertEquals("翔云 2016款 2.0L 手动 七座版", text(car, R.id.tv_synth_car_name));
        assertEquals("6.00万", text(car, R.id.tv_synth_car_price));
        assertEquals("新车价 11.98万", text(car, R.id.tv_synth_car_old_price));
        // The estimate is matched by pattern rather than by value. For example, "估值 5.87万" passes,
        // while "估值 5.8万" fails because two decimals are required.
        assertTrue(text(car, R.id.tv_synth_ref_valuation).matches("估值 \\d+\\.\\d\\d万"));
        assertEquals("8.6万公里 2016-04 成都", text(car, R.id.tv_car_src_kilo) + " " + text(car, R.id.tv_car_src_reg_time)
                + " " + text(car, R.id.tv_car_src_reg_city));
        assertEquals("国V 手动 2.0L", text(car, R.id.tv_car_src_euro) + " " + text(car, R.id.tv_car_src_transmission)
                + " " + text(car, R.id.tv_car_src_cc));
        // The counter starts at the first of seven photos, shown as "1/7".
        assertEquals("1/7", text(car, R.id.tv_img_current_page));
        assertEquals(View.VISIBLE, car.findViewById(R.id.btn_look_up_more).getVisibility());
        // 亮点配置: 6 项, 每页 4 项共 2 页
        assertEquals("倒车雷达", text(car, R.id.tv_config_1));
        assertEquals("行李架", text(car, R.id.tv_config_6));
        // With six highlights the seventh slot stays INVISIBLE. At four per page, six items give
        // ceil(6/4) = 2 page dots.
        assertEquals(View.INVISIBLE, car.findViewById(R.id.tv_config_7).getVisibility());
        assertEquals(2, ((LinearLayout) car.findViewById(R.id.ll_point_container)).getChildCount());

        // 检测报告: 默认行驶检测, 外观检测有一项异常, 点开看说明
        assertEquals("共检测12项，2项异常", text(car, R.id.tv_synth_car_cond));
        // The driving-inspection tab is selected at first and reports no problem. The summary
        // counts 2 abnormal items across all tabs.
        assertEquals("检测正常", text(car, R.id.tv_car_state));
        car.findViewById(R.id.rl_detection_appearance).performClick();
        // Switching to the appearance tab changes the state text to that tab's single abnormal
        // item and fills the check container with its three rows.
        assertEquals("1项异常", text(car, R.id.tv_car_state));
        LinearLayout rows = (LinearLayout) car.findViewById(R.id.ll_check_container);
        assertEquals(3, rows.getChildCount());
        // Tapping the abnormal row expands its description, which then appears as a view with that
        // text inside the container.
        withText(rows, "前保险杠").performClick();
        assertTrue(withText(rows, "轻微划痕") != null);

        // 电话咨询: 号码随平台列表到达后, 拨号界面打开
        final View telephone = car.findViewById(R.id.telephone_layout);
        // The Intent is passed out through an array because a lambda can only capture effectively
        // final locals.
        final Intent[] dial = new Intent[1];
        // The click is repeated inside the wait because the number only arrives with the platform
        // list. An earlier click starts nothing, and getNextStartedActivity then returns null, so
        // the loop keeps trying.
        AppRun.play(() -> {
            telephone.performClick();
            dial[0] = shadowOf(car).getNextStartedActivity();
            return dial[0] != null;
        });
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        assertEquals("tel:4008001001", dial[0].getDataString());
    }

    @Test
    public void similarCarsListFourAndTheMorePageListsAllThatOpenTheirCar() throws Exception {
        CarSourceActivity car = openCar(openSelling(startMain()), 0);
        ListView attention = (ListView) car.findViewById(R.id.lv_attention_car);
        // The similar list shows four entries, and uc101 is not among them.
        assertEquals(4, attention.getAdapter().getCount());
        assertFalse(similar(attention).contains("uc101"));
        assertEquals("uc102", similar(attention).get(0));
        // Tapping row 1 starts another CarSourceActivity whose usedCarSrcId extra must equal that
        // row's ucarId.
        attention.performItemClick(null, 1, 1);
        assertEquals(similar(attention).get(1), started(car, CarSourceActivity.class).getStringExtra("usedCarSrcId"));

        car.findViewById(R.id.rl_synth_car_more_source).performClick();
        // The "more similar" screen is built from the Intent recorded by the tap on the more row.
        final MoreSimilarCarActivity more = Robolectric.buildActivity(MoreSimilarCarActivity.class,
                started(car, MoreSimilarCarActivity.class)).setup().get();
        final ListView all = (ListView) more.findViewById(R.id.lv_more_similar_car);
        AppRun.play(() -> all.getAdapter() != null);
        // The full list has 21 entries, so index 20 is the last row, and that row's click must
        // carry its own ucarId.
        assertEquals(21, all.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row for position 0, which the root-view
        // text helper can read.
        assertEquals("翔云 2016款 2.0L 手动 七座版", text(all.getAdapter().getView(0, null, all), R.id.tv_record_child_name));
        all.performItemClick(null, 20, 20);
        assertEquals(similar(all).get(20), started(more, CarSourceActivity.class).getStringExtra("usedCarSrcId"));
    }

    @Test
    public void photoViewerOpensOnTheTappedPhotoPagesAndClosesOnASwipeDown() throws Exception {
        CarSourceActivity car = openCar(openSelling(startMain()), 0);
        // Tapping the third thumbnail opens the viewer on that photo, so its counter reads "3/7".
        car.findViewById(R.id.iv_car_other_photo_3).performClick();
        PhotoBrowseActiviy photos = Robolectric.buildActivity(PhotoBrowseActiviy.class,
                started(car, PhotoBrowseActiviy.class)).setup().get();
        assertEquals("3/7", text(photos.getWindow().getDecorView(), R.id.tv_current_image));
        ((ViewPager) photos.findViewById(R.id.vp_photos)).setCurrentItem(6);
        assertEquals("7/7", text(photos.getWindow().getDecorView(), R.id.tv_current_image));

        // A press at y=100 followed 300 ms later by a release at y=400 is a 300-pixel downward
        // swipe, which must finish the viewer.
        long t = SystemClock.uptimeMillis();
        photos.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        photos.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(photos.isFinishing());

        // The look-up-more button opens the viewer on the first photo rather than on any photo
        // tapped earlier.
        car.findViewById(R.id.btn_look_up_more).performClick();
        photos = Robolectric.buildActivity(PhotoBrowseActiviy.class, started(car, PhotoBrowseActiviy.class)).setup().get();
        assertEquals("1/7", text(photos.getWindow().getDecorView(), R.id.tv_current_image));
    }
}
