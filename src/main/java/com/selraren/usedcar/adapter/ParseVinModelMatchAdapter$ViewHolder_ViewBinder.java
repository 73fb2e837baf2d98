/*
 * Creates the binding for a ParseVinModelMatchAdapter row holder by passing the holder, finder and
 * source view to its ViewBinding constructor.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParseVinModelMatchAdapter$ViewHolder_ViewBinder implements ViewBinder<ParseVinModelMatchAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ParseVinModelMatchAdapter.ViewHolder target, Object source) {
    return new ParseVinModelMatchAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
