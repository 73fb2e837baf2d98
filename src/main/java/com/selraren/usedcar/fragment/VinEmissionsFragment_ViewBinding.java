/*
 * Assigns the fragment's three @BindView fields by id from the given source and clears them again
 * on unbind. The constructor keeps the target so that unbind can null those same fields later; a
 * binding can be unbound once.
 */
package com.selraren.usedcar.fragment;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

// Generated code from Butter Knife. Do not modify!
public class VinEmissionsFragment_ViewBinding<T extends VinEmissionsFragment> implements Unbinder {
  protected T target;

  public VinEmissionsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: the string names the field in the error raised when the view is
    // absent or of another type.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCarCountry = finder.findRequiredViewAsType(source, R.id.lv_car_country, "field 'lvCarCountry'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the fragment's references to the bound views.
    target.ivBack = null;
    target.tvTitle = null;
    target.lvCarCountry = null;

    this.target = null;
  }
}
