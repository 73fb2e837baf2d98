/*
 * Builds a HomeCarSrcFragment_ViewBinding for the target and returns it as the Unbinder the caller
 * must later release.
 */
package com.selraren.usedcar.activity.v120;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeCarSrcFragment_ViewBinder implements ViewBinder<HomeCarSrcFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeCarSrcFragment target, Object source) {
    return new HomeCarSrcFragment_ViewBinding<>(target, finder, source);
  }
}
