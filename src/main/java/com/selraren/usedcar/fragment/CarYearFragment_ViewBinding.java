/*
 * Binds a CarYearFragment: the header views, the custom-year row both as a field and as a
 * debounced click that calls makeYearCustom, the year list, and the car_years array from res.
 * unbind nulls the view fields, detaches the click listener and drops the target.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CarYearFragment_ViewBinding<T extends CarYearFragment> implements Unbinder {
  protected T target;

  private View rlYearCustomView;

  public CarYearFragment_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    this.target = target;

    View view;
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One required lookup serves both the field and the click, so a missing rl_year_custom id
    // fails the bind at this point.
    view = finder.findRequiredView(source, R.id.rl_year_custom, "field 'rlYearCustom' and method 'makeYearCustom'");
    // castView fails the bind if the found view is not a RelativeLayout.
    target.rlYearCustom = finder.castView(view, R.id.rl_year_custom, "field 'rlYearCustom'", RelativeLayout.class);
    rlYearCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeYearCustom();
      }
    });
    target.lvCarYear = finder.findRequiredViewAsType(source, R.id.lv_car_year, "field 'lvCarYear'", ListView.class);
    target.carYears = res.getStringArray(R.array.car_years);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.rlYearCustom = null;
    target.lvCarYear = null;

    // Detaching removes the listener's hold on target; carYears is left as is, and a later unbind
    // throws above.
    rlYearCustomView.setOnClickListener(null);
    rlYearCustomView = null;

    this.target = null;
  }
}
