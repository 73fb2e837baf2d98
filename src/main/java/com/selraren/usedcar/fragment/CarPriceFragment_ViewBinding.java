/*
 * Fills CarPriceFragment's header views and list from the layout, and copies the car_price array
 * from resources into carPrices. unbind clears the three view fields and the target but leaves
 * carPrices set. A second unbind throws.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CarPriceFragment_ViewBinding<T extends CarPriceFragment> implements Unbinder {
  protected T target;

  public CarPriceFragment_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCarCountry = finder.findRequiredViewAsType(source, R.id.lv_car_country, "field 'lvCarCountry'",
        ListView.class);
    target.carPrices = res.getStringArray(R.array.car_price);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lvCarCountry = null;

    this.target = null;
  }
}
