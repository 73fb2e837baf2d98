/*
 * Supplies Butter Knife with the binder for AddSubcriptionActivity, creating an
 * AddSubcriptionActivity_ViewBinding without Resources because that binding reads no resource
 * values.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddSubcriptionActivity_ViewBinder implements ViewBinder<AddSubcriptionActivity> {
  @Override public Unbinder bind(Finder finder, AddSubcriptionActivity target, Object source) {
    return new AddSubcriptionActivity_ViewBinding<>(target, finder, source);
  }
}
