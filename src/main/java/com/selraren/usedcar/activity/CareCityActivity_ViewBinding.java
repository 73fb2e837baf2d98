/*
 * Binds CareCityActivity's city list, add icon, drawer panel and drawer layout from source, and
 * sends add-icon clicks to selectCareCity(). unbind() clears those four fields, detaches the click
 * listener through the kept ivMoreView, and nulls target so a second call throws.
 */
package com.selraren.usedcar.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CareCityActivity_ViewBinding<T extends CareCityActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the click listener after target.ivMore has been cleared.
   */
  private View ivMoreView;

  public CareCityActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.lvCareCity = finder.findRequiredViewAsType(source, R.id.lv_care_city, "field 'lvCareCity'", ListView.class);
    View view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'selectCareCity'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // Debounced, so rapid repeated taps run selectCareCity() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCareCity();
      }
    });
    target.rlCondRight = finder.findRequiredViewAsType(source, R.id.rl_cond_right, "field 'rlCondRight'", RelativeLayout.class);
    target.dLayout = finder.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'dLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCareCity = null;
    target.ivMore = null;
    target.rlCondRight = null;
    target.dLayout = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;

    this.target = null;
  }
}
