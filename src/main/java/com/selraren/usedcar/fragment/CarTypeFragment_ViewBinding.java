/*
 * Wires a CarTypeFragment to its layout: three view fields, a debounced click on iv_back_layout
 * that calls goBack, and the black color resolved through res and theme. unbind clears the view
 * fields, removes the click listener and drops the target.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.selraren.usedcar.R;

public class CarTypeFragment_ViewBinding<T extends CarTypeFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the listener, since the fragment keeps no field for this view.
   */
  private View ivBackLayout;

  public CarTypeFragment_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    this.target = target;

    View view;
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvModel = finder.findRequiredViewAsType(source, R.id.lv_model, "field 'lvModel'", ListView.class);
    view = finder.findRequiredView(source, R.id.iv_back_layout, "method 'goBack'");
    ivBackLayout = view;
    // The listener captures target, so it must be removed in unbind or the view keeps the fragment
    // reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // colorBlack is an int, so unbind has nothing to clear for it.
    target.colorBlack = Utils.getColor(res, theme, R.color.black);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lvModel = null;

    ivBackLayout.setOnClickListener(null);
    ivBackLayout = null;

    this.target = null;
  }
}
