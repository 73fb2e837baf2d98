/*
 * Binds MatchCarCategoryFragment's annotated fields. The constructor looks up each required view
 * by id in source with a type check and resolves the blue color for the current theme; unbind
 * clears the view references and the target.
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

public class MatchCarCategoryFragment_ViewBinding<T extends MatchCarCategoryFragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  public MatchCarCategoryFragment_ViewBinding(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.lvCarCountry = finder.findRequiredViewAsType(source, R.id.lv_car_country, "field 'lvCarCountry'", ListView.class);
    // An int copy of the color, so unbind has nothing to null for it.
    target.colorBlue = Utils.getColor(res, theme, R.color.blue);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.lvCarCountry = null;

    this.target = null;
  }
}
