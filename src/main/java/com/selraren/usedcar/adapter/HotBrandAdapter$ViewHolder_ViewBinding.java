/*
 * Binds and releases the two views of a hot brand grid cell. The constructor finds each view by
 * its id in source and stores it on the target. unbind nulls both fields and the target, so it may
 * run only once.
 */
package com.selraren.usedcar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class HotBrandAdapter$ViewHolder_ViewBinding<T extends HotBrandAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HotBrandAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails if source has no view with this id or the view has another type; the quoted field name
    // names the failing field.
    target.ivHotBrandPic = finder.findRequiredViewAsType(source, R.id.iv_hot_brand_pic, "field 'ivHotBrandPic'", ImageView.class);
    target.ivHotBrandName = finder.findRequiredViewAsType(source, R.id.iv_hot_brand_name, "field 'ivHotBrandName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target shows this binding was already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHotBrandPic = null;
    target.ivHotBrandName = null;

    this.target = null;
  }
}
