/*
 * Fills the two ImageView and three TextView fields of a SubCarSourceAdapter.ViewHolder from a row
 * view when constructed, and nulls them in unbind. Each findRequiredViewAsType call looks up an id
 * on the source and casts the result to the field's type. The description string names the field
 * if the view is missing. unbind can run once, because target is cleared at its end.
 */
package com.selraren.usedcar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class SubCarSourceAdapter$ViewHolder_ViewBinding<T extends SubCarSourceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SubCarSourceAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivSubSrcImage = finder.findRequiredViewAsType(source, R.id.iv_car_image, "field 'ivSubSrcImage'", ImageView.class);
    target.ivSubSrcDeal = finder.findRequiredViewAsType(source, R.id.iv_car_deal, "field 'ivSubSrcDeal'", ImageView.class);
    target.tvSubSrcName = finder.findRequiredViewAsType(source, R.id.tv_sub_source_name, "field 'tvSubSrcName'", TextView.class);
    target.tvSubSrcDetail = finder.findRequiredViewAsType(source, R.id.tv_sub_source_detail, "field 'tvSubSrcDetail'", TextView.class);
    target.tvSubSrcPrice = finder.findRequiredViewAsType(source, R.id.tv_sub_source_price, "field 'tvSubSrcPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise silently clear nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSubSrcImage = null;
    target.ivSubSrcDeal = null;
    target.tvSubSrcName = null;
    target.tvSubSrcDetail = null;
    target.tvSubSrcPrice = null;

    // Clearing target marks the binding as used up for the guard above.
    this.target = null;
  }
}
