/*
 * Puts the similar-car ListView from the source into the activity's field at construction and
 * clears it on unbind, which can succeed only once per binding.
 */
package com.selraren.usedcar.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

/**
 * Binds the similar-car list; the screen has no click bindings.
 */
public class MoreSimilarCarActivity_ViewBinding<T extends MoreSimilarCarActivity> implements Unbinder {
  protected T target;

  public MoreSimilarCarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvMoreSimilarCar = finder.findRequiredViewAsType(source, R.id.lv_more_similar_car, "field 'lvMoreSimilarCar'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMoreSimilarCar = null;

    this.target = null;
  }
}
