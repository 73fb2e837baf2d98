/*
 * Butter Knife entry point for ConditionFilterBackActivity: bind constructs the matching
 * ViewBinding, whose constructor does every lookup, and returns it as the Unbinder.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConditionFilterBackActivity_ViewBinder implements ViewBinder<ConditionFilterBackActivity> {
  @Override
  public Unbinder bind(Finder finder, ConditionFilterBackActivity target, Object source) {
    return new ConditionFilterBackActivity_ViewBinding<>(target, finder, source);
  }
}
