/*
 * Test helpers for Robolectric runs of the app. startServer starts a StandInServer and points the
 * "usedcar.server" system property at it, and Server wraps that start and the matching stop as a
 * per-test JUnit rule. device grants permissions and sets a network location, together with a
 * geocoder answer for the given city. until and play drive the main looper until a condition holds
 * or 10 seconds pass. type taps keys on a KeyboardView by sending touch events at each key's
 * centre.
 */
package com.selraren.usedcar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.server.StandInServer;

/** 测试辅助: 启动替身服务并指向它, 设定设备位置, 等待主线程上的回复 */
public final class AppRun {

    private AppRun() {
    }

    /** 启动替身服务, 把应用的服务地址指向它 */
    public static StandInServer startServer() throws Exception {
        // ButterKnife ignores taps until the main thread has run once after a tap; a test that ended before that
        // would swallow every bound tap of the tests after it (on a device the main thread always runs)
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, so it is opened first and then set with a null target.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The property must be set before the app reads its server address, which is why callers
        // run this before building an activity.
        StandInServer server = StandInServer.start(0);
        System.setProperty("usedcar.server", server.url());
        return server;
    }

    /**
     * 每个测试一个替身服务 (startServer), 测试后停掉. 不在此跑完主线程: 下拉刷新头的滚动会在同一时刻反复重发自己,
     * idle() 停不下来 (见 play); 下个测试开始时 Robolectric 清空主线程队列, startServer 复位 ButterKnife 防连点
     */
    public static final class Server extends ExternalResource {
        /**
         * Null until before() runs, so get() only returns a server inside a test.
         */
        private StandInServer server;

        @Override
        protected void before() throws Exception {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }

        public StandInServer get() {
            return server;
        }

        /** 替身服务对 path 的回复 (读回它所存的) */
        public String fetch(String path) throws Exception {
            // A plain GET on the server's address, decoded as UTF-8; try-with-resources closes the
            // stream.
            try (InputStream in = new URL(server.url() + path).openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
    }

    /** 设备: 授予权限, 定位在给定城市 */
    public static void device(String city, double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Granting these up front means code that checks permissions at runtime proceeds without a
        // request dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // Enabling the provider and setting a last known location lets getLastKnownLocation return
        // this fix without waiting for updates.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        // A static field, so every Geocoder instance, and every later test, sees this city until
        // device() is called again.
        DeviceGeocoder.found = Collections.singletonList(address);
    }

    /**
     * The device's geocoder (robolectric.properties installs it): every Geocoder finds the city set by device().
     * Robolectric's own answers only on the instance a test configured.
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Empty until device() runs, so a lookup made earlier finds nothing.
         */
        static List<Address> found = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so code that checks Geocoder.isPresent goes on to
            // call getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return found;
        }
    }

    /** 运行主线程直到条件成立 (网络回复在 io 线程上到达), 最多 10 秒 */
    public static void until(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time, because the device clock does not advance on its own.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs all main-thread tasks due now, including those that io threads posted since the
            // last pass; the condition is checked after each pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main thread");
            }
            // The real sleep gives background threads time to deliver their replies.
            Thread.sleep(20);
        }
    }

    /**
     * 像 until, 但设备时钟随之走动: 每个消息后 1 毫秒, 空闲时随真实时间. idle() 在同一时刻反复重发自己的
     * 动画上停不下来 (如下拉刷新头的滚动), 这里能走完; 等一段时间: play(() -> SystemClock.uptimeMillis() >= t)
     */
    public static void play(Callable<Boolean> condition) throws Exception {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main thread");
            }
            // A zero Duration means nothing is queued on the main looper.
            java.time.Duration next = main.getNextScheduledTaskTime();
            // One due task runs, then the clock moves 1ms, so a task that reposts itself at the
            // same time cannot keep the loop at one instant.
            if (!next.isZero() && next.toMillis() <= SystemClock.uptimeMillis()) {
                main.runOneTask();
                org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1));
            } else {
                // With nothing due, 2ms of real time is slept and the device clock moves 5ms,
                // bringing delayed tasks due.
                Thread.sleep(2);
                org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(5));
            }
        }
    }

    /** 在应用的自定义键盘上逐个点按键 (按下、抬起在键的中心); '\b' 是删除键 */
    public static void type(KeyboardView keyboard, String keys) {
        for (char c : keys.toCharArray()) {
            // Any other character is taken as its own key code.
            int code = c == '\b' ? Keyboard.KEYCODE_DELETE : c;
            Keyboard.Key key = null;
            // Keys are matched on their first code only; when several match, the last one is used.
            for (Keyboard.Key k : keyboard.getKeyboard().getKeys()) {
                if (k.codes[0] == code) {
                    key = k;
                }
            }
            // Key coordinates are relative to the keyboard's content area, so padding is added.
            float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
            float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
            long t = SystemClock.uptimeMillis();
            keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // The up event follows 80ms after the down at the same point, a short tap.
            keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        }
    }
}
