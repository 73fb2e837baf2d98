/*
 * Binds NewCarMarketActivity by reading Resources from the source's context and handing the
 * target, finder, source and resources to NewCarMarketActivity_ViewBinding, which it returns as
 * the Unbinder.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class NewCarMarketActivity_ViewBinder implements ViewBinder<NewCarMarketActivity> {
  @Override
  public Unbinder bind(Finder finder, NewCarMarketActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new NewCarMarketActivity_ViewBinding<>(target, finder, source, res);
  }
}
