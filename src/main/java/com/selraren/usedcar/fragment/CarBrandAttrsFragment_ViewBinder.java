package com.selraren.usedcar.fragment;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Takes the Resources from the context of the binding source and passes them to the view binding,
 * which needs them to load the brand-attribute string array.
 */
public final class CarBrandAttrsFragment_ViewBinder implements ViewBinder<CarBrandAttrsFragment> {
  @Override public Unbinder bind(Finder finder, CarBrandAttrsFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new CarBrandAttrsFragment_ViewBinding<>(target, finder, source, res);
  }
}
