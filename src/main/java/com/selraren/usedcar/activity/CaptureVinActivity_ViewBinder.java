/*
 * Supplies Butter Knife with the binder for CaptureVinActivity. It takes Resources from the
 * source's Context because CaptureVinActivity_ViewBinding reads two prompt strings while binding.
 */
package com.selraren.usedcar.activity;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CaptureVinActivity_ViewBinder implements ViewBinder<CaptureVinActivity> {
  @Override public Unbinder bind(Finder finder, CaptureVinActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new CaptureVinActivity_ViewBinding<>(target, finder, source, res);
  }
}
