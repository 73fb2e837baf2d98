/*
 * Lets ButterKnife bind a UserActivity by building a UserActivity_ViewBinding from the finder and
 * the view source.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserActivity_ViewBinder implements ViewBinder<UserActivity> {
  @Override public Unbinder bind(Finder finder, UserActivity target, Object source) {
    return new UserActivity_ViewBinding<>(target, finder, source);
  }
}
