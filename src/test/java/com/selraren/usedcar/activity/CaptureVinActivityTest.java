/*
 * Tests open the VIN capture screen from the main screen's market tab, close its opening prompt,
 * then supply a VIN in three ways. Two tests pick a gallery photo whose JPEG carries a comment
 * segment with the VIN, once under a file name with a space. The third takes a camera shot without
 * a VIN and types one on the on-screen keyboard. framePrompt reads the last text the scan frame
 * draws, which is how the tests see the check-digit verdict. The first test goes on to the parse
 * screen and checks the model and the two matching trims.
 */
package com.selraren.usedcar.activity;

import static com.selraren.usedcar.activity.ParseVinActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

/** 拍照/相册识别行驶证上的VIN码, 核对后解析 */
@RunWith(RobolectricTestRunner.class)
public class CaptureVinActivityTest {

    /**
     * Server rule that answers the screen's requests during the test.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    private CaptureVinActivity capture;

    @Before
    public void setUp() throws Exception {
        AppRun.device("广州市", 23.13, 113.26);
        // External storage is reported mounted before any screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_market));
        tap(main.findViewById(R.id.btn_capture));
        capture = Robolectric.buildActivity(CaptureVinActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // 提示框: 点任意处关闭
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt closes on a tap anywhere in its body, and setUp checks that it did.
        tap(prompt.findViewById(R.id.rl_dialog_body));
        assertFalse(prompt.isShowing());
    }

    /** 扫描框上方显示的提示 */
    private String framePrompt() {
        // The bitmap size does not matter; only the canvas's text history is used, and index count
        // - 1 is the last text drawn, so the call throws if the frame drew no text.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        capture.findViewById(R.id.rectOnCamera).draw(canvas);
        return shadowOf(canvas).getDrawnTextEvent(shadowOf(canvas).getTextHistoryCount() - 1).text;
    }

    /** 一张带 "VIN: ..." 注释的行驶证照片 (JPEG) */
    private byte[] licencePhoto(String vin) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 64x48 JPEG at quality 90 carries no VIN in its pixels, so only the comment can
        // supply it.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] image = jpeg.toByteArray();
        byte[] comment = ("VIN: " + vin).getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first two bytes are the JPEG start-of-image marker; the comment segment goes right
        // after it.
        out.write(image, 0, 2);
        // Marker 0xFF 0xFE opens a JPEG comment, followed by a two-byte big-endian length that
        // counts itself. For a 17-character VIN the comment is 22 bytes, so the length is 24. The
        // high byte is fixed at 0, so this only fits comments of up to 253 bytes.
        out.write(new byte[] {(byte) 0xFF, (byte) 0xFE, 0, (byte) (comment.length + 2)});
        out.write(comment);
        out.write(image, 2, image.length - 2);
        return out.toByteArray();
    }

    /** 设备的媒体库里有这张照片 (文件名 name), 在相册里选中它 */
    private void pickFromAlbum(String name, String vin) throws Exception {
        tap(capture.findViewById(R.id.btn_album));
        Intent pick = shadowOf(capture).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The new media row's DATA column gives the file path; the photo bytes are written there
        // so that the picked Uri resolves to a real file.
        Uri photo = capture.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor c = capture.getContentResolver().query(photo, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(licencePhoto(vin));
            }
        }
        // The album result is delivered by hand, with the new row's Uri as data.
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void galleryPhotoVinIsCheckedThenAnalysed() throws Exception {
        pickFromAlbum("licence.jpg", "LLNLY3574K0000020");

        final EditText vin = (EditText) capture.findViewById(R.id.et_vin_code);
        // The VIN is read from the photo asynchronously, so the field is polled until it shows the
        // VIN.
        AppRun.until(() -> "LLNLY3574K0000020".equals(vin.getText().toString()));
        assertEquals(View.VISIBLE, capture.findViewById(R.id.rl_manual_view).getVisibility());
        assertEquals("VIN码校验成功，请点击确定解析VIN码", framePrompt());
        tap(capture.findViewById(R.id.btn_manual_ok));
        // OK both finishes this screen and starts the parse screen, whose Intent is taken next.
        AppRun.until(() -> capture.isFinishing());

        ParseVinActivity parse = Robolectric.buildActivity(ParseVinActivity.class,
                shadowOf(capture).getNextStartedActivity()).setup().get();
        assertEquals("LLNLY3574K0000020", ((TextView) parse.findViewById(R.id.txt_vin)).getText().toString());
        assertEquals("蓝岚 岚影", ((TextView) parse.findViewById(R.id.vin_model)).getText().toString());
        assertEquals(2, ((ListView) parse.findViewById(R.id.lv_found_match_car)).getAdapter().getCount());
    }

    @Test
    public void galleryPhotoWhoseNameGivesNoTypeIsReadToo() throws Exception {
        // Same VIN photo under a name with a space; only the VIN reading is checked.
        pickFromAlbum("licence photo.jpg", "LLNLY3574K0000020");
        final EditText vin = (EditText) capture.findViewById(R.id.et_vin_code);
        AppRun.until(() -> "LLNLY3574K0000020".equals(vin.getText().toString()));
    }

    @Test
    public void cameraPhotoWithoutVinAsksForTypingAndChecksTheDigit() throws Exception {
        // 设备: 预览界面建立, 相机开始预览
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.cameraPreview);
        // There is no real surface, so the fake holder's callbacks are told it was created by
        // hand, which lets the camera preview start.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The shot holds no VIN, so the manual panel appears with the failure prompt.
        tap(capture.findViewById(R.id.btn_take_Pic));
        AppRun.until(() -> capture.findViewById(R.id.rl_manual_view).getVisibility() == View.VISIBLE);
        assertEquals("VIN码识别失败，请手动输入正确的VIN码", framePrompt());

        EditText vin = (EditText) capture.findViewById(R.id.et_vin_code);
        KeyboardView keyboard = (KeyboardView) capture.findViewById(R.id.keyboard_view);
        // A single ACTION_DOWN at (5,5) on the field is enough to bring up the custom keyboard for
        // typing.
        vin.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Character 9 here is 4, which fails the check-digit test, so the prompt reports failure
        // and OK stays disabled.
        AppRun.type(keyboard, "LKYXY4680K0000040");
        assertEquals("VIN码校验失败，请仔细核对VIN码", framePrompt());
        assertFalse(capture.findViewById(R.id.btn_manual_ok).isEnabled());

        // 改正第9位校验位
        AppRun.type(keyboard, "\b\b\b\b\b\b\b\b\b1K0000040");
        assertEquals("LKYXY4681K0000040", vin.getText().toString());
        assertEquals("VIN码校验成功，请点击确定解析VIN码", framePrompt());
        assertTrue(capture.findViewById(R.id.btn_manual_ok).isEnabled());
    }
}
