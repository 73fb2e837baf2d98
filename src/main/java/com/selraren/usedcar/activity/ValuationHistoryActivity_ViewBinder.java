/*
 * Hands ButterKnife a new ValuationHistoryActivity_ViewBinding built from the target activity, the
 * finder and the source, as the ViewBinder contract requires.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ValuationHistoryActivity_ViewBinder implements ViewBinder<ValuationHistoryActivity> {
  @Override public Unbinder bind(Finder finder, ValuationHistoryActivity target, Object source) {
    return new ValuationHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
