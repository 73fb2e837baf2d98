/*
 * Produces the binding for a SimilarCarAdapter row holder by passing the holder, finder and source
 * view to its ViewBinding constructor.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimilarCarAdapter$ViewHolder_ViewBinder implements ViewBinder<SimilarCarAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SimilarCarAdapter.ViewHolder target, Object source) {
    return new SimilarCarAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
