/*
 * Gives Butter Knife a binder for CareCityActivity: bind() builds a CareCityActivity_ViewBinding
 * and returns it as the Unbinder.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CareCityActivity_ViewBinder implements ViewBinder<CareCityActivity> {
  @Override
  public Unbinder bind(Finder finder, CareCityActivity target, Object source) {
    return new CareCityActivity_ViewBinding<>(target, finder, source);
  }
}
