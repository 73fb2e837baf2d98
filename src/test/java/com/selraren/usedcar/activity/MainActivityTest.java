/*
 * Covers launch and upgrade: three home tabs, the located city, the first-run city pick when
 * location is denied, sliding-menu rows, the version-check dialog, the APK download and install,
 * and exit on a second back press. installedVersion edits the package record Robolectric keeps, so
 * the version the app reports changes what the server answers. The update tests tap OK, build the
 * VersionManagerService from the Intent that was recorded, and run its start command. downloadLast
 * then acts as the device download manager and broadcasts completion, after which the installer
 * Intent is checked.
 */
package com.selraren.usedcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.service.VersionManagerService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** 启动: 主界面三个页签与定位城市, 侧滑菜单, 版本检查与更新, 双击返回退出 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A new server for each test, which compares the installed versionName to decide whether an
     * update is optional or forced.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** 已安装的版本 (服务端据此回答是否需要更新) */
    private static PackageInfo installedVersion(String versionName) {
        Application app = RuntimeEnvironment.getApplication();
        // The mutable record is the one the package manager returns, so setting versionName
        // changes what the app reads. It is returned so that signatures can be set on it later.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = versionName;
        return info;
    }

    private static MainActivity startAndWaitForUpdateDialog() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until some dialog exists, which here is the update prompt.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null);
        return activity;
    }

    @Test
    public void startsOnThreeTabsWithLocatedCity() throws Exception {
        AppRun.device("广州市", 23.13, 113.26);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_home);
        assertEquals(3, pager.getAdapter().getCount());
        final TextView city = (TextView) activity.findViewById(R.id.tv_val_car_addr);
        // The city text is filled only after location resolves, so the test waits for 广州.
        AppRun.until(() -> "广州".equals(city.getText().toString()));
        assertEquals("广州", city.getText().toString());
    }

    @Test
    public void deniedLocationOpensTheFirstRunCityChoice() {
        // No device location is set, so the first Intent that main starts must be the city picker
        // with addressKey 20.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(20, next.getIntExtra("addressKey", 0));
    }

    @Test
    public void slidingMenuRowsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView user = (TextView) activity.findViewById(R.id.tv_user_phone);
        assertEquals("未登录", user.getText().toString());
        // rows and screens are parallel arrays. Each click records one Intent, which is read at
        // once, so index i pairs a row with its screen.
        int[] rows = {R.id.rl_car_src_record, R.id.rl_car_my_fav, R.id.rl_car_feed_back, R.id.rl_car_setting};
        Class<?>[] screens = {CarRecordActivity.class, MyCollectActivity.class, FeedbackActivity.class,
                SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void cancellingAForcedUpdateClosesTheAppButAnOptionalOneDoesNot() throws Exception {
        // With 0.9 the prompt can be cancelled and the app stays. With 0.7 cancelling finishes the
        // activity, which is the forced case.
        installedVersion("0.9");
        MainActivity first = startAndWaitForUpdateDialog();
        Dialog optional = ShadowDialog.getLatestDialog();
        optional.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(optional.isShowing());
        assertFalse(first.isFinishing());

        installedVersion("0.7");
        // Resetting ensures the latest dialog is the new prompt rather than the one from the first
        // start.
        ShadowDialog.reset();
        MainActivity second = startAndWaitForUpdateDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void cancellingTheInstallOfAnOptionalUpdateAlreadyDownloadedKeepsTheApp() throws Exception {
        installedVersion("0.9");
        MainActivity activity = startAndWaitForUpdateDialog();
        // An APK file placed in the downloads folder before OK is pressed makes the app offer to
        // install it, and cancelling that offer must leave the app running.
        new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "piston-usedcar.apk").createNewFile();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        Dialog install = ShadowDialog.getLatestDialog();
        install.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(install.isShowing());
        assertFalse(activity.isFinishing());
    }

    /** 设备的下载管理器: 从替身服务下载最后一个请求到它要的位置, 再广播这个下载完成 */
    private File downloadLast(MainActivity activity, VersionManagerService service, PackageInfo installed) throws Exception {
        ShadowDownloadManager shadowDm = shadowOf((DownloadManager) activity.getSystemService(Application.DOWNLOAD_SERVICE));
        long id = 0;
        // Finds the first download id that has a request, then moves forward while the next id
        // also has one. With requests 0 and 1 this returns 1, so the newest request is used.
        while (shadowDm.getRequest(id) == null) {
            id++;
        }
        while (shadowDm.getRequest(id + 1) != null) {
            id++;
        }
        DownloadManager.Request request = shadowDm.getRequest(id);
        String url = shadowOf(request).getUri().toString();
        // The download must come from this test's server under /download/.
        assertTrue(url, url.startsWith(server.get().url() + "/download/"));
        File apk = new File(shadowOf(request).getDestination().getPath());
        // The server's bytes are copied to the request's destination path, replacing any existing
        // file.
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Archive info carrying the app's package name and the installed package's signatures is
        // registered for the downloaded path. Any comparison the app makes between the file and
        // the installed package therefore finds them equal.
        installed.signatures = new Signature[] {new Signature("0a1b2c")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = activity.getPackageName();
        archive.signatures = installed.signatures;
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // Completion is broadcast from the service with the request id, the way the system
        // download manager reports a finished download.
        service.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppRun.until(() -> true);
        return apk;
    }

    @Test
    public void updateIsDownloadedFromTheServerThenInstalled() throws Exception {
        PackageInfo installed = installedVersion("0.9");
        MainActivity activity = startAndWaitForUpdateDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();

        // Pressing OK starts VersionManagerService instead of an activity. The test builds and
        // creates the service itself, then invokes its start command.
        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals(VersionManagerService.class.getName(), start.getComponent().getClassName());
        VersionManagerService service = Robolectric.buildService(VersionManagerService.class, start).create().get();
        // 不粘滞: 进程在下载中被杀, 系统不拿空 intent 重启它
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(start, 0, 1));
        // One start of the service results in exactly one download request.
        assertEquals(1, shadowOf((DownloadManager) activity.getSystemService(Application.DOWNLOAD_SERVICE)).getRequestCount());
        File apk = downloadLast(activity, service, installed);

        // The installer is an ACTION_VIEW Intent with the APK MIME type, pointing at the file that
        // was just downloaded.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
    }

    @Test
    public void anUpdateStartedAgainBeforeItsDownloadEndsOpensTheInstallerOnce() throws Exception {
        PackageInfo installed = installedVersion("0.9");
        MainActivity activity = startAndWaitForUpdateDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        Intent start = shadowOf(activity).getNextStartedService();
        VersionManagerService service = Robolectric.buildService(VersionManagerService.class, start).create().get();
        // Two starts with ids 1 and 2 happen before the download completes. The single completion
        // broadcast must still lead to only one installer Intent.
        service.onStartCommand(start, 0, 1);
        service.onStartCommand(start, 0, 2);

        downloadLast(activity, service, installed);

        int installers = 0;
        // Every started activity is drained, counting each ACTION_VIEW Intent as an installer.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            installers += Intent.ACTION_VIEW.equals(started.getAction()) ? 1 : 0;
        }
        assertEquals(1, installers);
    }

    @Test
    public void secondBackPressWithinTheIntervalLeaves() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit notice. A second press right after finishes the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.app_exit_notice), ShadowToast.getTextOfLatestToast());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
