package com.selraren.usedcar.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/** 启动: 主界面三个页签, 估值页显示定位到的城市 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsOnThreeTabsWithLocatedCity() throws Exception {
        AppRun.device("广州市", 23.13, 113.26);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_home);
        assertEquals(3, pager.getAdapter().getCount());
        final TextView city = (TextView) activity.findViewById(R.id.tv_val_car_addr);
        AppRun.until(() -> "广州".equals(city.getText().toString()));
    }
}
