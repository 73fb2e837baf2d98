/*
 * Fills a CarCCFragment's three view fields and its carCCs string array when constructed, and
 * clears the view fields again on unbind. One instance covers one bind and unbind cycle.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CarCCFragment_ViewBinding<T extends CarCCFragment> implements Unbinder {
  protected T target;

  public CarCCFragment_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails if the id is missing or the view has
    // another type, and it names the field in the message.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCarCountry = finder.findRequiredViewAsType(source, R.id.lv_car_country, "field 'lvCarCountry'", ListView.class);

    target.carCCs = res.getStringArray(R.array.car_cc);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // carCCs keeps its value after unbind because it holds a resource array, not a view.
    target.ivBack = null;
    target.tvTitle = null;
    target.lvCarCountry = null;

    this.target = null;
  }
}
