/*
 * Binds a CarEuroFragment's back arrow, title, "more" text and country list from the inflated
 * layout. It also fills carEuros from a string array and colorBlue from the theme. All lookups
 * happen once in the constructor. unbind later clears only the four view fields and leaves
 * carEuros and colorBlue set.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.selraren.usedcar.R;

public class CarEuroFragment_ViewBinding<T extends CarEuroFragment> implements Unbinder {
  protected T target;

  public CarEuroFragment_ViewBinding(T target, Finder finder, Object source, Resources res,
      Resources.Theme theme) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong class, so a
    // layout missing any of these ids fails here at bind time.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.lvCarCountry = finder.findRequiredViewAsType(source, R.id.lv_car_country, "field 'lvCarCountry'", ListView.class);
    target.carEuros = res.getStringArray(R.array.car_euro);
    target.colorBlue = Utils.getColor(res, theme, R.color.blue);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.lvCarCountry = null;

    this.target = null;
  }
}
