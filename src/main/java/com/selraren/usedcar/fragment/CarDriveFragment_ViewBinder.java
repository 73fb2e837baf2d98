/*
 * Binds a CarDriveFragment by building CarDriveFragment_ViewBinding. No Resources are fetched
 * because only views are bound.
 */
package com.selraren.usedcar.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarDriveFragment_ViewBinder implements ViewBinder<CarDriveFragment> {
  @Override public Unbinder bind(Finder finder, CarDriveFragment target, Object source) {
    return new CarDriveFragment_ViewBinding<>(target, finder, source);
  }
}
