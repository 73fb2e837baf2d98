/*
 * Looks up the six views of a ParseVinModelMatchAdapter.ViewHolder by id through the Finder,
 * stores them in the holder, and nulls them on unbind. Each lookup is required and typed, so a
 * layout that lacks one of these ids, or holds another view class at one, fails when the row is
 * bound.
 */
package com.selraren.usedcar.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class ParseVinModelMatchAdapter$ViewHolder_ViewBinding<T extends ParseVinModelMatchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ParseVinModelMatchAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.parseVinLayout = finder.findRequiredViewAsType(source, R.id.parse_vin_layout, "field 'parseVinLayout'", LinearLayout.class);
    target.tvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.mTvCatalog = finder.findRequiredViewAsType(source, R.id.tv_catalog, "field 'mTvCatalog'", TextView.class);
    target.tvCarYear = finder.findRequiredViewAsType(source, R.id.tv_car_year, "field 'tvCarYear'", TextView.class);
    target.tvCarMSRP = finder.findRequiredViewAsType(source, R.id.tv_car_msrp, "field 'tvCarMSRP'", TextView.class);
    target.tvCarSetting = finder.findRequiredViewAsType(source, R.id.tv_car_setting, "field 'tvCarSetting'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parseVinLayout = null;
    target.tvCarName = null;
    target.mTvCatalog = null;
    target.tvCarYear = null;
    target.tvCarMSRP = null;
    target.tvCarSetting = null;

    this.target = null;
  }
}
