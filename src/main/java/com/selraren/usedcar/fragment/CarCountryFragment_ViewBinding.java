/*
 * Assigns CarCountryFragment's three views and its two string arrays when constructed. unbind
 * nulls only the views, and a second unbind throws.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CarCountryFragment_ViewBinding<T extends CarCountryFragment> implements Unbinder {
  protected T target;

  public CarCountryFragment_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCarCountry = finder.findRequiredViewAsType(source, R.id.lv_car_country, "field 'lvCarCountry'", ListView.class);

    // Both arrays are read once per bind from the Resources the binder passes in. unbind leaves
    // them set since they hold no views.
    target.carCountries = res.getStringArray(R.array.car_country);
    target.carCountryCodes = res.getStringArray(R.array.car_country_code);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lvCarCountry = null;

    this.target = null;
  }
}
