/*
 * Connects a SubCarSourceAdapter.ViewHolder to its row view by creating the matching ViewBinding,
 * which finds the views at once and serves as the Unbinder.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubCarSourceAdapter$ViewHolder_ViewBinder implements ViewBinder<SubCarSourceAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SubCarSourceAdapter.ViewHolder target, Object source) {
    return new SubCarSourceAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
