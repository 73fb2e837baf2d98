/*
 * Butter Knife's entry point for the hot brand cell holder: bind creates the binding that fills
 * its image and name views from source.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotBrandAdapter$ViewHolder_ViewBinder implements ViewBinder<HotBrandAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HotBrandAdapter.ViewHolder target, Object source) {
    return new HotBrandAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
