/*
 * Butter Knife's entry point for the area statistics row holder: bind creates the binding that
 * fills the row's five text views from source.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreAreaStatAdapter$ViewHolder_ViewBinder implements ViewBinder<MoreAreaStatAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MoreAreaStatAdapter.ViewHolder target, Object source) {
    return new MoreAreaStatAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
