/*
 * Assigns the two TextViews of a BrandModelAdapter row holder from the row view by id, requiring
 * each to exist as a TextView, and nulls them again on unbind.
 */
package com.selraren.usedcar.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class BrandModelAdapter$ViewHolder_ViewBinding<T extends BrandModelAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BrandModelAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.mTvCatalog = finder.findRequiredViewAsType(source, R.id.tv_catalog, "field 'mTvCatalog'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once, because the target is nulled at its end and a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCarName = null;
    target.mTvCatalog = null;

    this.target = null;
  }
}
