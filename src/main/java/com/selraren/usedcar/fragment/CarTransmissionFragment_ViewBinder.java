/*
 * Reads Resources from the source's context before creating the binding, because the
 * CarTransmissionFragment binding loads a string array as well as views.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarTransmissionFragment_ViewBinder implements ViewBinder<CarTransmissionFragment> {
  @Override
  public Unbinder bind(Finder finder, CarTransmissionFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new CarTransmissionFragment_ViewBinding<>(target, finder, source, res);
  }
}
