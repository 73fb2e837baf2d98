/*
 * Connects CustomYearFragment's annotated fields, click methods and color to its layout, and
 * reverses the view part on unbind. The constructor fills the views, attaches the confirm and back
 * handlers and resolves colorBlue from the given resources and theme. unbind clears the view
 * fields and both listeners but leaves the color, which is a plain int.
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

public class CustomYearFragment_ViewBinding<T extends CustomYearFragment> implements Unbinder {
  protected T target;

  private View view2131493708;

  private View view2131493704;

  public CustomYearFragment_ViewBinding(final T target, Finder finder, Object source, Resources res,
      Resources.Theme theme) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The confirm view is looked up once and serves both as the tvMore field and as the click
    // source, so the field and the listener refer to the same view.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'checkout'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131493708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkout();
      }
    });
    target.npYear_1 = finder.findRequiredViewAsType(source, R.id.np_year_1, "field 'npYear_1'", KiloPiker.class);
    target.npYear_2 = finder.findRequiredViewAsType(source, R.id.np_year_2, "field 'npYear_2'", KiloPiker.class);
    view = finder.findRequiredView(source, R.id.iv_back_layout, "method 'goback'");
    view2131493704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goback();
      }
    });
    // Resolved with both the resources and the theme passed to the constructor.
    target.colorBlue = Utils.getColor(res, theme, R.color.blue);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind is caught here, because the first call nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivBack = null;
    target.tvMore = null;
    target.npYear_1 = null;
    target.npYear_2 = null;

    // Removing the listeners drops the views' references to the anonymous handlers, which capture
    // target.
    view2131493708.setOnClickListener(null);
    view2131493708 = null;
    view2131493704.setOnClickListener(null);
    view2131493704 = null;

    this.target = null;
  }
}
