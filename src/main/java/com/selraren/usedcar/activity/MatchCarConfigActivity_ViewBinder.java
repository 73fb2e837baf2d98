/*
 * Butter Knife entry point for MatchCarConfigActivity: bind passes the target, finder and source
 * to MatchCarConfigActivity_ViewBinding, which does all the view lookups.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MatchCarConfigActivity_ViewBinder implements ViewBinder<MatchCarConfigActivity> {
  @Override
  public Unbinder bind(Finder finder, MatchCarConfigActivity target, Object source) {
    return new MatchCarConfigActivity_ViewBinding<>(target, finder, source);
  }
}
