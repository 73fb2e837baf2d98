/*
 * Fills the six view fields of a ParseVinMatchAdapter.ViewHolder from a row view, and clears them
 * again on unbind. The constructor looks up each view by id through the Finder and casts it to the
 * declared class, so a layout missing an id, or holding another view type there, fails at bind
 * time. unbind nulls the same fields and then drops its own reference to the holder.
 */
package com.selraren.usedcar.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class ParseVinMatchAdapter$ViewHolder_ViewBinding<T extends ParseVinMatchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ParseVinMatchAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mMatchLayout = finder.findRequiredViewAsType(source, R.id.match_layout, "field 'mMatchLayout'", RelativeLayout.class);
    target.cbMatchCarCheck = finder.findRequiredViewAsType(source, R.id.cb_match_car_check, "field 'cbMatchCarCheck'", CheckBox.class);
    target.tvMatchCarCarName = finder.findRequiredViewAsType(source, R.id.tv_match_car_name, "field 'tvMatchCarCarName'", TextView.class);
    target.tvMatchCarCarDetail = finder.findRequiredViewAsType(source, R.id.tv_match_car_detail, "field 'tvMatchCarCarDetail'", TextView.class);
    target.tvMatchCarPrice = finder.findRequiredViewAsType(source, R.id.tv_match_car_price, "field 'tvMatchCarPrice'", TextView.class);
    target.btnMatchCarConfig = finder.findRequiredViewAsType(source, R.id.btn_match_car_config, "field 'btnMatchCarConfig'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws here. unbind can succeed only
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMatchLayout = null;
    target.cbMatchCarCheck = null;
    target.tvMatchCarCarName = null;
    target.tvMatchCarCarDetail = null;
    target.tvMatchCarPrice = null;
    target.btnMatchCarConfig = null;

    this.target = null;
  }
}
