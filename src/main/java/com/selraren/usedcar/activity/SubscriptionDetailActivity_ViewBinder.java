/*
 * Hands ButterKnife a SubscriptionDetailActivity_ViewBinding for the given activity; that binding
 * does the view lookups.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscriptionDetailActivity_ViewBinder implements ViewBinder<SubscriptionDetailActivity> {
  @Override public Unbinder bind(Finder finder, SubscriptionDetailActivity target, Object source) {
    return new SubscriptionDetailActivity_ViewBinding<>(target, finder, source);
  }
}
