/*
 * Creates a NewCarQuoteActivity_ViewBinding for the target, whose constructor does all the view
 * lookups, and returns it as the Unbinder.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewCarQuoteActivity_ViewBinder implements ViewBinder<NewCarQuoteActivity> {
  @Override
  public Unbinder bind(Finder finder, NewCarQuoteActivity target, Object source) {
    return new NewCarQuoteActivity_ViewBinding<>(target, finder, source);
  }
}
