/*
 * Fills the four TextView fields of a SubCarListAdapter.ViewHolder in the constructor and clears
 * them again in unbind. Each findRequiredViewAsType call looks up an id on the source view and
 * casts the result to TextView. If the id is missing, the description string names the field in
 * the error. unbind works once, because it nulls target at the end.
 */
package com.selraren.usedcar.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class SubCarListAdapter$ViewHolder_ViewBinding<T extends SubCarListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SubCarListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvSubAddress = finder.findRequiredViewAsType(source, R.id.tv_subscrib_address, "field 'tvSubAddress'", TextView.class);
    target.tvSubCount = finder.findRequiredViewAsType(source, R.id.tv_subscrib_count, "field 'tvSubCount'", TextView.class);
    target.tvSubBrand = finder.findRequiredViewAsType(source, R.id.tv_subscrib_brand, "field 'tvSubBrand'", TextView.class);
    target.tvSubDetail = finder.findRequiredViewAsType(source, R.id.tv_subscrib_detail, "field 'tvSubDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSubAddress = null;
    target.tvSubCount = null;
    target.tvSubBrand = null;
    target.tvSubDetail = null;

    // Dropping the holder reference marks this binding as spent.
    this.target = null;
  }
}
