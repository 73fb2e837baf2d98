/*
 * Sets a CarTransmissionFragment's three view fields from source by id and loads its
 * car_transmission array from res; unbind clears the view fields and drops the target.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CarTransmissionFragment_ViewBinding<T extends CarTransmissionFragment> implements Unbinder {
  protected T target;

  public CarTransmissionFragment_ViewBinding(T target, Finder finder, Object source,
      Resources res) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCarCountry = finder.findRequiredViewAsType(source, R.id.lv_car_country, "field 'lvCarCountry'", ListView.class);
    // The array is not tied to the view tree, so unbind leaves carTransmissions in place.
    target.carTransmissions = res.getStringArray(R.array.car_transmission);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of a first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lvCarCountry = null;

    this.target = null;
  }
}
