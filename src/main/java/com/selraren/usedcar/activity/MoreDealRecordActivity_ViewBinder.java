/*
 * Gives ButterKnife a factory that builds the MoreDealRecordActivity binding for a target and view
 * source and returns its Unbinder.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreDealRecordActivity_ViewBinder implements ViewBinder<MoreDealRecordActivity> {
  @Override public Unbinder bind(Finder finder, MoreDealRecordActivity target, Object source) {
    return new MoreDealRecordActivity_ViewBinding<>(target, finder, source);
  }
}
