/*
 * Creates the binding object for a PhotoBrowseActiviy; the Unbinder it returns later clears the
 * bound views.
 */
package com.selraren.usedcar.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoBrowseActiviy_ViewBinder implements ViewBinder<PhotoBrowseActiviy> {
  @Override
  public Unbinder bind(Finder finder, PhotoBrowseActiviy target, Object source) {
    return new PhotoBrowseActiviy_ViewBinding<>(target, finder, source);
  }
}
