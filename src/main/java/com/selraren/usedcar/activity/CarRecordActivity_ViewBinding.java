/*
 * Connects CarRecordActivity to its layout. The constructor finds each required view by id, casts
 * it into the matching field, and attaches debounced click listeners that call clearAll and
 * lookElse. It keeps the two clickable views so unbind can detach their listeners, then clears
 * every field. unbind may be called only once.
 */
package com.selraren.usedcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CarRecordActivity_ViewBinding<T extends CarRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listeners from these views.
   */
  private View tvMoreView;

  private View btnNewCarSearchView;

  public CarRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.exlc_car_record = finder.findRequiredViewAsType(source, R.id.exlv_car_record, "field 'exlc_car_record'", ListView.class);
    // The same found view serves as both the field and the click target. The description names
    // both, so the error raised for a missing id says what needed it.
    View view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'clearAll'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAll();
      }
    });
    target.ivFavNoData = finder.findRequiredViewAsType(source, R.id.iv_fav_no_data, "field 'ivFavNoData'", LinearLayout.class);
    target.pbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.btn_new_car_search, "field 'btnNewCarSearch' and method 'lookElse'");
    target.btnNewCarSearch = finder.castView(view, R.id.btn_new_car_search, "field 'btnNewCarSearch'", Button.class);
    btnNewCarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookElse();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.exlc_car_record = null;
    target.tvMore = null;
    target.ivFavNoData = null;
    target.pbLoading = null;
    target.btnNewCarSearch = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btnNewCarSearchView.setOnClickListener(null);
    btnNewCarSearchView = null;

    this.target = null;
  }
}
