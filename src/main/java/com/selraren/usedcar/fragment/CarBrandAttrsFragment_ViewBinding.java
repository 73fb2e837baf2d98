/*
 * Looks up the back icon, the title and the list in the inflated view and stores them in a
 * CarBrandAttrsFragment's fields. It also loads the car_brand_attr string array into
 * carBrandAttrs. unbind() clears the view fields and may run only once.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CarBrandAttrsFragment_ViewBinding<T extends CarBrandAttrsFragment> implements Unbinder {
  protected T target;

  public CarBrandAttrsFragment_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCarCountry = finder.findRequiredViewAsType(source, R.id.lv_car_country, "field 'lvCarCountry'", ListView.class);
    // Unlike the views, this array is read from Resources rather than found in the view tree.
    target.carBrandAttrs = res.getStringArray(R.array.car_brand_attr);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lvCarCountry = null;

    // Only the view fields and this reference are cleared; carBrandAttrs keeps its strings.
    this.target = null;
  }
}
