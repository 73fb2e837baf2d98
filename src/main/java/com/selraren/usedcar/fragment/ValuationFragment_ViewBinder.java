/*
 * Creates the ValuationFragment binding, first fetching Resources from the source's context so the
 * binding can load string arrays as well as views.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ValuationFragment_ViewBinder
          implements ViewBinder<ValuationFragment> {
    @Override public Unbinder bind(Finder finder, ValuationFragment target, Object source) {
        Resources res = finder.getContext(source).getResources();
        return new ValuationFragment_ViewBinding<>(target, finder, source, res);
    

}
}
