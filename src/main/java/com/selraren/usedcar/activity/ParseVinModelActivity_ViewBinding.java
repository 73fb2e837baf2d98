/*
 * Assigns five views from the ParseVinModelActivity layout to the activity's fields by id, and
 * clears them again on unbind. No click listeners are set, so only target needs to be remembered.
 */
package com.selraren.usedcar.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class ParseVinModelActivity_ViewBinding<T extends ParseVinModelActivity> implements Unbinder {
  protected T target;

  public ParseVinModelActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails through the Finder if the id is missing or the view is not of the given
    // class, naming the field in its message.
    target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.mYearLayout = finder.findRequiredViewAsType(source, R.id.year_layout, "field 'mYearLayout'", LinearLayout.class);
    target.mPlLayout = finder.findRequiredViewAsType(source, R.id.pl_layout, "field 'mPlLayout'", LinearLayout.class);
    target.mBsqLayout = finder.findRequiredViewAsType(source, R.id.bsq_layout, "field 'mBsqLayout'", LinearLayout.class);
    target.mFoundMatchListView = finder.findRequiredViewAsType(source, R.id.lv_found_match_car, "field 'mFoundMatchListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMore = null;
    target.mYearLayout = null;
    target.mPlLayout = null;
    target.mBsqLayout = null;
    target.mFoundMatchListView = null;

    this.target = null;
  }
}
