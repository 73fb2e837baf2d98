/*
 * Fills CarBodyPicActivity's three bound view fields from the given source and routes taps on the
 * upload button to uploadPic. Every lookup is required, so a missing id fails the bind with the
 * quoted field description. unbind reverses all of this and can run only once.
 */
package com.selraren.usedcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CarBodyPicActivity_ViewBinding<T extends CarBodyPicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View btnUploadCarPhotoView;

  public CarBodyPicActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.gvCarImages = finder.findRequiredViewAsType(source, R.id.gv_car_images, "field 'gvCarImages'", GridView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_upload_car_photo, "field 'btnUploadCarPhoto' and method 'uploadPic'");
    target.btnUploadCarPhoto = finder.castView(view, R.id.btn_upload_car_photo, "field 'btnUploadCarPhoto'", Button.class);
    btnUploadCarPhotoView = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables clicks, so
    // uploadPic, which finishes the activity, is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadPic();
      }
    });
    target.tvPhotoCount = finder.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvCarImages = null;
    target.btnUploadCarPhoto = null;
    target.tvPhotoCount = null;

    btnUploadCarPhotoView.setOnClickListener(null);
    btnUploadCarPhotoView = null;

    this.target = null;
  }
}
