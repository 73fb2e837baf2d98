/*
 * Creates a SellingActivity_ViewBinding for the given SellingActivity and returns it as the
 * Unbinder for clearing bindings.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SellingActivity_ViewBinder implements ViewBinder<SellingActivity> {
  @Override
  public Unbinder bind(Finder finder, SellingActivity target, Object source) {
    return new SellingActivity_ViewBinding<>(target, finder, source);
  }
}
