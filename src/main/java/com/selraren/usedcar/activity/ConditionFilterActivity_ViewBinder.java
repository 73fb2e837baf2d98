/*
 * Supplies Butter Knife's bind step for ConditionFilterActivity, constructing a
 * ConditionFilterActivity_ViewBinding that is returned as the Unbinder.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConditionFilterActivity_ViewBinder implements ViewBinder<ConditionFilterActivity> {
  @Override
  public Unbinder bind(Finder finder, ConditionFilterActivity target, Object source) {
    return new ConditionFilterActivity_ViewBinding<>(target, finder, source);
  }
}
