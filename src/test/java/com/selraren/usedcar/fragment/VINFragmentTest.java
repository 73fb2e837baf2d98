/*
 * Drives the VIN tab of MainActivity under Robolectric. A touch on the input brings up the app's
 * own keyboard, the code is typed key by key through AppRun.type, and the parse screen opened by
 * the app is built from the recorded Intent. The test then checks the parsing notice, the VIN and
 * model shown on the parse screen, and the number of matched trims.
 */
package com.selraren.usedcar.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.activity.MainActivity;
import com.selraren.usedcar.activity.ParseVinActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** VIN页签: 用自定义键盘输入VIN码, 解析后打开VIN解析结果页 */
@RunWith(RobolectricTestRunner.class)
public class VINFragmentTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The device location is set before the activity is built, as the other tests in this
        // package do.
        AppRun.device("广州市", 23.13, 113.26);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The VIN tab is reached through the button with id rb_market.
        main.findViewById(R.id.rb_market).performClick();
    }

    @Test
    public void typedVinIsAnalysedAndShowsItsMatchedTrims() throws Exception {
        EditText input = (EditText) main.findViewById(R.id.et_input_vin);
        KeyboardView keyboard = (KeyboardView) main.findViewById(R.id.keyboard_view);
        long t = SystemClock.uptimeMillis();
        // A single DOWN at (5, 5), inside the field, is what shows the custom keyboard; without it
        // the key presses below would have no target.
        input.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        AppRun.type(keyboard, "LABRT2587H0000010");
        assertEquals("LABRT2587H0000010", input.getText().toString());
        // The parsing notice is in place as soon as the code is typed, before any reply arrives.
        assertEquals("正在解析VIN码，请稍后......", ((TextView) main.findViewById(R.id.tv_vin_err_notice)).getText().toString());

        // peek waits without consuming the Intent; the get on the next line then consumes it to
        // build ParseVinActivity.
        AppRun.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        ParseVinActivity parse = Robolectric.buildActivity(ParseVinActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, parse.findViewById(R.id.parse_vin_correct).getVisibility());
        assertEquals("LABRT2587H0000010", ((TextView) parse.findViewById(R.id.txt_vin)).getText().toString());
        assertEquals("安铂 锐途", ((TextView) parse.findViewById(R.id.vin_model)).getText().toString());
        ListView trims = (ListView) parse.findViewById(R.id.lv_found_match_car);
        // The parsed VIN matches two trims, one list row each.
        assertEquals(2, trims.getAdapter().getCount());
    }
}
