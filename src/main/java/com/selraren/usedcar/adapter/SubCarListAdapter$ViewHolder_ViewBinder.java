/*
 * Connects a SubCarListAdapter.ViewHolder to its row view by creating the matching ViewBinding,
 * which looks up the views immediately and is handed back as the Unbinder.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubCarListAdapter$ViewHolder_ViewBinder implements ViewBinder<SubCarListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SubCarListAdapter.ViewHolder target, Object source) {
    return new SubCarListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
