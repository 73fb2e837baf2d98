/*
 * Looks up the back icon, the title and the option list in the inflated view and stores them in a
 * CarBodyTypeFragment's fields. unbind() sets those fields to null and may run only once.
 */
package com.selraren.usedcar.fragment;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CarBodyTypeFragment_ViewBinding<T extends CarBodyTypeFragment> implements Unbinder {
  protected T target;

  public CarBodyTypeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCarCountry = finder.findRequiredViewAsType(source, R.id.lv_car_country, "field 'lvCarCountry'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds the target already null and throws instead of clearing it
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lvCarCountry = null;

    this.target = null;
  }
}
