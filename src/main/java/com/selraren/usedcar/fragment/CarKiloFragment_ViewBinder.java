/*
 * Builds a CarKiloFragment_ViewBinding for the target. Resources come from the source's context so
 * the binding can load the car_kilos array.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarKiloFragment_ViewBinder implements ViewBinder<CarKiloFragment> {
  @Override public Unbinder bind(Finder finder, CarKiloFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new CarKiloFragment_ViewBinding<>(target, finder, source, res);
  }
}
