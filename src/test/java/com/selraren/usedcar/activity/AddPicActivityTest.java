/*
 * Robolectric tests drive the car-photo screens end to end and check what the upload service
 * stores on the server. setUp writes three blank 800x600 JPEGs into the public Pictures folder,
 * adds two car records through CarRecords and opens the report of list row 0, keeping its carRepId
 * as recordId. Helpers move between screens by popping each started Intent (next), tick photos by
 * name in the picker and hand its result back (pick), run a finished screen's lifecycle (leave)
 * and run the captured service start (run). Each test checks the counts shown, reads the record's
 * pictures back with fetch, and then checks that no further service start follows.
 */
package com.selraren.usedcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;
import com.selraren.usedcar.service.UploadCarImgService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 车辆照片: 按外观/内饰/其他从选图器选照片, 离开时后台上传到车源档案; 上传失败重传, 成功即止 */
@RunWith(RobolectricTestRunner.class)
public class AddPicActivityTest {

    /**
     * Per-test server; the tests read records back from it with fetch and, through get(), make it
     * refuse uploads.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    private SynthesisInfoActivity report;
    private String recordId;

    @Before
    public void setUp() throws Exception {
        AppRun.device("广州市", 23.13, 113.26);
        // 设备相册里的三张照片
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[] {"front.jpg", "rear.jpg", "seats.jpg"}) {
            ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, name));
        }
        CarRecords.add("LABRX1239G0000001", "tri01101", "cit00450", "20160501", 5.2);
        CarRecords.add("LKYXY567XJ0000002", "tri03102", "cit00451", "20180801", 3.3);
        // The list shows newest first, so row 0 is the second car added, and recordId belongs to
        // it.
        report = CarRecords.openReport(CarRecords.openList(2), 0);
        recordId = report.getIntent().getStringExtra("carRepId");
    }

    /**
     * getNextStartedActivity removes the Intent from the queue, so each call sees a later start.
     * setup runs create, start and resume with that same Intent, so its extras reach the new
     * screen.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Depth-first search in child order that returns the first match, which may be the view
     * itself, or null if none matches. For a leaf the loop condition fails at once.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 在照片页点"添加"格, 在选图器里勾选 names, 点"完成"带回照片页 */
    private static void pick(Activity photoScreen, int allowed, String... names) {
        // Item 0 of the grid is the add cell; the body test sees two picked photos plus this cell
        // as a count of 3.
        shadowOf((GridView) photoScreen.findViewById(R.id.gv_car_images)).performItemClick(0);
        ActivityController<PhotoPickerActivity> picker = next(photoScreen, PhotoPickerActivity.class);
        // allowed is the limit the photo screen hands the picker: 3 for interior and other photos,
        // 9 for body photos.
        assertEquals(allowed, picker.getIntent().getIntExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, 0));
        View root = picker.get().findViewById(android.R.id.content);
        ListView photos = find(root, ListView.class);
        for (String name : names) {
            for (int i = 0; i < photos.getAdapter().getCount(); i++) {
                // Items are matched by equals on the file name, so a name not in the list is
                // skipped silently and a repeated item would be clicked once per occurrence.
                if (name.equals(photos.getAdapter().getItem(i))) {
                    shadowOf(photos).performItemClick(i);
                }
            }
        }
        ArrayList<View> done = new ArrayList<>();
        root.findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches views whose text contains "完成", ignoring case; get(0) throws
        // if the picker shows no such view.
        done.get(0).performClick();
        // Results are not passed between separately built activities, so the picker's result code
        // and data are delivered to the photo screen by hand, against the request Intent it
        // started.
        shadowOf(photoScreen).receiveResult(picker.getIntent(), shadowOf(picker.get()).getResultCode(),
                shadowOf(picker.get()).getResultIntent());
    }

    /** 离开一个界面 (finish 后走完生命周期) */
    private static void leave(ActivityController<?> screen) {
        // Only a screen that has already called finish may be left; idling the main looper then
        // runs anything the teardown posted.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 运行界面交给上传服务的这次启动 */
    private static void run(Intent start) {
        assertEquals(UploadCarImgService.class.getName(), start.getComponent().getClassName());
        // flags 0 and startId 1, as for a first start of the service.
        Robolectric.buildService(UploadCarImgService.class, start).create().startCommand(0, 1);
    }

    /** 替身服务上这条档案的照片 */
    private String serverPhotos() throws Exception {
        String detail = server.fetch("/app_b/userCarSrc/findDetail?id=" + recordId);
        // Keeps the detail JSON from the "pictures" key on, so callers can use startsWith; if the
        // key is missing, indexOf gives -1 and substring throws.
        return detail.substring(detail.indexOf("\"pictures\""));
    }

    @Test
    public void interiorAndOtherPhotosAreCountedThenUploadedOnceToTheRecord() throws Exception {
        AddPicActivity.launch(report, recordId);
        ActivityController<AddPicActivity> add = next(report, AddPicActivity.class);
        TextView interiorCount = (TextView) add.get().findViewById(R.id.tv_car_pic_interior_count);
        // No interior photo yet, so the count label is hidden.
        assertEquals(View.INVISIBLE, interiorCount.getVisibility());

        add.get().findViewById(R.id.rl_car_pic_interior).performClick();
        ActivityController<CarInteriorPicActivity> interior = next(add.get(), CarInteriorPicActivity.class);
        pick(interior.get(), 3, "seats.jpg", "rear.jpg");
        interior.get().finish();
        leave(interior);
        // The label is read after the interior screen is destroyed and shows the two photos picked
        // there.
        assertEquals("2张", interiorCount.getText().toString());

        add.get().findViewById(R.id.rl_car_pic_other).performClick();
        ActivityController<CarOtherPicActivity> other = next(add.get(), CarOtherPicActivity.class);
        pick(other.get(), 3, "front.jpg");
        other.get().finish();
        leave(other);
        assertEquals("1张", ((TextView) add.get().findViewById(R.id.tv_car_pic_other_count)).getText().toString());

        add.get().findViewById(R.id.btn_add_pic_ok).performClick();
        leave(add);
        Application app = RuntimeEnvironment.getApplication();
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(recordId, upload.getStringExtra("carRecordId"));
        run(upload);
        // Stored names come from the photo type and index (neishi0, neishi1, qita0), not from the
        // device file names; qita0 is waited for as the last of the three.
        AppRun.until(() -> serverPhotos().contains("qita0.jpg"));
        String photos = serverPhotos();
        assertTrue(photos, photos.contains("\"name\":\"neishi0.jpg\",\"type\":\"内饰\"")
                && photos.contains("\"name\":\"neishi1.jpg\",\"type\":\"内饰\"")
                && photos.contains("\"name\":\"qita0.jpg\",\"type\":\"其他\""));
        // The wait plus idle gives any delayed restart time to be posted; a null next start shows
        // that a successful upload is not repeated.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void bodyPhotosUploadIsRetriedAfterARefusalAndStopsOnceStored() throws Exception {
        CarBodyPicActivity.launch(report, recordId);
        ActivityController<CarBodyPicActivity> body = next(report, CarBodyPicActivity.class);
        pick(body.get(), 9, "front.jpg", "rear.jpg");
        // Two photos plus the add cell.
        assertEquals(3, ((GridView) body.get().findViewById(R.id.gv_car_images)).getAdapter().getCount());
        body.get().findViewById(R.id.btn_upload_car_photo).performClick();
        leave(body);

        // The server refuses the next upload only, so the first run fails and the retry succeeds.
        server.get().refuseUploads(1);
        Application app = RuntimeEnvironment.getApplication();
        run(shadowOf(app).getNextStartedService());
        // peek waits for the retry start without taking it from the queue; the next line then
        // takes it.
        AppRun.until(() -> shadowOf(app).peekNextStartedService() != null);
        Intent retry = shadowOf(app).getNextStartedService();
        assertEquals(recordId, retry.getStringExtra("carRecordId"));
        // The refused run stored nothing, so the pictures array is still empty.
        assertTrue(serverPhotos().startsWith("\"pictures\":[]"));

        run(retry);
        AppRun.until(() -> serverPhotos().contains("waiguan1.jpg"));
        assertTrue(serverPhotos().contains("\"name\":\"waiguan0.jpg\",\"type\":\"外观\""));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
