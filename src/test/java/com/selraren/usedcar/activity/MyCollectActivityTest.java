/*
 * Drives the favourites screen end to end against the test server held by the rule. Cars are
 * starred from their detail pages, and further favourites are posted straight to the server. The
 * favourites screen is then opened from the main menu, and its on-sale and sold lists are checked,
 * swiped to delete and tapped to open a car. Each step waits on a visible condition (the star
 * label, the loading view, a list count) before asserting, because results arrive after the clicks
 * that ask for them.
 */
package com.selraren.usedcar.activity;

import static com.selraren.usedcar.activity.CarSourceActivityTest.openCar;
import static com.selraren.usedcar.activity.CarSourceActivityTest.text;
import static com.selraren.usedcar.activity.SellingActivityTest.openSelling;
import static com.selraren.usedcar.activity.SellingActivityTest.startMain;
import static com.selraren.usedcar.activity.SellingActivityTest.started;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 我的收藏: 详情页收藏, 在售/已售两栏, 删除, 点行看车 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    /**
     * Rule-managed test server; favouredBeforeItSold builds its request URL from
     * server.get().url(), so the favourites it posts go to the same server instance the test uses.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** 之前收藏、其后已售出的车 (售出不经由本应用): 未登录用户在服务端的收藏 */
    private void favouredBeforeItSold(String carId) throws Exception {
        // Adds a favourite directly on the server, bypassing the app, so the cars it names are
        // favourites without being starred from a detail page; the body is a one-field JSON object
        // such as {"carId":"uc122"}.
        HttpURLConnection http = (HttpURLConnection) new URL(server.get().url() + "/app_b/favorites/add").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        // try-with-resources closes the output stream, which completes the request body before the
        // response code is read.
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"carId\":\"" + carId + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request; anything but 200 fails the test here rather
        // than later as a wrong list count.
        assertEquals(200, http.getResponseCode());
    }

    /** 详情页底部收藏 (或标题栏星标), 等它变成已收藏 */
    private static void star(final CarSourceActivity car, int button) throws Exception {
        // button is either the bottom bar's favourite layout or the title bar star; the wait only
        // watches collection_txt, so both paths must end with that label reading the favourited
        // text.
        car.findViewById(button).performClick();
        AppRun.play(() -> "已收藏".equals(text(car.getWindow().getDecorView(), R.id.collection_txt)));
    }

    /** 侧滑菜单 "我的收藏" */
    private static ActivityController<MyCollectActivity> openFavourites(MainActivity main) throws Exception {
        // The click only makes main start the screen; the next line builds the activity from the
        // intent main started, since Robolectric does not launch it by itself.
        main.findViewById(R.id.rl_car_my_fav).performClick();
        ActivityController<MyCollectActivity> controller = Robolectric.buildActivity(MyCollectActivity.class,
                started(main, MyCollectActivity.class)).setup();
        // The loading view is looked up once and polled, and callers only assert on the lists
        // after it stops being VISIBLE.
        final View loading = controller.get().findViewById(R.id.pb_loading);
        AppRun.play(() -> loading.getVisibility() != View.VISIBLE);
        return controller;
    }

    /**
     * Builds a fresh row view with a null convertView, so the text read is what the adapter binds
     * for that position now, whatever the list has laid out.
     */
    private static String row(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list), id);
    }

    @Test
    public void listsOnSaleAndSoldFavouritesRemovesOneAndOpensACar() throws Exception {
        // Cars 0 and 1 of the selling list are starred through the two different controls, giving
        // two on-sale favourites; uc122 and uc123 are added on the server as sold ones.
        MainActivity main = startMain();
        SellingActivity selling = openSelling(main);
        star(openCar(selling, 0), R.id.collection_layout);
        star(openCar(selling, 1), R.id.iv_more);
        favouredBeforeItSold("uc122");
        favouredBeforeItSold("uc123");

        MyCollectActivity collect = openFavourites(main).get();
        final SwipeMenuListView onSale = (SwipeMenuListView) collect.findViewById(R.id.lv_collect_car);
        // Both starred cars appear in the on-sale list; row 1 is checked by name, detail line and
        // price.
        assertEquals(2, onSale.getAdapter().getCount());
        assertEquals("翔云 2016款 2.0L 手动 七座版", row(onSale, 1, R.id.tv_record_child_name));
        assertEquals("2016-08 | 7.2万公里 | 成都", row(onSale, 1, R.id.tv_record_child_detail));
        assertEquals("6.30万", row(onSale, 1, R.id.tv_record_child_price));

        // Switching to the sold tab swaps the visibility of two separate lists rather than
        // refilling one list.
        collect.findViewById(R.id.ll_collect_selled).performClick();
        final SwipeMenuListView sold = (SwipeMenuListView) collect.findViewById(R.id.lv_collect_car_selled);
        assertEquals(View.VISIBLE, sold.getVisibility());
        assertEquals(View.GONE, onSale.getVisibility());
        // The two server-side favourites make up the sold list, in the order given by the two name
        // checks.
        assertEquals(2, sold.getAdapter().getCount());
        assertEquals("翔云 2016款 2.0L 手动 七座版", row(sold, 0, R.id.tv_record_child_name));
        assertEquals("翔云 2018款 2.0T 自动 七座版", row(sold, 1, R.id.tv_record_child_name));

        // The swipe menu must be open before its item 0 (delete) is clicked; the count drop is
        // awaited because the removal finishes after the click returns.
        sold.openMenu(0);
        sold.performMenuItemClick(0, 0);
        AppRun.play(() -> sold.getAdapter().getCount() == 1);
        // With the first sold row gone, the remaining row is uc123, confirmed by its price here
        // and by the id that the tap below opens.
        assertEquals("9.60万", row(sold, 0, R.id.tv_record_child_price));
        // started(collect, ...) reads the intent collect started, so the opened car id is checked
        // without building the detail screen.
        sold.performItemClick(null, 0, 0);
        assertEquals("uc123", started(collect, CarSourceActivity.class).getStringExtra("usedCarSrcId"));

        // Back on the on-sale tab, row 1 opens uc102; deleting row 0 then leaves the former row 1,
        // whose 6.30万 price now shows at row 0.
        collect.findViewById(R.id.ll_collect_selling).performClick();
        onSale.performItemClick(null, 1, 1);
        assertEquals("uc102", started(collect, CarSourceActivity.class).getStringExtra("usedCarSrcId"));
        onSale.openMenu(0);
        onSale.performMenuItemClick(0, 0);
        AppRun.play(() -> onSale.getAdapter().getCount() == 1);
        assertEquals("6.30万", row(onSale, 0, R.id.tv_record_child_price));
    }

    @Test
    public void aFavouriteAddedOnTheDetailShowsInFavouritesAndLeavesWhenRemovedThere() throws Exception {
        // Only selling row 2 is starred, so the favourites list holds exactly that one car.
        MainActivity main = startMain();
        star(openCar(openSelling(main), 2), R.id.collection_layout);

        ActivityController<MyCollectActivity> controller = openFavourites(main);
        MyCollectActivity collect = controller.get();
        ListView onSale = (ListView) collect.findViewById(R.id.lv_collect_car);
        assertEquals(1, onSale.getAdapter().getCount());
        assertEquals("2016-11 | 6.5万公里 | 成都", row(onSale, 0, R.id.tv_record_child_detail));

        // 从收藏打开这辆车: 已收藏; 取消后回到收藏, 列表为空
        onSale.performItemClick(null, 0, 0);
        // The favourites screen is paused and stopped before the detail screen is built, as when
        // the user leaves it, so that restart().resume() below brings it back to the foreground,
        // after which its loading view is awaited again.
        controller.pause().stop();
        final CarSourceActivity car = Robolectric.buildActivity(CarSourceActivity.class,
                started(collect, CarSourceActivity.class)).setup().get();
        // Opened from favourites, the detail screen must first show the favourited label; tapping
        // the bottom control reverts it to the plain label, which removes the favourite.
        AppRun.play(() -> "已收藏".equals(text(car.getWindow().getDecorView(), R.id.collection_txt)));
        car.findViewById(R.id.collection_layout).performClick();
        AppRun.play(() -> "收藏".equals(text(car.getWindow().getDecorView(), R.id.collection_txt)));
        // Finishing the detail screen and resuming the favourites screen simulates returning to
        // it.
        car.finish();
        controller.restart().resume();
        final View loading = collect.findViewById(R.id.pb_loading);
        // After the reload the removed car is gone: the list ends empty and the no-data image
        // shows instead.
        AppRun.play(() -> loading.getVisibility() != View.VISIBLE);
        assertEquals(0, onSale.getAdapter().getCount());
        assertEquals(View.VISIBLE, collect.findViewById(R.id.iv_fav_no_data).getVisibility());
    }
}
