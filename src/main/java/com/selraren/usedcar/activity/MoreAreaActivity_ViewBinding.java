/*
 * Looks up the required ListView in the source and assigns it to the activity's field on
 * construction; unbind nulls that field and then drops the held target.
 */
package com.selraren.usedcar.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

/**
 * Binds the area list; the screen has no click bindings.
 */
public class MoreAreaActivity_ViewBinding<T extends MoreAreaActivity> implements Unbinder {
  protected T target;

  public MoreAreaActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvMoreArea = finder.findRequiredViewAsType(source, R.id.lv_more_area, "field 'lvMoreArea'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMoreArea = null;

    this.target = null;
  }
}
