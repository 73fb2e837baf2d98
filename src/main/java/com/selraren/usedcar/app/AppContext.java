/*
 * Holds the single Application instance for static access, keeps a list of activities that can be
 * finished together, and finds the current city. Location first takes the last known fix from the
 * network, GPS and passive providers in that order. Only if all of them are empty does it ask the
 * first enabled non-passive provider for one update. The fix is reverse-geocoded on an io thread,
 * and then the city is saved and announced over EventBus, or an error event is posted, in both
 * cases on the main thread.
 */
package com.selraren.usedcar.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selraren.usedcar.event.LoginLBSErrorEvent;
import com.selraren.usedcar.event.LoginLBSEvent;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 全局Application
 */
public class AppContext extends Application {

    /**
     * Set in onCreate, so getContext returns null if it is called before the Application is
     * created.
     */
    private static AppContext instance;

    /**
     * Activities that asked to be closed together by finishAllActivity (main screen, first-run
     * city picker).
     */
    private final List<Activity> activityList = new ArrayList<>();

    /** 定位依次查询的位置提供者 */
    private static final String[] LOC_PROVIDERS = {
            LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** 获取全局Application */
    public static AppContext getContext() {
        return instance;
    }

    /** 记录Activity，用于一次性关闭 */
    public void addActivity(Activity activity) {
        // Drops the ones already finishing, so the list holds no dead screens.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            // Iterating backwards keeps the remaining indexes valid while removing, e.g. removing
            // index 3 does not shift indexes 0 to 2.
            if (activityList.get(i).isFinishing()) {
                activityList.remove(i);
            }
        }
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /** 关闭所有记录的Activity */
    public void finishAllActivity() {
        // The process stays alive: logout opens the login screen right after this.
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing drops the references to finished activities, so the next addActivity starts
        // from an empty list.
        activityList.clear();
    }

    /**
     * Started from the network interceptor (a worker thread, no Activity at hand), so the Intent
     * needs a new task.
     */
    @Override
    public void startActivity(Intent intent) {
        // Without this flag, a non-Activity context cannot start an activity outside an existing
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }

    /**
     * 定位当前城市. The city name (e.g. "广州市") is saved under "bdLocCity" and a LoginLBSEvent is
     * posted on the main thread; a LoginLBSErrorEvent is posted when no location or no city can be
     * found. Callers check the location permission first.
     */
    public void startLocation() {
        final LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (lm == null) {
            postLocError();
            return;
        }
        try {
            // 先用最近一次的位置
            for (String provider : LOC_PROVIDERS) {
                // getAllProviders lists providers whether or not they are enabled, so a cached fix
                // from a disabled provider is still used.
                if (lm.getAllProviders().contains(provider)) {
                    Location last = lm.getLastKnownLocation(provider);
                    if (last != null) {
                        // The first non-null fix in provider order wins, e.g. a network fix is
                        // used even if GPS holds a newer one.
                        findCity(last);
                        return;
                    }
                }
            }
            // 没有缓存位置，请求一次定位
            String provider = null;
            for (String p : LOC_PROVIDERS) {
                // Passive is excluded because it only relays fixes that others request and never
                // produces a fix of its own.
                if (!LocationManager.PASSIVE_PROVIDER.equals(p) && lm.isProviderEnabled(p)) {
                    provider = p;
                    break;
                }
            }
            if (provider == null) {
                MyLog.d("location >>> no provider enabled");
                postLocError();
                return;
            }
            // The listener is called on the main looper, so findCity starts on the main thread in
            // this path.
            lm.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    findCity(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                    // The single update will never come.
                    lm.removeUpdates(this);
                    postLocError();
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Thrown when the location permission is missing, and reported like any other failure.
            MyLog.d("location permission >>> " + e.getMessage());
            postLocError();
        }
    }

    /** 根据经纬度查城市名（Geocoder会访问网络，在io线程执行） */
    private void findCity(final Location location) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws IOException {
                // A device without a geocoder backend gives null, which the subscriber turns into
                // an error event.
                if (!Geocoder.isPresent()) {
                    return null;
                }
                // Locale.CHINA asks for Chinese place names, e.g. "广州市" rather than a Latin
                // spelling.
                Geocoder geocoder = new Geocoder(AppContext.this, Locale.CHINA);
                // Only one address is requested. getFromLocation blocks on the network, which is
                // why this runs on the io scheduler.
                List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list == null || list.isEmpty()) {
                    return null;
                }
                Address address = list.get(0);
                // Municipalities (e.g. 北京市) may come back as the admin area only.
                return !TextUtils.isEmpty(address.getLocality()) ? address.getLocality() : address.getAdminArea();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String cityName) {
                        MyLog.d("location city >>> " + cityName);
                        // Null and empty names both count as failure, so a blank city is never
                        // saved.
                        if (TextUtils.isEmpty(cityName)) {
                            postLocError();
                            return;
                        }
                        // The city is stored under "bdLocCity" before the event goes out.
                        GlobalField.saveField(AppContext.this, "bdLocCity", cityName);
                        LoginLBSEvent event = new LoginLBSEvent();
                        event.cityName = cityName;
                        EventBus.getDefault().post(event);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An IOException from the geocoder arrives here on the main thread and
                        // becomes the same error event as a missing city.
                        MyLog.d("geocode error >>> " + throwable.getMessage());
                        postLocError();
                    }
                });
    }

    /** 在主线程发送定位失败事件 */
    private void postLocError() {
        // Posting through a main-looper Handler delivers the error on the main thread whatever
        // thread startLocation runs on. Delivery always happens after the current call returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new LoginLBSErrorEvent());
            }
        });
    }
}
