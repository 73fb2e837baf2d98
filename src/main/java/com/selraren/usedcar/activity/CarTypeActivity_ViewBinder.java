package com.selraren.usedcar.activity;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarTypeActivity_ViewBinder implements ViewBinder<CarTypeActivity> {
  @Override public Unbinder bind(Finder finder, CarTypeActivity target, Object source) {
    // Resources and theme come from the source's context, for the bound colours and drawables.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new CarTypeActivity_ViewBinding<>(target, finder, source, res, theme);
  }
}
