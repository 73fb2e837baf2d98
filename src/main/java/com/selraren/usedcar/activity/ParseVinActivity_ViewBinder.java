package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that wires the VIN parse result screen.
 */
public final class ParseVinActivity_ViewBinder implements ViewBinder<ParseVinActivity> {
  @Override public Unbinder bind(Finder finder, ParseVinActivity target, Object source) {
    return new ParseVinActivity_ViewBinding<>(target, finder, source);
  }
}
