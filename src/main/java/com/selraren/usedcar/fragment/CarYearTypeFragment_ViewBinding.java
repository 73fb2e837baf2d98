/*
 * Sets a CarYearTypeFragment's three view fields from source by id and resolves colorBlack through
 * res and theme; unbind nulls the view fields and drops the target.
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

public class CarYearTypeFragment_ViewBinding<T extends CarYearTypeFragment> implements Unbinder {
  protected T target;

  public CarYearTypeFragment_ViewBinding(T target, Finder finder, Object source, Resources res,
      Resources.Theme theme) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCarCountry = finder.findRequiredViewAsType(source, R.id.lv_car_country, "field 'lvCarCountry'", ListView.class);
    // The color is an int read once at bind time, so unbind leaves it alone.
    target.colorBlack = Utils.getColor(res, theme, R.color.black);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A first unbind nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lvCarCountry = null;

    this.target = null;
  }
}
