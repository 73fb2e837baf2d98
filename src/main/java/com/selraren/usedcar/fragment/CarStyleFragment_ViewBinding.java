/*
 * Sets a CarStyleFragment's back icon, title and list fields from the views with matching ids in
 * source, and nulls them again in unbind.
 */
package com.selraren.usedcar.fragment;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CarStyleFragment_ViewBinding<T extends CarStyleFragment> implements Unbinder {
  protected T target;

  public CarStyleFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails the bind instead of
    // leaving a null field.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCarCountry = finder.findRequiredViewAsType(source, R.id.lv_car_country, "field 'lvCarCountry'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end of unbind makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lvCarCountry = null;

    this.target = null;
  }
}
