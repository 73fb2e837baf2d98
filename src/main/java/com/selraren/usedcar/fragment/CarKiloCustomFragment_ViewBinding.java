/*
 * Connects CarKiloCustomFragment to its layout. It looks up the header views and both KiloPiker
 * pickers, wires the confirm text to checkout and the back layout to goback, and loads the blue
 * colour. The two clicked views are kept in fields so unbind can detach their listeners. unbind
 * clears target and throws on a second call, so it must run at most once.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.selraren.usedcar.R;
import com.selraren.usedcar.widget.KiloPiker;

public class CarKiloCustomFragment_ViewBinding<T extends CarKiloCustomFragment> implements Unbinder {
  protected T target;

  private View view2131493708;

  private View view2131493704;

  public CarKiloCustomFragment_ViewBinding(final T target, Finder finder, Object source, Resources res,
      Resources.Theme theme) {
    this.target = target;

    View view;
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_more is both the tvMore field and a click source. It is fetched once as a plain View and
    // then cast, so the field and the listener share one instance.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'checkout'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131493708 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not run
    // checkout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkout();
      }
    });
    target.npKilo_1 = finder.findRequiredViewAsType(source, R.id.np_kilo_1, "field 'npKilo_1'", KiloPiker.class);
    target.npKilo_2 = finder.findRequiredViewAsType(source, R.id.np_kilo_2, "field 'npKilo_2'", KiloPiker.class);
    // iv_back_layout has no field in the fragment; only its listener is bound, and the view is
    // kept solely so unbind can reach it.
    view = finder.findRequiredView(source, R.id.iv_back_layout, "method 'goback'");
    view2131493704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback();
      }
    });
    target.colorBlue = Utils.getColor(res, theme, R.color.blue);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.npKilo_1 = null;
    target.npKilo_2 = null;

    // The anonymous listeners hold the fragment, so they are detached before the view references
    // are dropped.
    view2131493708.setOnClickListener(null);
    view2131493708 = null;
    view2131493704.setOnClickListener(null);
    view2131493704 = null;

    this.target = null;
  }
}
