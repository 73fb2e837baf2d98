/*
 * Butter Knife binder: bind passes the target, finder and source to
 * NewCarQuoteDetailActivity_ViewBinding and returns it as the Unbinder.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewCarQuoteDetailActivity_ViewBinder implements ViewBinder<NewCarQuoteDetailActivity> {
  @Override public Unbinder bind(Finder finder, NewCarQuoteDetailActivity target, Object source) {
    return new NewCarQuoteDetailActivity_ViewBinding<>(target, finder, source);
  }
}
