package com.selraren.usedcar.fragment;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarKiloCustomFragment_ViewBinder implements ViewBinder<CarKiloCustomFragment> {
  @Override public Unbinder bind(Finder finder, CarKiloCustomFragment target, Object source) {
    // Resources and theme come from the source's context, for the bound colours and drawables.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new CarKiloCustomFragment_ViewBinding<>(target, finder, source, res, theme);
  }
}
