/*
 * Hands ButterKnife a SubscriptionCarActivity_ViewBinding for the given activity, and that
 * binding's constructor does the actual view lookups.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscriptionCarActivity_ViewBinder implements ViewBinder<SubscriptionCarActivity> {
  @Override public Unbinder bind(Finder finder, SubscriptionCarActivity target, Object source) {
    return new SubscriptionCarActivity_ViewBinding<>(target, finder, source);
  }
}
