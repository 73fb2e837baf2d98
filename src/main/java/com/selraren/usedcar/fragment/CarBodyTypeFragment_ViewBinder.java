package com.selraren.usedcar.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the view binding for a CarBodyTypeFragment and returns it as the Unbinder that later
 * clears those fields.
 */
public final class CarBodyTypeFragment_ViewBinder implements ViewBinder<CarBodyTypeFragment> {
  @Override public Unbinder bind(Finder finder, CarBodyTypeFragment target, Object source) {
    return new CarBodyTypeFragment_ViewBinding<>(target, finder, source);
  }
}
