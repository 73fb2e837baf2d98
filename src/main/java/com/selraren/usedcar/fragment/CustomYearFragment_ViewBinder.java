package com.selraren.usedcar.fragment;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomYearFragment_ViewBinder implements ViewBinder<CustomYearFragment> {
  @Override public Unbinder bind(Finder finder, CustomYearFragment target, Object source) {
    // Resources and theme come from the source's context, for the bound colours and drawables.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new CustomYearFragment_ViewBinding<>(target, finder, source, res, theme);
  }
}
