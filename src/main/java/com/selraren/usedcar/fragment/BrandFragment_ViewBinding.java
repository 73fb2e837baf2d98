/*
 * Assigns BrandFragment's five annotated view fields by id from the bound source, and clears them
 * again on unbind.
 */
package com.selraren.usedcar.fragment;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;
import com.selraren.usedcar.widget.LetterBar;

public class BrandFragment_ViewBinding<T extends BrandFragment> implements Unbinder {
  protected T target;

  public BrandFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type. So every
    // field is non-null once the constructor returns.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvBrands = finder.findRequiredViewAsType(source, R.id.lv_brands, "field 'lvBrands'", ListView.class);
    target.letterBar = finder.findRequiredViewAsType(source, R.id.letterBar, "field 'letterBar'", LetterBar.class);
    target.tvDialog = finder.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lvBrands = null;
    target.letterBar = null;
    target.tvDialog = null;

    // Dropping the reference marks the binding as cleared and stops it holding the fragment.
    this.target = null;
  }
}
