/*
 * Wires CarConditionActivity's fields to views found in the given source, routes clicks on seven
 * views to the activity's handler methods, and loads two string arrays from resources. The
 * constructor does all binding at once. unbind undoes it by nulling each view field and detaching
 * each listener, and it works only once per instance. Every lookup is required, so a layout
 * missing any id fails the bind with a message naming the field.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

/**
 * Keeps the target plus one reference per clickable view so unbind can remove listeners without
 * looking the views up again.
 */
public class CarConditionActivity_ViewBinding<T extends CarConditionActivity> implements Unbinder {
  protected T target;

  private View btnCarCondOkView;

  private View rlCarClassView;

  private View rlCarTimeView;

  private View rlCarAddressView;

  private View rlCarKiloView;

  private View rlCarColorView;

  private View ivCCGradWhyView;

  /**
   * res comes from CarConditionActivity_ViewBinder and is used only for the two string arrays at
   * the end.
   */
  public CarConditionActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; a view of the wrong type also fails with the
    // quoted description.
    target.titlebar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titlebar'", FrameLayout.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Clickable views are found as plain View first, so the same object serves as the field, the
    // stored reference and the listener host.
    view = finder.findRequiredView(source, R.id.btn_car_cond_ok, "field 'btnCarCondOk' and method 'startSynthesisInfoActivity'");
    target.btnCarCondOk = finder.castView(view, R.id.btn_car_cond_ok, "field 'btnCarCondOk'", Button.class);
    btnCarCondOkView = view;
    // Each listener is debounced, so a second tap before the main thread re-enables clicks is
    // ignored and the handler does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSynthesisInfoActivity();
      }
    });
    // The drawer and its right-hand panel are bound as fields only; no listener is set on them
    // here.
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rlCondRight = finder.findRequiredViewAsType(source, R.id.rl_cond_right, "field 'rlCondRight'", RelativeLayout.class);
    target.tvCondDetail = finder.findRequiredViewAsType(source, R.id.tv_condition_detail, "field 'tvCondDetail'", TextView.class);
    target.tvCondName = finder.findRequiredViewAsType(source, R.id.tv_condition_name, "field 'tvCondName'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_car_class, "field 'rlCarClass' and method 'selectCarClass'");
    target.rlCarClass = finder.castView(view, R.id.rl_car_class, "field 'rlCarClass'", RelativeLayout.class);
    rlCarClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCarClass();
      }
    });
    // The condition value fields are typed EditText despite their tv prefix, so the layout must
    // hold EditText views at these ids.
    target.tvVinCarCondGrade = finder.findRequiredViewAsType(source, R.id.tv_vin_car_cond_grade, "field 'tvVinCarCondGrade'", EditText.class);
    view = finder.findRequiredView(source, R.id.rl_car_time, "field 'rlCarTime' and method 'selectCarPlateTime'");
    target.rlCarTime = finder.castView(view, R.id.rl_car_time, "field 'rlCarTime'", RelativeLayout.class);
    rlCarTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCarPlateTime();
      }
    });
    target.tvVinCarCondTime = finder.findRequiredViewAsType(source, R.id.tv_vin_car_cond_time, "field 'tvVinCarCondTime'", EditText.class);
    view = finder.findRequiredView(source, R.id.rl_car_address, "field 'rlCarAddress' and method 'selectCarAddress'");
    target.rlCarAddress = finder.castView(view, R.id.rl_car_address, "field 'rlCarAddress'", RelativeLayout.class);
    rlCarAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCarAddress();
      }
    });
    target.tvVinCarCondAddr = finder.findRequiredViewAsType(source, R.id.tv_vin_car_cond_addr, "field 'tvVinCarCondAddr'", EditText.class);
    view = finder.findRequiredView(source, R.id.rl_car_kilo, "field 'rlCarKilo' and method 'selectCarKilo'");
    target.rlCarKilo = finder.castView(view, R.id.rl_car_kilo, "field 'rlCarKilo'", RelativeLayout.class);
    rlCarKiloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCarKilo();
      }
    });
    target.tvVinCarCondKilo = finder.findRequiredViewAsType(source, R.id.tv_vin_car_cond_kilo, "field 'tvVinCarCondKilo'", EditText.class);
    view = finder.findRequiredView(source, R.id.rl_car_color, "field 'rlCarColor' and method 'selectCarColor'");
    target.rlCarColor = finder.castView(view, R.id.rl_car_color, "field 'rlCarColor'", RelativeLayout.class);
    rlCarColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCarColor();
      }
    });
    target.tvVinCarCondColor = finder.findRequiredViewAsType(source, R.id.tv_vin_car_cond_color, "field 'tvVinCarCondColor'", EditText.class);
    // The grade help icon is the seventh clickable view and calls showCarGradExplainDialog.
    view = finder.findRequiredView(source, R.id.iv_cc_grade_why, "field 'ivCCGradWhy' and method 'showCarGradExplainDialog'");
    target.ivCCGradWhy = finder.castView(view, R.id.iv_cc_grade_why, "field 'ivCCGradWhy'", ImageView.class);
    ivCCGradWhyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCarGradExplainDialog();
      }
    });
    // Both arrays are loaded once at bind time and are not reset by unbind, so they stay on the
    // target afterwards.
    target.carColors = res.getStringArray(R.array.car_color);
    target.carColorIds = res.getStringArray(R.array.car_color_id);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.ivBack = null;
    target.btnCarCondOk = null;
    target.drawerLayout = null;
    target.rlCondRight = null;
    target.tvCondDetail = null;
    target.tvCondName = null;
    target.rlCarClass = null;
    target.tvVinCarCondGrade = null;
    target.rlCarTime = null;
    target.tvVinCarCondTime = null;
    target.rlCarAddress = null;
    target.tvVinCarCondAddr = null;
    target.rlCarKilo = null;
    target.tvVinCarCondKilo = null;
    target.rlCarColor = null;
    target.tvVinCarCondColor = null;
    target.ivCCGradWhy = null;

    // Listeners are cleared before the references are dropped so the views no longer call into the
    // activity.
    btnCarCondOkView.setOnClickListener(null);
    btnCarCondOkView = null;
    rlCarClassView.setOnClickListener(null);
    rlCarClassView = null;
    rlCarTimeView.setOnClickListener(null);
    rlCarTimeView = null;
    rlCarAddressView.setOnClickListener(null);
    rlCarAddressView = null;
    rlCarKiloView.setOnClickListener(null);
    rlCarKiloView = null;
    rlCarColorView.setOnClickListener(null);
    rlCarColorView = null;
    ivCCGradWhyView.setOnClickListener(null);
    ivCCGradWhyView = null;

    this.target = null;
  }
}
