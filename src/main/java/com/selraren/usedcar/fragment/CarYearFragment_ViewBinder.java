/*
 * Gets Resources from the source's context and passes them to the CarYearFragment binding, which
 * reads the car_years array besides the views.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarYearFragment_ViewBinder implements ViewBinder<CarYearFragment> {
  @Override
  public Unbinder bind(Finder finder, CarYearFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new CarYearFragment_ViewBinding<>(target, finder, source, res);
  }
}
