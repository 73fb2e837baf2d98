/*
 * Connects a UsedCarDetectionAdapter.ViewHolder to its row view by creating the matching
 * ViewBinding, which looks up the views at once and serves as the Unbinder.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UsedCarDetectionAdapter$ViewHolder_ViewBinder implements ViewBinder<UsedCarDetectionAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UsedCarDetectionAdapter.ViewHolder target, Object source) {
    return new UsedCarDetectionAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
