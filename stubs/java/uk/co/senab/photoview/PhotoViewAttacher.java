/* Stand-in for PhotoView's PhotoViewAttacher (not served by any registry here): only holds the tap listener
   type; PhotoView itself reports the taps. */
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** x, y: where the tap fell, as fractions of the shown image's width and height. */
        void onPhotoTap(View view, float x, float y);
    }
}
