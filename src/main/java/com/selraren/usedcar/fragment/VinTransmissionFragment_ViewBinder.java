/*
 * Butter Knife's entry point for VinTransmissionFragment: bind creates the matching ViewBinding,
 * which assigns the view fields and is returned as the Unbinder.
 */
package com.selraren.usedcar.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class VinTransmissionFragment_ViewBinder implements ViewBinder<VinTransmissionFragment> {
  @Override
  public Unbinder bind(Finder finder, VinTransmissionFragment target, Object source) {
    return new VinTransmissionFragment_ViewBinding<>(target, finder, source);
  }
}
