/*
 * Binds SubscriptionDetailActivity's list and no-data image by id, throwing if either is missing
 * from the layout. unbind nulls both fields and then target, so a second unbind call fails. The
 * sort tabs are not bound here; the activity finds them itself.
 */
package com.selraren.usedcar.activity;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class SubscriptionDetailActivity_ViewBinding<T extends SubscriptionDetailActivity> implements Unbinder {
  protected T target;

  public SubscriptionDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvSubSource = finder.findRequiredViewAsType(source, R.id.lv_sub_source, "field 'lvSubSource'", ListView.class);
    target.ivNoData = finder.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvSubSource = null;
    target.ivNoData = null;

    this.target = null;
  }
}
