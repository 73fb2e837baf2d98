/*
 * Entry point ButterKnife uses to bind a VINFragment: it builds a VINFragment_ViewBinding, which
 * does the lookups and serves as the Unbinder.
 */
package com.selraren.usedcar.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VINFragment_ViewBinder
          implements ViewBinder<VINFragment> {
    @Override public Unbinder bind(Finder finder, VINFragment target, Object source) {
        return new VINFragment_ViewBinding<>(target, finder, source);
    

}
}
