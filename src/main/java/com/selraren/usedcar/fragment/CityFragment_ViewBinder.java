/*
 * Provides CityFragment's ButterKnife ViewBinder, whose bind method builds a
 * CityFragment_ViewBinding that looks up the views at once and is returned as the Unbinder.
 */
package com.selraren.usedcar.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityFragment_ViewBinder implements ViewBinder<CityFragment> {
  @Override public Unbinder bind(final Finder finder, final CityFragment target, Object source) {
    return new CityFragment_ViewBinding<>(target, finder, source);
  }
}
