/*
 * Checks the fine-location runtime permission for a stored Activity and starts location through
 * the application context when the permission is granted or the platform predates runtime
 * permissions. One shared instance is kept, and newInstance swaps in each caller's Activity, so a
 * check uses the Activity passed to the latest newInstance call. When the permission is missing,
 * both check methods ask the system for it and show the given text as a toast. Only
 * checkLocationPermission also posts a LoginLBSErrorEvent on the default EventBus.
 */
package com.selraren.usedcar.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.event.LoginLBSErrorEvent;
import com.selraren.usedcar.utils.MyUtils;

import org.greenrobot.eventbus.EventBus;

public class PermissionManager {

    private Activity mContext;

    private static volatile PermissionManager instance;

    private PermissionManager(Activity context) {
        this.mContext = context;
    }

    /**
     * Lazy singleton with a double check. Each call stores the caller's Activity, replacing the
     * one held before.
     */
    public static PermissionManager newInstance(Activity context) {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager(context);
                }
            }
        }
        instance.mContext = context;
        return instance;
    }

    public void checkLocationPermission(final String alert) {
        // Below API 23 permissions are granted at install time, so location starts without a
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                AppContext.getContext().startLocation();
            } else {
                // The request returns at once and the user's answer arrives later in the
                // Activity's permission callback, so this method never starts location after a
                // grant.
                ActivityCompat.requestPermissions(mContext, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 3);
                MyUtils.showToast(alert, mContext);
                LoginLBSErrorEvent errorEvent = new LoginLBSErrorEvent();
                EventBus.getDefault().post(errorEvent);
            }
        } else {
            AppContext.getContext().startLocation();
        }
    }

    /**
     * Differs from checkLocationPermission only in posting no error event when the permission is
     * missing.
     */
    public void checkLocationPermissionWithAlert(final String alert) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                AppContext.getContext().startLocation();
            } else {
                ActivityCompat.requestPermissions(mContext, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 3);
                MyUtils.showToast(alert, mContext);
            }
        } else {
            AppContext.getContext().startLocation();
        }
    }
}
