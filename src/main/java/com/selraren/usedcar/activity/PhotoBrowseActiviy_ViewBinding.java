/*
 * Assigns the ViewPager and the counter TextView of PhotoBrowseActiviy to its @BindView fields by
 * id, and nulls them on unbind.
 */
package com.selraren.usedcar.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class PhotoBrowseActiviy_ViewBinding<T extends PhotoBrowseActiviy> implements Unbinder {
  protected T target;

  public PhotoBrowseActiviy_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.vpPhotos = finder.findRequiredViewAsType(source, R.id.vp_photos, "field 'vpPhotos'", ViewPager.class);
    target.tvCurrentImage = finder.findRequiredViewAsType(source, R.id.tv_current_image, "field 'tvCurrentImage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is non-null only until the first unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpPhotos = null;
    target.tvCurrentImage = null;

    this.target = null;
  }
}
