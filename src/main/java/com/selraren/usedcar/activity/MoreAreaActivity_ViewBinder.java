/*
 * Gives ButterKnife a factory that builds the MoreAreaActivity binding for a target and view
 * source and returns its Unbinder.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreAreaActivity_ViewBinder implements ViewBinder<MoreAreaActivity> {
  @Override public Unbinder bind(Finder finder, MoreAreaActivity target, Object source) {
    return new MoreAreaActivity_ViewBinding<>(target, finder, source);
  }
}
