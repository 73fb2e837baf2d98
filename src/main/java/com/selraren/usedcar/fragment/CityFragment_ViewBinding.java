/*
 * Binds a CityFragment's views to its fields and attaches the back click handler, then undoes both
 * on unbind. The constructor does every lookup at once, so a missing or wrongly typed view fails
 * right there. unbind must run only once. After it, the target holds no view references and the
 * clickable layout no longer refers to the target.
 */
package com.selraren.usedcar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CityFragment_ViewBinding<T extends CityFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the back-button layout.
   */
  private View view2131493704;

  public CityFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGuangZhou = finder.findRequiredViewAsType(source, R.id.tv_guangzhou, "field 'tvGuangZhou'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back_layout, "method 'goBack'");
    view2131493704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvGuangZhou = null;

    view2131493704.setOnClickListener(null);
    view2131493704 = null;

    this.target = null;
  }
}
