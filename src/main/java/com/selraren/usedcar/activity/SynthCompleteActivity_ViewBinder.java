/*
 * Gives ButterKnife a SynthCompleteActivity_ViewBinding that attaches an activity's views and
 * click handlers.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SynthCompleteActivity_ViewBinder implements ViewBinder<SynthCompleteActivity> {
  @Override public Unbinder bind(Finder finder, SynthCompleteActivity target, Object source) {
    return new SynthCompleteActivity_ViewBinding<>(target, finder, source);
  }
}
