/*
 * Finds the list, back icon and title views in the source, stores them in the fragment, and loads
 * its format string from resources.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class OemBrandFragment_ViewBinding<T extends OemBrandFragment> implements Unbinder {
  protected T target;

  public OemBrandFragment_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // Each lookup fails if the id is missing or if the view has a different type.
    target.lvOEM = finder.findRequiredViewAsType(source, R.id.lv_oem, "field 'lvOEM'", ListView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

    target.oemFormat = res.getString(R.string.fragment_oem_brand_name);
  }

  @Override
  public void unbind() {
    // Only the three views are cleared, so oemFormat stays set. A second call throws, because
    // target has already been set to null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvOEM = null;
    target.ivBack = null;
    target.tvTitle = null;

    this.target = null;
  }
}
