/*
 * Butter Knife calls this to bind a ParseVinBakActivity; the binding it returns does all the work.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParseVinBakActivity_ViewBinder implements ViewBinder<ParseVinBakActivity> {
    @Override
    public Unbinder bind(Finder finder, ParseVinBakActivity target, Object source) {
        // The Resources come from the source's context so that the binding can read string values
        // into the activity.
        Resources res = finder.getContext(source).getResources();
        return new ParseVinBakActivity_ViewBinding<>(target, finder, source, res);
    }
}
