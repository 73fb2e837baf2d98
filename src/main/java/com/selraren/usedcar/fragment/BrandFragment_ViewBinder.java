/*
 * Hooks BrandFragment into ButterKnife: bind creates a BrandFragment_ViewBinding that assigns the
 * fragment's view fields from source.
 */
package com.selraren.usedcar.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandFragment_ViewBinder implements ViewBinder<BrandFragment> {
  @Override public Unbinder bind(Finder finder, final BrandFragment target, Object source) {
    return new BrandFragment_ViewBinding<>(target, finder, source);
  }
}
