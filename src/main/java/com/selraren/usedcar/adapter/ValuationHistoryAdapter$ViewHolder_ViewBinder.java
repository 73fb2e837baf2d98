/*
 * Implements ButterKnife's binder lookup for the row holder: each bind call builds a new binding
 * object that fills the holder's view fields from the given source.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ValuationHistoryAdapter$ViewHolder_ViewBinder implements ViewBinder<ValuationHistoryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ValuationHistoryAdapter.ViewHolder target, Object source) {
    return new ValuationHistoryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
