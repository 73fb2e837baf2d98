/*
 * Reads three stored photo lists, compresses each listed image, and sends all of them in a single
 * upload call, together with a JSON map from file name to category and the car record id.
 * onHandleIntent saves the id in carRepId before uploadCarPicture runs, and sendBroadcast later
 * reads that field to build the retry intent. The call runs on the io scheduler and reports on the
 * main thread, without onHandleIntent waiting for it. On success or a thrown error the receiver is
 * unregistered. Any other result makes sendBroadcast unregister it and call its onReceive
 * directly, which starts the service again for the same id.
 */
package com.selraren.usedcar.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.selraren.usedcar.app.AppContext;
import com.selraren.usedcar.cmd.UCService;
import com.selraren.usedcar.receiver.UploadCarImgReceiver;
import com.selraren.usedcar.utils.GlobalField;
import com.selraren.usedcar.utils.MyLog;
import com.selraren.usedcar.utils.MyUtils;
import com.selraren.usedcar.vo.UploadCarPicVo;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Uploads the stored body, interior and other car photos as one multipart request. A failed server
 * result is handed to this instance's receiver, which turns that into a new start of this service.
 */
public class UploadCarImgService extends IntentService {

    /**
     * Written by onHandleIntent and read by sendBroadcast on the main thread when a retry intent
     * is built.
     */
    private String carRepId;
    private final UploadCarImgReceiver receiver;

    public UploadCarImgService() {
        super("UploadCarImgService");
        IntentFilter intentFilter = new IntentFilter("com.selraren.usedcar.action.upload.car.image");
        receiver = new UploadCarImgReceiver();
        // Registered for each constructed instance, and unregistered once the upload result or
        // error arrives.
        LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        carRepId = intent.getStringExtra("carRecordId");
        uploadCarPicture();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.d("IntentService UploadCarImgService Auto Kill");
    }

    private void uploadCarPicture() {
        // Each stored value is a list joined with '|'; a null or empty value skips that whole
        // category.
        String bodyPics = GlobalField.restoreFieldString(AppContext.getContext(), "vinCarPicsBody", null);
        String innerPics = GlobalField.restoreFieldString(AppContext.getContext(), "vinCarPicsInner", null);
        String otherPics = GlobalField.restoreFieldString(AppContext.getContext(), "vinCarPicsOther", null);
        MyLog.d("bodyPics >>> " + bodyPics);
        MyLog.d("innerPics >>> " + innerPics);
        MyLog.d("otherPics >>> " + otherPics);
        JSONObject jsonObject = new JSONObject();
        // Insertion order is kept, so parts go out body images first, then interior, then other.
        Map<String, RequestBody> map = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(bodyPics)) {
            // split takes a regex, so the pipe is escaped; for "a|b" the entries are "a" and "b",
            // and they are named waiguan0.jpg and waiguan1.jpg.
            String[] split = bodyPics.split("\\|");
            for (int i = 0; i < split.length; i++) {
                String fileName = "waiguan" + i + ".jpg";
                // A null result skips that entry without shifting the index, so names can have
                // gaps, for example waiguan0.jpg and waiguan2.jpg with no waiguan1.jpg.
                File file = MyUtils.compressImageToSD(split[i], fileName, 70);
                if (file != null) {
                    // The MIME type comes from the extension in the returned file's path.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
                    // The key carries a closing quote and a filename, so if it is written into a
                    // header as name="<key>", the part reads name="file"; filename="waiguan0.jpg".
                    // The category prefix keeps keys distinct across the three loops.
                    map.put("file\"; filename=\"" + fileName, requestBody);
                    try {
                        // The entry is added only for a file that was put in the map, so the JSON
                        // lists exactly the files sent, each with its category label.
                        jsonObject.put(fileName, "外观");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Same steps as the body loop, with the neishi prefix and the interior label.
        if (!TextUtils.isEmpty(innerPics)) {
            String[] split = innerPics.split("\\|");
            for (int i = 0; i < split.length; i++) {
                String fileName = "neishi" + i + ".jpg";
                File file = MyUtils.compressImageToSD(split[i], fileName, 70);
                if (file != null) {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
                    map.put("file\"; filename=\"" + fileName, requestBody);
                    try {
                        jsonObject.put(fileName, "内饰");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Same steps again, with the qita prefix and the other label.
        if (!TextUtils.isEmpty(otherPics)) {
            String[] split = otherPics.split("\\|");
            for (int i = 0; i < split.length; i++) {
                String fileName = "qita" + i + ".jpg";
                File file = MyUtils.compressImageToSD(split[i], fileName, 70);
                if (file != null) {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
                    map.put("file\"; filename=\"" + fileName, requestBody);
                    try {
                        jsonObject.put(fileName, "其他");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // With no usable images the part map is empty and the JSON string is "{}", and the call is
        // still made.
        UCService.createTestUCService().uploadCarPicture(map, jsonObject.toString(), carRepId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadCarPicVo>() {
                    @Override
                    public void call(UploadCarPicVo vo) {
                        handleUploadCarPicResults(vo);
                    }
                }, new Action1<Throwable>() {
                    // A thrown error is logged and the receiver unregistered; unlike a bad
                    // rcode, it starts no new upload.
                    @Override
                    public void call(Throwable throwable) {
                        MyLog.d("upload car pic service error >>> " + throwable.getMessage());
                        LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(receiver);
                    }
                });
    }

    /**
     * A null result or any rcode other than "1" counts as failure and is repeated through this
     * instance's receiver.
     */
    private void handleUploadCarPicResults(UploadCarPicVo vo) {
        if (vo == null) {
            sendBroadcast();
        } else {
            if ("1".equals(vo.rcode)) {
                LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(receiver);
            } else {
                sendBroadcast();
            }
        }
    }

    /**
     * Unregisters first and then calls onReceive on the same receiver object instead of
     * broadcasting. The receiver starts a fresh service for carRepId, and that service's
     * constructor registers a receiver of its own.
     */
    private void sendBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.selraren.usedcar.action.upload.car.image");
        intent.putExtra("carRecordId", carRepId);
        LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(receiver);
        receiver.onReceive(AppContext.getContext(), intent);
    }
}
