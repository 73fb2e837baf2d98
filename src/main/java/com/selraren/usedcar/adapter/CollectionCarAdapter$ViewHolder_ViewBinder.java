/*
 * Hands Butter Knife a way to bind CollectionCarAdapter.ViewHolder: bind creates the view binding,
 * which fills the holder's fields from source and acts as its Unbinder.
 */
package com.selraren.usedcar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionCarAdapter$ViewHolder_ViewBinder
  implements ViewBinder<CollectionCarAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CollectionCarAdapter.ViewHolder target, Object source) {
    return new CollectionCarAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
