/*
 * Creates the binding object that looks up and assigns the twelve views of a CarSourceAdapter row
 * holder; ButterKnife.bind reaches it through this binder.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarSourceAdapter$ViewHolder_ViewBinder implements ViewBinder<CarSourceAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CarSourceAdapter.ViewHolder target, Object source) {
    return new CarSourceAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
