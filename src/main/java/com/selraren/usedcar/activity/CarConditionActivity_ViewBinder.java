/*
 * Reads the Resources of the source's context and passes them with the target to
 * CarConditionActivity_ViewBinding, which needs them to load string arrays.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarConditionActivity_ViewBinder implements ViewBinder<CarConditionActivity> {
  @Override public Unbinder bind(Finder finder, CarConditionActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new CarConditionActivity_ViewBinding<>(target, finder, source, res);
  }
}
