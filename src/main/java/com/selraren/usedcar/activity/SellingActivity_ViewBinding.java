/*
 * Connects the car-source list screen's views to the activity's fields and sends five clicks to
 * its methods. The constructor looks up each required view in the source and keeps its own
 * reference to each clicked view, so unbind can detach that listener later. unbind nulls every
 * activity field, then removes the listeners, then drops the target, and it can succeed only once.
 */
package com.selraren.usedcar.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds the car-source list screen: title bar variants, the four filter tabs, the list and its
 * pull-to-refresh frame. Five views also get click handlers.
 */
public class SellingActivity_ViewBinding<T extends SellingActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind; null marks the binding as released.
   */
  protected T target;

  /**
   * The binding keeps its own copy, because unbind nulls the activity's field before it removes
   * this view's listener.
   */
  private View ivScrollToTopView;

  private View rlFilterGlobalView;

  private View rlFilterAgeView;

  private View rlFilterKiloView;

  private View rlFilterModelView;

  public SellingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: the view is found untyped first, so one instance both fills
    // the cast field and receives the listener.
    View view;
    // Each lookup throws if the id is missing or the view has a different type, so the inflated
    // layout must contain every view listed here.
    target.mPtrFrameLayout = finder.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.homeTitleBar = finder.findRequiredViewAsType(source, R.id.home_title_bar, "field 'homeTitleBar'", FrameLayout.class);
    target.viewSplit = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'viewSplit'", LinearLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderDefault = finder.findRequiredViewAsType(source, R.id.tv_order_default, "field 'tvOrderDefault'", TextView.class);
    target.tvOrderAge = finder.findRequiredViewAsType(source, R.id.tv_order_age, "field 'tvOrderAge'", TextView.class);
    target.tvOrderKilo = finder.findRequiredViewAsType(source, R.id.tv_order_kilo, "field 'tvOrderKilo'", TextView.class);
    target.tvOrderModel = finder.findRequiredViewAsType(source, R.id.tv_order_model, "field 'tvOrderModel'", TextView.class);
    target.ivOrderGlobal = finder.findRequiredViewAsType(source, R.id.iv_order_global, "field 'ivOrderGlobal'", ImageView.class);
    target.ivOrderAge = finder.findRequiredViewAsType(source, R.id.iv_order_age, "field 'ivOrderAge'", ImageView.class);
    target.ivOrderKilo = finder.findRequiredViewAsType(source, R.id.iv_order_kilo, "field 'ivOrderKilo'", ImageView.class);
    target.ivOrderModel = finder.findRequiredViewAsType(source, R.id.iv_order_model, "field 'ivOrderModel'", ImageView.class);
    // The description names both the field and the method, so a missing view's error message
    // mentions both.
    view = finder.findRequiredView(source, R.id.iv_scroll_to_top, "field 'ivScrollToTop' and method 'scroll2Top'");
    target.ivScrollToTop = finder.castView(view, R.id.iv_scroll_to_top, "field 'ivScrollToTop'", ImageView.class);
    ivScrollToTopView = view;
    // Butter Knife's debouncing listener shares one enabled flag across all its instances. A
    // second click on any of these five views is ignored until the main thread runs the posted
    // re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scroll2Top();
      }
    });
    // The four filter rows go to filterDefaultOrder, filterCarAge, filterCarKilo and
    // filterCarModel; the matching tvOrder and ivOrder views above are bound without handlers.
    view = finder.findRequiredView(source, R.id.rl_filter_global, "field 'rlFilterGlobal' and method 'filterDefaultOrder'");
    target.rlFilterGlobal = finder.castView(view, R.id.rl_filter_global, "field 'rlFilterGlobal'", RelativeLayout.class);
    rlFilterGlobalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterDefaultOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_filter_age, "field 'rlFilterAge' and method 'filterCarAge'");
    target.rlFilterAge = finder.castView(view, R.id.rl_filter_age, "field 'rlFilterAge'", RelativeLayout.class);
    rlFilterAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterCarAge();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_filter_kilo, "field 'rlFilterKilo' and method 'filterCarKilo'");
    target.rlFilterKilo = finder.castView(view, R.id.rl_filter_kilo, "field 'rlFilterKilo'", RelativeLayout.class);
    rlFilterKiloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterCarKilo();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_filter_model, "field 'rlFilterModel' and method 'filterCarModel'");
    target.rlFilterModel = finder.castView(view, R.id.rl_filter_model, "field 'rlFilterModel'", RelativeLayout.class);
    rlFilterModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterCarModel();
      }
    });
    // The remaining views have no handlers, so a typed lookup is all they need.
    target.lvHomeSource = finder.findRequiredViewAsType(source, R.id.lv_home_source, "field 'lvHomeSource'", ListView.class);
    target.rlCarSrcNoData = finder.findRequiredViewAsType(source, R.id.rl_car_src_no_data, "field 'rlCarSrcNoData'", RelativeLayout.class);
    target.ivSearchBack = finder.findRequiredViewAsType(source, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
    target.rlTitleSearch = finder.findRequiredViewAsType(source, R.id.rl_title_search, "field 'rlTitleSearch'", RelativeLayout.class);
    target.rlModeHome = finder.findRequiredViewAsType(source, R.id.rl_mode_home, "field 'rlModeHome'", RelativeLayout.class);
    target.rlModeCommon = finder.findRequiredViewAsType(source, R.id.rl_mode_common, "field 'rlModeCommon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields first is harmless, because the listener removal below uses the binding's
    // own view references.
    target.mPtrFrameLayout = null;
    target.homeTitleBar = null;
    target.viewSplit = null;
    target.tvTitle = null;
    target.tvOrderDefault = null;
    target.tvOrderAge = null;
    target.tvOrderKilo = null;
    target.tvOrderModel = null;
    target.ivOrderGlobal = null;
    target.ivOrderAge = null;
    target.ivOrderKilo = null;
    target.ivOrderModel = null;
    target.ivScrollToTop = null;
    target.rlFilterGlobal = null;
    target.rlFilterAge = null;
    target.rlFilterKilo = null;
    target.rlFilterModel = null;
    target.lvHomeSource = null;
    target.rlCarSrcNoData = null;
    target.ivSearchBack = null;
    target.rlTitleSearch = null;
    target.rlModeHome = null;
    target.rlModeCommon = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer reference the activity.
    ivScrollToTopView.setOnClickListener(null);
    ivScrollToTopView = null;
    rlFilterGlobalView.setOnClickListener(null);
    rlFilterGlobalView = null;
    rlFilterAgeView.setOnClickListener(null);
    rlFilterAgeView = null;
    rlFilterKiloView.setOnClickListener(null);
    rlFilterKiloView = null;
    rlFilterModelView.setOnClickListener(null);
    rlFilterModelView = null;

    // Cleared last, after every step that needed it.
    this.target = null;
  }
}
