/*
 * Connects LoginOldActivity to ButterKnife's binder: bind only builds a
 * LoginOldActivity_ViewBinding, which fills the fields and serves as the Unbinder.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class LoginOldActivity_ViewBinder implements ViewBinder<LoginOldActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginOldActivity target, Object source) {
    return new LoginOldActivity_ViewBinding<>(target, finder, source);
  }
}
