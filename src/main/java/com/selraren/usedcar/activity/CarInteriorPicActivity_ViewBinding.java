package com.selraren.usedcar.activity;

import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

/**
 * Binds the photo grid; the screen has no click bindings.
 */
public class CarInteriorPicActivity_ViewBinding<T extends CarInteriorPicActivity> implements Unbinder {
  protected T target;

  public CarInteriorPicActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.gvCarImages = finder.findRequiredViewAsType(source, R.id.gv_car_images, "field 'gvCarImages'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvCarImages = null;

    this.target = null;
  }
}
