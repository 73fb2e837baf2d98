/*
 * Gives Butter Knife the binder for CollectionSelledCarAdapter.ViewHolder: bind creates the view
 * binding, which fills the holder's fields from source and later clears them.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionSelledCarAdapter$ViewHolder_ViewBinder
  implements ViewBinder<CollectionSelledCarAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CollectionSelledCarAdapter.ViewHolder target, Object source) {
    return new CollectionSelledCarAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
