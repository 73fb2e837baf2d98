/*
 * Downloads an APK through the system DownloadManager from the URL in the versionUpdateUrl extra
 * into the app's external downloads folder. On completion it checks the file and opens the package
 * installer. Each start enqueues a download, records its id in downloadId and installs a new
 * completion receiver, which reacts only to the broadcast whose id equals the latest downloadId. A
 * matching completion stops the service, and the file is deleted instead of installed unless its
 * package name and signer set match the installed app.
 */
package com.selraren.usedcar.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class VersionManagerService extends Service {

    private long downloadId;
    // Only the latest start keeps a receiver, so a finished download opens the installer once.
    private BroadcastReceiver receiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String updateUrl = intent.getStringExtra("versionUpdateUrl");

        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(updateUrl);
        DownloadManager.Request req = new DownloadManager.Request(uri);
        req.setTitle("数鼎二手车");
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The completion receiver rebuilds this same path, so the two must stay in step.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "piston-usedcar.apk");
        req.setDestinationUri(Uri.fromFile(file));
        downloadId = dm.enqueue(req); // 返回一个唯一的下载id

        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // On the first start receiver is still null and there is nothing to unregister.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The key is the value of DownloadManager.EXTRA_DOWNLOAD_ID, and -1 is used as the
                // default when the extra is absent.
                long id = intent.getLongExtra("extra_download_id", -1L);
                if (downloadId == id) {
                    // stopSelf comes before the check, and the resulting onDestroy unregisters
                    // this receiver.
                    stopSelf();
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "piston-usedcar.apk");
                    if (!hasSameSignature(file)) {
                        file.delete();
                        return;
                    }
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // Service context rather than from an Activity.
                    startActivity(intent1);
                }
            }
        };
        // 注册监听DownloadManager.ACTION_DOWNLOAD_COMPLETE事件
        registerReceiver(receiver, intentFilter);
        // Not sticky: a restart would come with a null intent, and the download itself goes on in
        // DownloadManager.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Reads the archive's package name and signatures without installing it, and returns false if
     * either is missing, the package differs, or any lookup throws. Signers are compared as sets,
     * so their order does not matter but every one must match; for example, archive {A} against
     * installed {A, B} fails.
     */
    private boolean hasSameSignature(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 检测系统设置是否禁用了下载管理器、下载服务
    private boolean checkDownloadServiceAvailable() {
        boolean result = false;
        try {
            int state = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            // The default and enabled states count as available; the three disabled states do not,
            // and a lookup error leaves the result false.
            result = (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
                    && (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER)
                    && (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
