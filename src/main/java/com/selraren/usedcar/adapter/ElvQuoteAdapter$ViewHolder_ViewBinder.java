/*
 * Butter Knife's entry point for the model quote child-row holder: bind creates the binding that
 * fills the holder's text views and returns it for later clearing.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ElvQuoteAdapter$ViewHolder_ViewBinder implements ViewBinder<ElvQuoteAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ElvQuoteAdapter.ViewHolder target, Object source) {
    return new ElvQuoteAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
