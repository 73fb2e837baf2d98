/*
 * Supplies the Butter Knife ViewBinder for AboutActivity. It takes Resources from the source's
 * Context and passes them to AboutActivity_ViewBinding, which reads a string resource while
 * binding.
 */
package com.selraren.usedcar.activity;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new AboutActivity_ViewBinding<>(target, finder, source, res);
  }
}
