/*
 * A SurfaceView that shows the back camera's preview through the old Camera API, opened when the
 * surface is created and released when it is destroyed. start() opens the camera only if none is
 * held. It then picks a preview size whose shape fits the view and a picture size that matches the
 * preview, and attaches the surface. stop() releases the camera and clears the field, so the next
 * start() opens it again. takePicture, switchFlash and focus do nothing while no camera is held,
 * and isFocusing is shared with the autofocus callback so that only one autofocus runs at a time.
 */
package com.selraren.usedcar.widget;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selraren.usedcar.utils.MyLog;

import java.io.IOException;
import java.util.List;

/**
 * 相机预览（竖屏拍摄行驶证）
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Null whenever no camera is held; each public operation checks it first.
     */
    private Camera camera;
    /**
     * Kept after stop(); findPictureSize matches its shape, and callers read it through
     * getOptimizeSize.
     */
    private Camera.Size optimizeSize;
    /**
     * Cleared by stop(), so a newly opened camera can focus even if the previous autofocus never
     * reported back.
     */
    private boolean isFocusing;
    private OnTakePictureCompleteListener onTakePictureCompleteListener;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering this view as the callback ties opening and releasing the camera to the
        // surface's lifetime.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // setPreviewDisplay needs a live surface, so the preview starts only once the surface
        // exists.
        start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing here frees the camera for other apps; the next surfaceCreated opens it again.
        stop();
    }

    /**
     * 打开后置相机并开始预览
     */
    public void start() {
        // With a camera already held, for example after takePicture, configuration is skipped and
        // the preview is just reattached and restarted.
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                // Thrown when the camera is in use or not permitted.
                MyLog.d("open camera error >>> " + e.getMessage());
            }
            // Camera.open() gives null on a device without a back camera.
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            // findPreviewSize reads this view's width and height, so its choice depends on layout
            // having happened.
            optimizeSize = findPreviewSize(parameters.getSupportedPreviewSizes());
            // A picture size is only chosen when a preview size exists, because findPictureSize
            // divides by optimizeSize.
            if (optimizeSize != null) {
                parameters.setPreviewSize(optimizeSize.width, optimizeSize.height);
                Camera.Size pictureSize = findPictureSize(parameters.getSupportedPictureSizes());
                if (pictureSize != null) {
                    parameters.setPictureSize(pictureSize.width, pictureSize.height);
                }
            }
            parameters.setPictureFormat(ImageFormat.JPEG);
            camera.setParameters(parameters);
            // The screen is portrait while the sensor is landscape.
            camera.setDisplayOrientation(90);
        }
        // Also reached for a camera that was already open, restarting a preview that stopped after
        // a picture.
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            MyLog.d("start preview error >>> " + e.getMessage());
        }
    }

    /**
     * 停止预览并释放相机
     */
    public void stop() {
        if (camera != null) {
            // Preview stops before release, and the field is nulled so later calls become no-ops
            // until start() runs.
            camera.stopPreview();
            camera.release();
            camera = null;
            isFocusing = false;
        }
    }

    /**
     * 拍照，照片数据(JPEG)通过OnTakePictureCompleteListener返回；之后预览停止，需要stop()再start()
     */
    public void takePicture() {
        if (camera != null) {
            // Only the JPEG callback is given, since shutter and raw are null; data is JPEG
            // because start() set that format.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    if (onTakePictureCompleteListener != null) {
                        onTakePictureCompleteListener.onComplete(data);
                    }
                }
            });
        }
    }

    /**
     * 打开或关闭闪光灯
     */
    public void switchFlash(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // TORCH keeps the light on continuously, rather than flashing only when the picture is
        // taken.
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // Setting a mode the camera does not list makes setParameters throw.
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * 自动对焦；对焦过程中再次调用会被忽略
     */
    public void focus() {
        if (camera == null || isFocusing) {
            return;
        }
        // Set before autoFocus, so a call made while focusing returns early.
        isFocusing = true;
        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // Cleared whether or not focusing succeeded; the result is not used.
                    isFocusing = false;
                }
            });
        } catch (RuntimeException e) {
            // Thrown while the preview is stopped, e.g. between a picture and the restart.
            isFocusing = false;
            MyLog.d("auto focus error >>> " + e.getMessage());
        }
    }

    /**
     * 当前使用的预览尺寸（相机坐标，宽大于高）
     */
    public Camera.Size getOptimizeSize() {
        return optimizeSize;
    }

    public void setOnTakePictureCompleteListener(OnTakePictureCompleteListener listener) {
        this.onTakePictureCompleteListener = listener;
    }

    /**
     * 宽高比最接近本视图的预览尺寸，比例相同时取较大的
     */
    private Camera.Size findPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Camera sizes are landscape, the view is portrait: compare width/height with the view's
        // height/width. A view not laid out yet gives 0 and the largest size wins.
        float target = getWidth() > 0 ? (float) getHeight() / getWidth() : 0f;
        // Example: a 1080x1920 view gives a target of 1.778. For 1920x1080 (diff 0), then 1280x720
        // (diff 0, smaller area) and 640x480 (diff 0.444), 1920x1080 is kept.
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = target > 0 ? Math.abs((float) size.width / size.height - target) : 0f;
            // A size replaces best only if its diff beats it by more than 0.01, or ties within
            // 0.01 with a larger area. With target 0 all diffs are 0, so area alone decides.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * 宽高比最接近预览尺寸、宽度最接近预览宽度的照片尺寸（避免照片过大）
     */
    private Camera.Size findPictureSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // optimizeSize is non-null here, because start() calls this only after a preview size was
        // found.
        float target = (float) optimizeSize.width / optimizeSize.height;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - target);
            // Example: for a 1920x1080 preview, 4160x2340 and 1920x1080 tie on shape at 1.778, and
            // 1920x1080 wins with width distance 0 against 2240.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f
                    && Math.abs(size.width - optimizeSize.width) < Math.abs(best.width - optimizeSize.width))) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    public interface OnTakePictureCompleteListener {
        void onComplete(byte[] data);
    }
}
