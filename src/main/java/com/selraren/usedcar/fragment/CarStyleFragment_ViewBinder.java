/*
 * Hands ButterKnife's bind call for a CarStyleFragment to a new CarStyleFragment_ViewBinding,
 * which is returned as the Unbinder.
 */
package com.selraren.usedcar.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarStyleFragment_ViewBinder implements ViewBinder<CarStyleFragment> {
  @Override
  public Unbinder bind(Finder finder, CarStyleFragment target, Object source) {
    return new CarStyleFragment_ViewBinding<>(target, finder, source);
  }
}
