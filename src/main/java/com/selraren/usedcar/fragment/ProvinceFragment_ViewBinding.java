/*
 * Looks up the five views that ProvinceFragment uses, each by id and required type, and stores
 * them in its fields. unbind clears them again.
 */
package com.selraren.usedcar.fragment;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;
import com.selraren.usedcar.widget.LetterBar;

public class ProvinceFragment_ViewBinding<T extends ProvinceFragment> implements Unbinder {
  protected T target;

  public ProvinceFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The city list is found under the id lv_brands.
    target.lvCity = finder.findRequiredViewAsType(source, R.id.lv_brands, "field 'lvCity'", ListView.class);
    target.letterBar = finder.findRequiredViewAsType(source, R.id.letterBar, "field 'letterBar'", LetterBar.class);
    target.tvDialog = finder.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is set to null at the end. After unbind, the
    // fragment's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lvCity = null;
    target.letterBar = null;
    target.tvDialog = null;

    this.target = null;
  }
}
