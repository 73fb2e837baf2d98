/*
 * Supplies Butter Knife with the binder for DealRecordAdapter.ViewHolder: bind creates the
 * binding, which fills and later clears the holder's six view fields.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealRecordAdapter$ViewHolder_ViewBinder
  implements ViewBinder<DealRecordAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DealRecordAdapter.ViewHolder target, Object source) {
    return new DealRecordAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
