/*
 * Attaches CarKiloFragment to its layout. It finds the header views, the custom-range row and the
 * list, wires the row's click to selectCustomKilo, and loads car_kilos from resources. unbind
 * clears the view fields and the row's listener but leaves carKilos set.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CarKiloFragment_ViewBinding<T extends CarKiloFragment> implements Unbinder {
  protected T target;

  private View view2131493502;

  public CarKiloFragment_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rl_kilo_custom is both a field and a click source. It is looked up once as a View and cast
    // for the field, and the same instance receives the listener.
    view = finder.findRequiredView(source, R.id.rl_kilo_custom, "field 'rlKiloCustom' and method 'selectCustomKilo'");
    target.rlKiloCustom = finder.castView(view, R.id.rl_kilo_custom, "field 'rlKiloCustom'", RelativeLayout.class);
    view2131493502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCustomKilo();
      }
    });
    target.lvCarKilo = finder.findRequiredViewAsType(source, R.id.lv_car_kilo, "field 'lvCarKilo'", ListView.class);
    target.carKilos = res.getStringArray(R.array.car_kilos);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.rlKiloCustom = null;
    target.lvCarKilo = null;

    // The row's listener holds the fragment, so it is detached before the view reference is
    // dropped.
    view2131493502.setOnClickListener(null);
    view2131493502 = null;

    this.target = null;
  }
}
