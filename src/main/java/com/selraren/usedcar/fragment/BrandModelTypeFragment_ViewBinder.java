package com.selraren.usedcar.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the view binding for a BrandModelTypeFragment and returns it as the Unbinder that later
 * clears those bindings.
 */
public final class BrandModelTypeFragment_ViewBinder implements ViewBinder<BrandModelTypeFragment> {
  @Override public Unbinder bind(Finder finder, BrandModelTypeFragment target, Object source) {
    return new BrandModelTypeFragment_ViewBinding<>(target, finder, source);
  }
}
