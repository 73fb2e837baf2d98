/*
 * Fills and clears the text views of one area statistics row. The constructor finds all five views
 * by their ids in source and assigns them to the target. unbind nulls each of them along with the
 * target, so the binding can be released only once and stops holding the row's views.
 */
package com.selraren.usedcar.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class MoreAreaStatAdapter$ViewHolder_ViewBinding<T extends MoreAreaStatAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MoreAreaStatAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if source has no view with that id or the view is not a TextView, and
    // reports the quoted field name.
    target.tvAreaName = finder.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.tvMoreAreaStatTotal = finder.findRequiredViewAsType(source, R.id.tv_more_area_stat_total, "field 'tvMoreAreaStatTotal'", TextView.class);
    target.tvAreaAvgPrice = finder.findRequiredViewAsType(source, R.id.tv_area_avg_price, "field 'tvAreaAvgPrice'", TextView.class);
    target.tvAreaAvgKilo = finder.findRequiredViewAsType(source, R.id.tv_area_avg_kilo, "field 'tvAreaAvgKilo'", TextView.class);
    target.tvAreaAvgAge = finder.findRequiredViewAsType(source, R.id.tv_area_avg_age, "field 'tvAreaAvgAge'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so finding it null means the bindings are gone
    // and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAreaName = null;
    target.tvMoreAreaStatTotal = null;
    target.tvAreaAvgPrice = null;
    target.tvAreaAvgKilo = null;
    target.tvAreaAvgAge = null;

    this.target = null;
  }
}
