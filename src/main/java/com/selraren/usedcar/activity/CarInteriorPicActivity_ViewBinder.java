/*
 * bind wraps the target in a CarInteriorPicActivity_ViewBinding, which is returned as the Unbinder
 * that later releases the bound views.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarInteriorPicActivity_ViewBinder implements ViewBinder<CarInteriorPicActivity> {
  @Override
  public Unbinder bind(Finder finder, CarInteriorPicActivity target, Object source) {
    return new CarInteriorPicActivity_ViewBinding(target, finder, source);
  }
}
