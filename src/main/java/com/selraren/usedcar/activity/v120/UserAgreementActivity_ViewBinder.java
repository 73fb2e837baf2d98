/*
 * Creates a UserAgreementActivity_ViewBinding, which binds the target's views at once, and returns
 * it as the Unbinder that releases them later.
 */
package com.selraren.usedcar.activity.v120;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserAgreementActivity_ViewBinder implements ViewBinder<UserAgreementActivity> {
  @Override
  public Unbinder bind(Finder finder, UserAgreementActivity target, Object source) {
    return new UserAgreementActivity_ViewBinding<>(target, finder, source);
  }
}
