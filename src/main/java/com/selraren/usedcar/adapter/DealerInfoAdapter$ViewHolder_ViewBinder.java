/*
 * Butter Knife's entry point for the dealer row holder: bind builds the binding that fills the
 * holder's text views from source and returns it as the Unbinder that later clears them.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealerInfoAdapter$ViewHolder_ViewBinder implements ViewBinder<DealerInfoAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DealerInfoAdapter.ViewHolder target, Object source) {
    return new DealerInfoAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
