/*
 * Starts an APK download by handing the URL to VersionManagerService, and installs a downloaded
 * APK by launching a package-archive view intent on its file URI. The three-argument constructor
 * begins the download at once; the single-argument one only stores the context that installAPK
 * uses.
 */
package com.selraren.usedcar.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selraren.usedcar.service.VersionManagerService;

import java.io.File;

/**
 * 新版本APK的下载与安装（下载交给VersionManagerService）
 */
public class DownloadUtils {

    private Context context;

    /**
     * 立即开始下载
     *
     * @param url      新版本APK地址
     * @param fileName 下载后的文件名；VersionManagerService总是存为下载目录下的"piston-usedcar.apk"
     */
    public DownloadUtils(Context context, String url, String fileName) {
        this(context);
        MyLog.d("download apk >>> " + url + " , " + fileName);
        Intent intent = new Intent(context, VersionManagerService.class);
        // fileName is only logged; the service receives just the URL.
        intent.putExtra("versionUpdateUrl", url);
        context.startService(intent);
    }

    public DownloadUtils(Context context) {
        this.context = context;
    }

    /**
     * 安装已下载好的APK
     *
     * @param filePath APK文件的完整路径
     * @param fileName APK文件名
     */
    public void installAPK(String filePath, String fileName) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows starting the installer from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
