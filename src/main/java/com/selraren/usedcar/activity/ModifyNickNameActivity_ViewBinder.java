/*
 * Gives ButterKnife a factory that builds the ModifyNickNameActivity binding for a target and view
 * source and returns its Unbinder for later cleanup.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyNickNameActivity_ViewBinder implements ViewBinder<ModifyNickNameActivity> {
  @Override public Unbinder bind(Finder finder, ModifyNickNameActivity target, Object source) {
    return new ModifyNickNameActivity_ViewBinding<>(target, finder, source);
  }
}
