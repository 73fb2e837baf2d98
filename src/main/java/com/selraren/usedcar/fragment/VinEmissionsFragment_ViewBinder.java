/*
 * Butter Knife's entry point for VinEmissionsFragment: bind creates the matching ViewBinding,
 * which assigns the view fields and is returned as the Unbinder.
 */
package com.selraren.usedcar.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class VinEmissionsFragment_ViewBinder implements ViewBinder<VinEmissionsFragment> {
  @Override
  public Unbinder bind(Finder finder, VinEmissionsFragment target, Object source) {
    return new VinEmissionsFragment_ViewBinding<>(target, finder, source);
  }
}
