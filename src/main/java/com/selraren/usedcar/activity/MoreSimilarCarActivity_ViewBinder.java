/*
 * Gives ButterKnife a factory that builds the MoreSimilarCarActivity binding for a target and view
 * source and returns its Unbinder.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreSimilarCarActivity_ViewBinder implements ViewBinder<MoreSimilarCarActivity> {
  @Override public Unbinder bind(Finder finder, MoreSimilarCarActivity target, Object source) {
    return new MoreSimilarCarActivity_ViewBinding<>(target, finder, source);
  }
}
