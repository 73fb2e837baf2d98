/*
 * Wires a BrandModelTypeFragment to its inflated views. The constructor looks up the expandable
 * trim list, the back icon and the title and stores them in the fragment's fields. It also routes
 * clicks on the back layout to goback(). unbind() clears those fields and the listener, and a
 * second call throws.
 */
package com.selraren.usedcar.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class BrandModelTypeFragment_ViewBinding<T extends BrandModelTypeFragment> implements Unbinder {
  protected T target;

  private View ivBackLayout;

  public BrandModelTypeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.elvModelType = finder.findRequiredViewAsType(source, R.id.elv_model_type, "field 'elvModelType'", ExpandableListView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    // A null target shows the bindings were already cleared, so repeated unbinding is rejected
    // rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.elvModelType = null;
    target.ivBack = null;
    target.tvTitle = null;

    // The listener is detached before the reference is dropped so a pending click cannot reach the
    // fragment after its views are gone.
    ivBackLayout.setOnClickListener(null);
    ivBackLayout = null;

    this.target = null;
  }
}
