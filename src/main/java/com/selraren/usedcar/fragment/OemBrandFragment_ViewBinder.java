/*
 * Reads the Resources from the source's context and passes them, together with the target, finder
 * and source, to OemBrandFragment_ViewBinding, which needs them to load the format string.
 */
package com.selraren.usedcar.fragment;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OemBrandFragment_ViewBinder implements ViewBinder<OemBrandFragment> {
  @Override public Unbinder bind(Finder finder, OemBrandFragment target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new OemBrandFragment_ViewBinding<>(target, finder, source, res);
  }
}
