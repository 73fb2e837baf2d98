/*
 * bind creates a CarOtherPicActivity_ViewBinding for the target and returns it as the Unbinder
 * that later releases its views.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarOtherPicActivity_ViewBinder implements ViewBinder<CarOtherPicActivity> {
  @Override
  public Unbinder bind(Finder finder, CarOtherPicActivity target, Object source) {
    return new CarOtherPicActivity_ViewBinding(target, finder, source);
  }
}
