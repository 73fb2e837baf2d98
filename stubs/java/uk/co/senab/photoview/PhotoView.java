/* Stand-in for PhotoView (not served by any registry here): an ImageView showing its image centred to fit, that
   reports a tap on the image to the OnPhotoTapListener. No zoom. */
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
    private float downX;
    private float downY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    /** A tap inside the shown image goes to the listener with its place as fractions of the image. */
    private void onTap(float x, float y) {
        Drawable drawable = getDrawable();
        if (photoTapListener == null || drawable == null) {
            return;
        }
        RectF rect;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getImageMatrix().mapRect(rect);
            rect.offset(getPaddingLeft(), getPaddingTop());
        } else {
            // no size of its own (e.g. a colour): it fills the view
            rect = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());
        }
        if (rect.width() > 0 && rect.height() > 0 && rect.contains(x, y)) {
            photoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        }
    }
}
