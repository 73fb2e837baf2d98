/*
 * Creates a CarRecordActivity_ViewBinding for the target activity, which performs the view lookups
 * and click wiring.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarRecordActivity_ViewBinder implements ViewBinder<CarRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, CarRecordActivity target, Object source) {
    return new CarRecordActivity_ViewBinding<>(target, finder, source);
  }
}
