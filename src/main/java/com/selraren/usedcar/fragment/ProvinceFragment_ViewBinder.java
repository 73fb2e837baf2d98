/*
 * Creates a ProvinceFragment_ViewBinding for the target, passing the finder and source unchanged;
 * this fragment needs no resources.
 */
package com.selraren.usedcar.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProvinceFragment_ViewBinder implements ViewBinder<ProvinceFragment> {
  @Override public Unbinder bind(Finder finder, ProvinceFragment target, Object source) {
    return new ProvinceFragment_ViewBinding<>(target, finder, source);
  }
}
