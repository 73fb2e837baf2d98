/*
 * Binds LocationActivity's annotated view fields: the constructor looks up each view by id in the
 * given source and assigns it to the target, and unbind clears the fields again. Lookups go
 * through Butterknife's findRequiredViewAsType, which fails with the quoted field description when
 * a view is missing or has the wrong type.
 */
package com.selraren.usedcar.activity;

import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;
import com.selraren.usedcar.widget.LetterBar;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  /**
   * Held until unbind runs; its null value then marks the bindings as cleared.
   */
  protected T target;

  public LocationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCity = finder.findRequiredViewAsType(source, R.id.lv_brands, "field 'lvCity'", ListView.class);
    target.lvSubCity = finder.findRequiredViewAsType(source, R.id.sub_list, "field 'lvSubCity'", ListView.class);
    target.letterBar = finder.findRequiredViewAsType(source, R.id.letterBar, "field 'letterBar'", LetterBar.class);
    target.tvDialog = finder.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
    target.dLayout = finder.findRequiredViewAsType(source, R.id.home_drawer_layout, "field 'dLayout'", DrawerLayout.class);
    target.rlCondRight = finder.findRequiredViewAsType(source, R.id.rl_cond_right, "field 'rlCondRight'", RelativeLayout.class);
    target.mTvCatalog = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCatalog'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null after clearing every bound
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lvCity = null;
    target.lvSubCity = null;
    target.letterBar = null;
    target.tvDialog = null;
    target.dLayout = null;
    target.rlCondRight = null;
    target.mTvCatalog = null;

    this.target = null;
  }
}
