/*
 * Wires a BrandModelFragment to its inflated views. The constructor looks up the back icon, the
 * title and the model list and stores them in the fragment's fields. It also routes clicks on the
 * back layout to the fragment's goback(). unbind() undoes this by clearing those fields and the
 * click listener, and it may be called only once.
 */
package com.selraren.usedcar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class BrandModelFragment_ViewBinding<T extends BrandModelFragment> implements Unbinder {
  protected T target;

  private View ivBackLayout;

  public BrandModelFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvModel = finder.findRequiredViewAsType(source, R.id.lv_model_list, "field 'lvModel'", ListView.class);
    view = finder.findRequiredView(source, R.id.iv_back_layout, "method 'goback'");
    ivBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call fails here instead of
    // dereferencing a cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lvModel = null;

    // Removing the listener first stops a late click from calling goback() on a fragment whose
    // views were already cleared.
    ivBackLayout.setOnClickListener(null);
    ivBackLayout = null;

    this.target = null;
  }
}
