/*
 * Creates the CarPriceFragment_ViewBinding for a target. Resources come from the source's context
 * so the car_price array can be read during binding.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarPriceFragment_ViewBinder implements ViewBinder<CarPriceFragment> {
  @Override public Unbinder bind(Finder finder, CarPriceFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new CarPriceFragment_ViewBinding<>(target, finder, source, res);
  }
}
