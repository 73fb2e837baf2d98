/*
 * Creates the binding object for a ParseVinModelActivity; the Unbinder it returns is what later
 * clears those views.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParseVinModelActivity_ViewBinder implements ViewBinder<ParseVinModelActivity> {
  @Override
  public Unbinder bind(Finder finder, ParseVinModelActivity target, Object source) {
    return new ParseVinModelActivity_ViewBinding<>(target, finder, source);
  }
}
