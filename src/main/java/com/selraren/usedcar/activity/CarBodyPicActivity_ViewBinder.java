/*
 * Creates the binding that wires CarBodyPicActivity's views and returns it for later unbinding.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarBodyPicActivity_ViewBinder implements ViewBinder<CarBodyPicActivity> {
  @Override public Unbinder bind(Finder finder, CarBodyPicActivity target, Object source) {
    return new CarBodyPicActivity_ViewBinding<>(target, finder, source);
  }
}
