/* Stand-in for PhotoPicker's PhotoPickerIntent (not served by any registry here): an Intent for the stand-in
   PhotoPickerActivity carrying how many photos may be picked and the camera/GIF options. */
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /** Most photos that may be picked. */
    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setShowGif(boolean showGif) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, showGif);
    }
}
