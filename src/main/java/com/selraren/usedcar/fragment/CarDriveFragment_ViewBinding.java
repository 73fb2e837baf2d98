/*
 * Assigns CarDriveFragment's three views on construction and nulls them on unbind. It binds no
 * resources, so its constructor takes no Resources.
 */
package com.selraren.usedcar.fragment;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CarDriveFragment_ViewBinding<T extends CarDriveFragment> implements Unbinder {
  protected T target;

  public CarDriveFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each id must exist in the inflated layout with the given type, or binding fails with the
    // field name in the message.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCarCountry = finder.findRequiredViewAsType(source, R.id.lv_car_country, "field 'lvCarCountry'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lvCarCountry = null;

    this.target = null;
  }
}
