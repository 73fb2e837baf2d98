/*
 * Builds the binding object for a ParseVinMatchAdapter row holder by passing the holder, finder
 * and source view to its ViewBinding constructor, which does the view lookups.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParseVinMatchAdapter$ViewHolder_ViewBinder implements ViewBinder<ParseVinMatchAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ParseVinMatchAdapter.ViewHolder target, Object source) {
    return new ParseVinMatchAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
