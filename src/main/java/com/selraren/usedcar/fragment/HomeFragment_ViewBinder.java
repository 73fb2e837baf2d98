/*
 * Provides HomeFragment's ButterKnife ViewBinder, whose bind method builds a
 * HomeFragment_ViewBinding that looks up the views at once and is returned as the Unbinder.
 */
package com.selraren.usedcar.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override public Unbinder bind(final Finder finder, final HomeFragment target, Object source) {
    return new HomeFragment_ViewBinding<>(target, finder, source);
  }
}
