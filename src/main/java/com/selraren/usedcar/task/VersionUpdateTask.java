/*
 * Downloads an APK with HttpURLConnection on AsyncTask's background thread, shows progress in
 * notification 1, and opens the installer when the download succeeds. onPreExecute creates the
 * shared builder, doInBackground streams the response to 999.apk in the external downloads folder
 * and publishes percentages, and onProgressUpdate and onPostExecute reuse the builder on the main
 * thread. Success needs an HTTP 200 response, a copy with no exception, and a signature match with
 * the installed app; anything else returns FAIL and shows a failure message.
 */
package com.selraren.usedcar.task;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.selraren.usedcar.R;
import com.selraren.usedcar.utils.MyLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class VersionUpdateTask extends AsyncTask<String, Integer, Integer> {

    private Context context;
    NotificationManager nm;
    /**
     * Result codes handed from doInBackground to onPostExecute.
     */
    private final static int SUCCESS = 1;
    private final static int FAIL = 0;
    private NotificationCompat.Builder builder;

    /**
     * nm is fetched once here and reused by every callback.
     */
    public VersionUpdateTask(Context context) {
        this.context = context;
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    @Override
    protected void onPreExecute() {
        builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.icon_app);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_app);
        builder.setLargeIcon(bitmap);
        builder.setContentTitle("数鼎二手车");
        builder.setProgress(100, 0, false);
        nm.notify(1, builder.build());
    }

    @Override
    protected Integer doInBackground(String... strings) {
        String path = strings[0];
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            int code = conn.getResponseCode();
            // Any other status skips the copy and falls through, after the finally block, to FAIL.
            if (code == 200) {
                is = conn.getInputStream();
                // getContentLength returns -1 when the length is unknown; progress is then never
                // published and the bar stays at 0.
                long total_lenth =conn.getContentLength();
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "999.apk");
                fos = new FileOutputStream(file);
                byte[] buf = new byte[1024*8];
                int len = 0;
                int current_len = 0 ;
                while ((len = is.read(buf)) != -1) {
                    current_len+=len;
                    fos.write(buf, 0, len);
                    // With a known length, float division gives a percentage; for example, 4096 of 8192 bytes gives 50.
                    if (total_lenth > 0) {
                        int progress =(int) ((float)current_len / (float)total_lenth * 100);
                        publishProgress(progress);
                    }
                }
                // The streams are closed before the signature check so the file is complete on
                // disk; finally closes them again, which closeQuietly tolerates.
                is.close();
                fos.flush();
                fos.close();
                // A rejected file is deleted and FAIL is returned, so the installer is never
                // opened for it.
                if (!hasSameSignature(context, file)) {
                    file.delete();
                    return FAIL;
                }
                return SUCCESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
            closeQuietly(fos);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return FAIL;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Each update builds a fresh notification from the shared builder, and FLAG_NO_CLEAR stops
        // the user from dismissing it while the download runs.
        builder.setContentText("已下载：" + values[0] + "%");
        builder.setProgress(100, values[0], false);
        Notification build = builder.build();
        build.flags = Notification.FLAG_NO_CLEAR;
        nm.notify(1, build);
    }

    @Override
    protected void onPostExecute(Integer result) {
        switch (result) {
            case SUCCESS:
                // Switches the bar to indeterminate mode. The flags assigned below replace
                // FLAG_NO_CLEAR, so the finished notification can be dismissed and plays the
                // default sound.
                builder.setProgress(0, 0, true);
                builder.setContentText("下载完成");
                Notification no = builder.build();
                no.flags = Notification.FLAG_AUTO_CANCEL;
                no.defaults = Notification.DEFAULT_SOUND;
                nm.notify(1, no);
                // This path must match the one doInBackground wrote to.
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "999.apk");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                context.startActivity(intent);
                break;
            case FAIL:
                MyLog.d("版本升级失败");
                // A maximum of 0 with indeterminate set to false removes the progress bar.
                builder.setProgress(0, 0, false);
                builder.setContentText("下载失败");
                nm.notify(1, builder.build());
                break;
        }
    }

    /**
     * Same check as hasSameSignature in VersionManagerService: the package name and the full
     * signer set must match the installed app, and any exception gives false.
     */
    private static boolean hasSameSignature(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Swallows IOException so that cleanup in a finally block cannot replace the method's result.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

}
