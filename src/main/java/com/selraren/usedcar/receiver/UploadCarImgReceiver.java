/*
 * Turns a broadcast with the upload-car-image action into a start of UploadCarImgService, copying
 * the carRecordId extra; a null intent or any other action is ignored.
 */
package com.selraren.usedcar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selraren.usedcar.service.UploadCarImgService;

/**
 * description : 车辆图片上传service广播接收器
 */
public class UploadCarImgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.selraren.usedcar.action.upload.car.image".equals(intent.getAction())) {
            // A missing extra yields null, which is forwarded unchanged.
            String carId = intent.getStringExtra("carRecordId");
            Intent intentService = new Intent(context, UploadCarImgService.class);
            intentService.putExtra("carRecordId", carId);
            context.startService(intentService);
        }
    }
}
