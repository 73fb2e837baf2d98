/*
 * Wires CarColorFragment's four views and its colorBlue value at construction and nulls the views
 * on unbind. A second unbind throws because target is already cleared.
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

public class CarColorFragment_ViewBinding<T extends CarColorFragment> implements Unbinder {
  protected T target;

  public CarColorFragment_ViewBinding(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.lvCarCountry = finder.findRequiredViewAsType(source, R.id.lv_car_country, "field 'lvCarCountry'", ListView.class);

    // Utils.getColor resolves the colour with the theme passed in. colorBlue is a primitive int,
    // so unbind leaves it as it is.
    target.colorBlue = Utils.getColor(res, theme, R.color.blue);
  }

  @Override public void unbind() {
    T target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.lvCarCountry = null;

    this.target = null;
  }
}
