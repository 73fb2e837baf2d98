/*
 * Connects ValuationFragment's fields and click methods to its layout and loads two string arrays
 * from resources into it. The constructor finds each view by id, casts it and writes it into the
 * target. It gives nine views click listeners that forward to next, the six select methods, clear
 * and toggle. The Resources argument, supplied by the binder, is used only for car_color and
 * car_color_id. unbind nulls the view fields, removes the listeners and drops the target, so each
 * binding can be released only once.
 */
package com.selraren.usedcar.fragment;

import android.content.res.Resources;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class ValuationFragment_ViewBinding<T extends ValuationFragment> implements Unbinder {
  /**
   * Null after unbind, which is the signal that the bindings are already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can detach its listener; btn_clear and iv_back_layout
   * are stored only here because the fragment has no field for them.
   */
  private View btnValuationView;
  private View rlCarCategoryView;
  private View rlCarTimeView;
  private View rlCarAddressView;
  private View rlCarKiloView;
  private View rlCarColorView;
  private View rlCarCondClassView;
  private View btnClearView;
  private View ivBackLayoutView;

  public ValuationFragment_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // the layout and the field types must agree.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // For views with both a field and a click method, the view is found once and then cast, so the
    // same instance fills the field and gets the listener.
    view = finder.findRequiredView(source, R.id.btn_valuation, "field 'btnValuation' and method 'next'");
    target.btnValuation = finder.castView(view, R.id.btn_valuation, "field 'btnValuation'", Button.class);
    btnValuationView = view;
    // DebouncingOnClickListener ignores a second click that comes quickly after the first, so a
    // double tap calls next only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.next();
      }
    });
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rlRight = finder.findRequiredViewAsType(source, R.id.rl_cond_right, "field 'rlRight'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_car_category, "field 'rlCarCategory' and method 'selectCarCategory'");
    target.rlCarCategory = finder.castView(view, R.id.rl_car_category, "field 'rlCarCategory'", RelativeLayout.class);
    rlCarCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.selectCarCategory();
      }
    });
    // The type, date, addr, kilo and color value views are bound as EditText, while
    // tv_val_car_class is a TextView; changing a view's type in the layout requires changing the
    // class here.
    target.tvValCarType = finder.findRequiredViewAsType(source, R.id.tv_val_car_type, "field 'tvValCarType'", EditText.class);
    view = finder.findRequiredView(source, R.id.rl_car_time, "field 'rlCarTime' and method 'selectCarTime'");
    target.rlCarTime = finder.castView(view, R.id.rl_car_time, "field 'rlCarTime'", RelativeLayout.class);
    rlCarTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.selectCarTime();
      }
    });
    target.tvValCarDate = finder.findRequiredViewAsType(source, R.id.tv_val_car_date, "field 'tvValCarDate'", EditText.class);
    view = finder.findRequiredView(source, R.id.rl_car_address, "field 'rlCarAddress' and method 'selectCarAddress'");
    target.rlCarAddress = finder.castView(view, R.id.rl_car_address, "field 'rlCarAddress'", RelativeLayout.class);
    rlCarAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.selectCarAddress();
      }
    });
    target.tvValCarAddr = finder.findRequiredViewAsType(source, R.id.tv_val_car_addr, "field 'tvValCarAddr'", EditText.class);
    view = finder.findRequiredView(source, R.id.rl_car_kilo, "field 'rlCarKilo' and method 'selectCarKilo'");
    target.rlCarKilo = finder.castView(view, R.id.rl_car_kilo, "field 'rlCarKilo'", RelativeLayout.class);
    rlCarKiloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.selectCarKilo();
      }
    });
    target.tvValCarKilo = finder.findRequiredViewAsType(source, R.id.tv_val_car_kilo, "field 'tvValCarKilo'", EditText.class);
    view = finder.findRequiredView(source, R.id.rl_car_color, "field 'rlCarColor' and method 'selectCarColor'");
    target.rlCarColor = finder.castView(view, R.id.rl_car_color, "field 'rlCarColor'", RelativeLayout.class);
    rlCarColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.selectCarColor();
      }
    });
    target.tvValCarColor = finder.findRequiredViewAsType(source, R.id.tv_val_car_color, "field 'tvValCarColor'", EditText.class);
    view = finder.findRequiredView(source, R.id.rl_car_cond_class, "field 'rlCarCondClass' and method 'selectCarClass'");
    target.rlCarCondClass = finder.castView(view, R.id.rl_car_cond_class, "field 'rlCarCondClass'", RelativeLayout.class);
    rlCarCondClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.selectCarClass();
      }
    });
    target.tvValCarClass = finder.findRequiredViewAsType(source, R.id.tv_val_car_class, "field 'tvValCarClass'", TextView.class);
    // btn_clear has no field in the fragment; only its click is bound.
    view = finder.findRequiredView(source, R.id.btn_clear, "method 'clear'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_layout, "method 'toggle'");
    ivBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.toggle();
      }
    });
    // The arrays are read once per bind and, unlike the views, are not cleared by unbind.
    target.carColors = res.getStringArray(R.array.car_color);
    target.carColorIds = res.getStringArray(R.array.car_color_id);
  }

  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.btnValuation = null;
    target.drawerLayout = null;
    target.rlRight = null;
    target.rlCarCategory = null;
    target.tvValCarType = null;
    target.rlCarTime = null;
    target.tvValCarDate = null;
    target.rlCarAddress = null;
    target.tvValCarAddr = null;
    target.rlCarKilo = null;
    target.tvValCarKilo = null;
    target.rlCarColor = null;
    target.tvValCarColor = null;
    target.rlCarCondClass = null;
    target.tvValCarClass = null;

    // Detaching the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the fragment reachable.
    btnValuationView.setOnClickListener(null);
    btnValuationView = null;
    rlCarCategoryView.setOnClickListener(null);
    rlCarCategoryView = null;
    rlCarTimeView.setOnClickListener(null);
    rlCarTimeView = null;
    rlCarAddressView.setOnClickListener(null);
    rlCarAddressView = null;
    rlCarKiloView.setOnClickListener(null);
    rlCarKiloView = null;
    rlCarColorView.setOnClickListener(null);
    rlCarColorView = null;
    rlCarCondClassView.setOnClickListener(null);
    rlCarCondClassView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    ivBackLayoutView.setOnClickListener(null);
    ivBackLayoutView = null;

    this.target = null;
  }
}
