/*
 * Binds the fragment's widgets by resource id into the target's fields and wires nine debounced
 * click listeners to the target's handlers: location, four filter rows, search back, title search,
 * search field and scroll to top. All lookups run in the constructor in order. The first missing
 * or mistyped view makes the Finder throw and stops the constructor, so later views stay unbound.
 * The nine clickable views are also held here, so unbind can strip their listeners after the
 * target's fields are nulled. unbind clears twenty-six target fields and then the listeners, and a
 * second call throws.
 */
package com.selraren.usedcar.activity.v120;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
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

public class HomeCarSrcFragment_ViewBinding<T extends HomeCarSrcFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind, which treats null as already unbound.
   */
  protected T target;

  /**
   * Each of these nine fields mirrors a clickable view, so unbind can still reach it after the
   * target's own reference has been set to null.
   */
  private View tvLocationView;

  private View rlFilterGlobalView;

  private View rlFilterModelView;

  private View rlFilterAgeView;

  private View rlFilterKiloView;

  private View ivSearchBackView;

  private View rlTitleSearchView;

  private View etSearchView;

  private View ivScrollToTopView;

  public HomeCarSrcFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener. Each is found once as a plain
    // View, then cast, stored and given its listener.
    View view;
    target.homeTitleBar = finder.findRequiredViewAsType(source, R.id.home_title_bar, "field 'homeTitleBar'", FrameLayout.class);
    target.rlModeCommon = finder.findRequiredViewAsType(source, R.id.rl_mode_common, "field 'rlModeCommon'", RelativeLayout.class);
    target.rlModeHome = finder.findRequiredViewAsType(source, R.id.rl_mode_home, "field 'rlModeHome'", RelativeLayout.class);
    target.lvHomeSource = finder.findRequiredViewAsType(source, R.id.lv_home_source, "field 'lvHomeSource'", ListView.class);
    // One lookup supplies both the tvLocation field and the setMyLocation click, so both depend on
    // the tv_location id.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'setMyLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMyLocation();
      }
    });
    // DrawerLayout comes from the Android support library, so the view with id home_drawer_layout
    // must be that class or the cast throws.
    target.dLayout = finder.findRequiredViewAsType(source, R.id.home_drawer_layout, "field 'dLayout'", DrawerLayout.class);
    target.rlCondRight = finder.findRequiredViewAsType(source, R.id.rl_cond_right, "field 'rlCondRight'", RelativeLayout.class);
    // The view with id ll_top is stored in the field viewSplit and must be a LinearLayout.
    target.viewSplit = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'viewSplit'", LinearLayout.class);
    // The four filter rows follow one pattern: a clickable RelativeLayout with its own handler,
    // then its text and icon views fetched without listeners.
    view = finder.findRequiredView(source, R.id.rl_filter_global, "field 'rlFilterGlobal' and method 'filterDefaultOrder'");
    target.rlFilterGlobal = finder.castView(view, R.id.rl_filter_global, "field 'rlFilterGlobal'", RelativeLayout.class);
    rlFilterGlobalView = view;
    // A tap on the default-order row calls filterDefaultOrder. Repeated taps within one frame are
    // dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterDefaultOrder();
      }
    });
    target.tvOrderDefault = finder.findRequiredViewAsType(source, R.id.tv_order_default, "field 'tvOrderDefault'", TextView.class);
    target.ivOrderGlobal = finder.findRequiredViewAsType(source, R.id.iv_order_global, "field 'ivOrderGlobal'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_filter_model, "field 'rlFilterModel' and method 'filterCarModel'");
    target.rlFilterModel = finder.castView(view, R.id.rl_filter_model, "field 'rlFilterModel'", RelativeLayout.class);
    rlFilterModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterCarModel();
      }
    });
    target.tvOrderModel = finder.findRequiredViewAsType(source, R.id.tv_order_model, "field 'tvOrderModel'", TextView.class);
    target.ivOrderModel = finder.findRequiredViewAsType(source, R.id.iv_order_model, "field 'ivOrderModel'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_filter_age, "field 'rlFilterAge' and method 'filterCarAge'");
    target.rlFilterAge = finder.castView(view, R.id.rl_filter_age, "field 'rlFilterAge'", RelativeLayout.class);
    rlFilterAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterCarAge();
      }
    });
    target.tvOrderAge = finder.findRequiredViewAsType(source, R.id.tv_order_age, "field 'tvOrderAge'", TextView.class);
    target.ivOrderAge = finder.findRequiredViewAsType(source, R.id.iv_order_age, "field 'ivOrderAge'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_filter_kilo, "field 'rlFilterKilo' and method 'filterCarKilo'");
    target.rlFilterKilo = finder.castView(view, R.id.rl_filter_kilo, "field 'rlFilterKilo'", RelativeLayout.class);
    rlFilterKiloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterCarKilo();
      }
    });
    target.tvOrderKilo = finder.findRequiredViewAsType(source, R.id.tv_order_kilo, "field 'tvOrderKilo'", TextView.class);
    target.ivOrderKilo = finder.findRequiredViewAsType(source, R.id.iv_order_kilo, "field 'ivOrderKilo'", ImageView.class);
    // The search back icon calls toggle, not a search method.
    view = finder.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'toggle'");
    target.ivSearchBack = finder.castView(view, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
    ivSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title_search, "field 'rlTitleSearch' and method 'searchModel'");
    target.rlTitleSearch = finder.castView(view, R.id.rl_title_search, "field 'rlTitleSearch'", RelativeLayout.class);
    rlTitleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchModel();
      }
    });
    // The EditText has its own listener calling searchModel1, distinct from searchModel, which is
    // bound to rlTitleSearch just above.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'searchModel1'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchModel1();
      }
    });
    // This uses id iv_scroll_to_top, while the valuation history binding uses
    // iv_val_scroll_to_top, though both feed a field named ivScrollToTop and a scroll2Top handler.
    view = finder.findRequiredView(source, R.id.iv_scroll_to_top, "field 'ivScrollToTop' and method 'scroll2Top'");
    target.ivScrollToTop = finder.castView(view, R.id.iv_scroll_to_top, "field 'ivScrollToTop'", ImageView.class);
    ivScrollToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scroll2Top();
      }
    });
    target.rlCarSrcNoData = finder.findRequiredViewAsType(source, R.id.rl_car_src_no_data, "field 'rlCarSrcNoData'", RelativeLayout.class);
    // PtrFrameLayout comes from the in.srain.cube library, so the view with id
    // load_more_list_view_ptr_frame must be that class.
    target.mPtrFrameLayout = finder.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of dereferencing the already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any later use of these fields by the fragment sees null rather than
    // a stale view.
    target.homeTitleBar = null;
    target.rlModeCommon = null;
    target.rlModeHome = null;
    target.lvHomeSource = null;
    target.tvLocation = null;
    target.dLayout = null;
    target.rlCondRight = null;
    target.viewSplit = null;
    target.rlFilterGlobal = null;
    target.tvOrderDefault = null;
    target.ivOrderGlobal = null;
    target.rlFilterModel = null;
    target.tvOrderModel = null;
    target.ivOrderModel = null;
    target.rlFilterAge = null;
    target.tvOrderAge = null;
    target.ivOrderAge = null;
    target.rlFilterKilo = null;
    target.tvOrderKilo = null;
    target.ivOrderKilo = null;
    target.ivSearchBack = null;
    target.rlTitleSearch = null;
    target.etSearch = null;
    target.ivScrollToTop = null;
    target.rlCarSrcNoData = null;
    target.mPtrFrameLayout = null;

    // Listeners are removed in the order they were attached. Each removal breaks the chain from
    // view to listener to target.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    rlFilterGlobalView.setOnClickListener(null);
    rlFilterGlobalView = null;
    rlFilterModelView.setOnClickListener(null);
    rlFilterModelView = null;
    rlFilterAgeView.setOnClickListener(null);
    rlFilterAgeView = null;
    rlFilterKiloView.setOnClickListener(null);
    rlFilterKiloView = null;
    ivSearchBackView.setOnClickListener(null);
    ivSearchBackView = null;
    rlTitleSearchView.setOnClickListener(null);
    rlTitleSearchView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivScrollToTopView.setOnClickListener(null);
    ivScrollToTopView = null;

    // Set last so the guard at the top reports the bindings as cleared only once every field above
    // is released.
    this.target = null;
  }
}
