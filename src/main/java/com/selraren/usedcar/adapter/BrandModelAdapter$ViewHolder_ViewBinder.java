/*
 * Creates the binding object that looks up and assigns the views of a BrandModelAdapter row
 * holder; ButterKnife.bind reaches it through this binder.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandModelAdapter$ViewHolder_ViewBinder implements ViewBinder<BrandModelAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BrandModelAdapter.ViewHolder target, Object source) {
    return new BrandModelAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
