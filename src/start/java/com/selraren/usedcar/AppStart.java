package com.selraren.usedcar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selraren.usedcar.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/**
 * Starts the app in its host, Robolectric: the stand-in server on 127.0.0.1, the setting pointed at it, a device
 * located in 广州, then the launcher activity; prints the texts of the first screen's visible views.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = AppRun.startServer();
        try {
            AppRun.device("广州市", 23.13, 113.26);
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final TextView city = (TextView) activity.findViewById(R.id.tv_val_car_addr);
            AppRun.until(() -> city.getText().length() > 0);
            StringBuilder out = new StringBuilder();
            texts(activity.getWindow().getDecorView(), out);
            System.out.println("MainActivity shows:" + out);
        } finally {
            server.stop();
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
