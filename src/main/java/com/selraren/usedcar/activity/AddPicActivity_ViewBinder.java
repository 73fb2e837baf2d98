/*
 * Supplies Butter Knife with the binder for AddPicActivity, creating an AddPicActivity_ViewBinding
 * that binds its views and click handlers.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddPicActivity_ViewBinder implements ViewBinder<AddPicActivity> {
  @Override public Unbinder bind(Finder finder, AddPicActivity target, Object source) {
    return new AddPicActivity_ViewBinding<>(target, finder, source);
  }
}
