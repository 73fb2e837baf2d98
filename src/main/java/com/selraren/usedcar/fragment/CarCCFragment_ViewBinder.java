/*
 * Connects a CarCCFragment to ButterKnife. bind gets the Resources from the source's context and
 * passes them to CarCCFragment_ViewBinding, which assigns the fragment's fields.
 */
package com.selraren.usedcar.fragment;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarCCFragment_ViewBinder implements ViewBinder<CarCCFragment> {
  @Override public Unbinder bind(Finder finder, CarCCFragment target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new CarCCFragment_ViewBinding<>(target, finder, source, res);
  }
}
