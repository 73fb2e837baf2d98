/*
 * Assigns the deal-record ListView found in the source to the activity when constructed; unbind
 * later nulls that field and the held target, so neither reference remains.
 */
package com.selraren.usedcar.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

/**
 * Binds the deal-record list; the screen has no click bindings.
 */
public class MoreDealRecordActivity_ViewBinding<T extends MoreDealRecordActivity> implements Unbinder {
  protected T target;

  public MoreDealRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails if the id is absent or the view is not a ListView, and the quoted field
    // name appears in that error.
    target.lvDealRecord = finder.findRequiredViewAsType(source, R.id.lv_deal_record, "field 'lvDealRecord'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvDealRecord = null;

    this.target = null;
  }
}
