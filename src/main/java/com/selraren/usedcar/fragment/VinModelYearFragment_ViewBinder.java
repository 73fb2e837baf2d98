/*
 * Butter Knife's entry point for VinModelYearFragment: bind creates the matching ViewBinding,
 * which assigns the view fields and is returned as the Unbinder.
 */
package com.selraren.usedcar.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class VinModelYearFragment_ViewBinder implements ViewBinder<VinModelYearFragment> {
  @Override
  public Unbinder bind(Finder finder, VinModelYearFragment target, Object source) {
    return new VinModelYearFragment_ViewBinding<>(target, finder, source);
  }
}
