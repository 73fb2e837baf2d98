/*
 * Hooks BrandModelFragment into ButterKnife: bind returns a BrandModelFragment_ViewBinding built
 * from the target, finder and source.
 */
package com.selraren.usedcar.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandModelFragment_ViewBinder implements ViewBinder<BrandModelFragment> {
  @Override public Unbinder bind(Finder finder, final BrandModelFragment target, Object source) {
    return new BrandModelFragment_ViewBinding<>(target, finder, source);
  }
}
