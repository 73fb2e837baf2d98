/*
 * Looks up CarModelFragment's back arrow, title and brand list in the layout, and resolves the
 * black colour with the given theme. unbind nulls the three view fields and the target, and throws
 * if called again. colorBlack keeps its value after unbind.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.selraren.usedcar.R;

public class CarModelFragment_ViewBinding<T extends CarModelFragment> implements Unbinder {
  protected T target;

  public CarModelFragment_ViewBinding(T target, Finder finder, Object source, Resources res,
      Resources.Theme theme) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvModel = finder.findRequiredViewAsType(source, R.id.lv_model, "field 'lvModel'", ListView.class);
    target.colorBlack = Utils.getColor(res, theme, R.color.black);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lvModel = null;

    this.target = null;
  }
}
