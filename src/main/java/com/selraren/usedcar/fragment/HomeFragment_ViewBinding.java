/*
 * Binds HomeFragment's view fields and three click handlers to its layout and removes them again
 * on unbind. The constructor binds the pager and five numbered business sets, each made of a
 * layout, a text and two untyped views. It then binds the search box, the summary texts, the point
 * container, the area and location controls, the condition panel and the drawer. The search,
 * area-more and location views each serve both as a field and as a click source. unbind must be
 * called only once, and after it the target holds no view references.
 */
package com.selraren.usedcar.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these three fields holds one clickable view so unbind can remove its listener. They
   * hold the same views as target.etSearch, target.ivAreaMore and target.tvLocation.
   */
  private View view2131493714;

  private View view2131493532;

  private View view2131493712;

  /**
   * Every lookup is required. A missing id or a view of the wrong class throws at once, and the
   * quoted description names the field or method in the error.
   */
  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.vpServer = finder.findRequiredViewAsType(source, R.id.vp_server, "field 'vpServer'", ViewPager.class);
    // The business sets for indexes 0 to 4 are bound one by one. A new set needs its lookup here
    // and its clearing in unbind.
    target.llBuiness_0 = finder.findRequiredViewAsType(source, R.id.ll_buiness_0, "field 'llBuiness_0'", LinearLayout.class);
    target.llBuiness_1 = finder.findRequiredViewAsType(source, R.id.ll_buiness_1, "field 'llBuiness_1'", LinearLayout.class);
    target.llBuiness_2 = finder.findRequiredViewAsType(source, R.id.ll_buiness_2, "field 'llBuiness_2'", LinearLayout.class);
    target.llBuiness_3 = finder.findRequiredViewAsType(source, R.id.ll_buiness_3, "field 'llBuiness_3'", LinearLayout.class);
    target.llBuiness_4 = finder.findRequiredViewAsType(source, R.id.ll_buiness_4, "field 'llBuiness_4'", LinearLayout.class);
    target.tvBuiness_0 = finder.findRequiredViewAsType(source, R.id.tv_buiness_0, "field 'tvBuiness_0'", TextView.class);
    target.tvBuiness_1 = finder.findRequiredViewAsType(source, R.id.tv_buiness_1, "field 'tvBuiness_1'", TextView.class);
    target.tvBuiness_2 = finder.findRequiredViewAsType(source, R.id.tv_buiness_2, "field 'tvBuiness_2'", TextView.class);
    target.tvBuiness_3 = finder.findRequiredViewAsType(source, R.id.tv_buiness_3, "field 'tvBuiness_3'", TextView.class);
    target.tvBuiness_4 = finder.findRequiredViewAsType(source, R.id.tv_buiness_4, "field 'tvBuiness_4'", TextView.class);
    // These use findRequiredView without a type, so any View in the layout with that id fills the
    // field.
    target.view_0 = finder.findRequiredView(source, R.id.view_buiness_0, "field 'view_0'");
    target.view_1 = finder.findRequiredView(source, R.id.view_buiness_1, "field 'view_1'");
    target.view_2 = finder.findRequiredView(source, R.id.view_buiness_2, "field 'view_2'");
    target.view_3 = finder.findRequiredView(source, R.id.view_buiness_3, "field 'view_3'");
    target.view_4 = finder.findRequiredView(source, R.id.view_buiness_4, "field 'view_4'");
    target.view_0_less = finder.findRequiredView(source, R.id.view_buiness_0_less, "field 'view_0_less'");
    target.view_1_less = finder.findRequiredView(source, R.id.view_buiness_1_less, "field 'view_1_less'");
    target.view_2_less = finder.findRequiredView(source, R.id.view_buiness_2_less, "field 'view_2_less'");
    target.view_3_less = finder.findRequiredView(source, R.id.view_buiness_3_less, "field 'view_3_less'");
    target.view_4_less = finder.findRequiredView(source, R.id.view_buiness_4_less, "field 'view_4_less'");
    // Looked up as a plain View first so that the same object can be cast for the field and also
    // kept for the listener.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'search'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    view2131493714 = view;
    // The debouncing listener ignores a click that comes before the main thread has finished with
    // the previous one, so a quick double tap runs search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
    // The summary texts are only bound here; nothing in this class sets their content.
    target.tvAvgPrice = finder.findRequiredViewAsType(source, R.id.tv_avg_price, "field 'tvAvgPrice'", TextView.class);
    target.tvAvgAge = finder.findRequiredViewAsType(source, R.id.tv_avg_age, "field 'tvAvgAge'", TextView.class);
    target.tvAvgKilo = finder.findRequiredViewAsType(source, R.id.tv_avg_kilo, "field 'tvAvgKilo'", TextView.class);
    target.tvHomeRecordCount = finder.findRequiredViewAsType(source, R.id.tv_home_record_count, "field 'tvHomeRecordCount'", TextView.class);
    target.llPointContainer = finder.findRequiredViewAsType(source, R.id.ll_point_container, "field 'llPointContainer'", LinearLayout.class);
    // Same pattern as the search box: one view serves as the ivAreaMore field and as the trigger
    // for getMoreArea.
    view = finder.findRequiredView(source, R.id.iv_area_more, "field 'ivAreaMore' and method 'getMoreArea'");
    target.ivAreaMore = finder.castView(view, R.id.iv_area_more, "field 'ivAreaMore'", ImageView.class);
    view2131493532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getMoreArea();
      }
    });
    // The location text is both a field and the trigger for setMyLocation, and it is kept so that
    // unbind can detach it.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'setMyLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view2131493712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setMyLocation();
      }
    });
    target.rlCondRight = finder.findRequiredViewAsType(source, R.id.rl_cond_right, "field 'rlCondRight'", RelativeLayout.class);
    target.dLayout = finder.findRequiredViewAsType(source, R.id.home_drawer_layout, "field 'dLayout'", DrawerLayout.class);
  }

  /**
   * Clears every field the constructor set, then removes the three listeners. Those listeners
   * capture target, so leaving them attached would keep the fragment reachable from any view that
   * outlives it.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpServer = null;
    target.llBuiness_0 = null;
    target.llBuiness_1 = null;
    target.llBuiness_2 = null;
    target.llBuiness_3 = null;
    target.llBuiness_4 = null;
    target.tvBuiness_0 = null;
    target.tvBuiness_1 = null;
    target.tvBuiness_2 = null;
    target.tvBuiness_3 = null;
    target.tvBuiness_4 = null;
    target.view_0 = null;
    target.view_1 = null;
    target.view_2 = null;
    target.view_3 = null;
    target.view_4 = null;
    target.view_0_less = null;
    target.view_1_less = null;
    target.view_2_less = null;
    target.view_3_less = null;
    target.view_4_less = null;
    target.etSearch = null;
    target.tvAvgPrice = null;
    target.tvAvgAge = null;
    target.tvAvgKilo = null;
    target.tvHomeRecordCount = null;
    target.llPointContainer = null;
    target.ivAreaMore = null;
    target.tvLocation = null;
    target.rlCondRight = null;
    target.dLayout = null;

    // Each listener is removed before its saved view is nulled, since the view is needed to reach
    // it.
    view2131493714.setOnClickListener(null);
    view2131493714 = null;
    view2131493532.setOnClickListener(null);
    view2131493532 = null;
    view2131493712.setOnClickListener(null);
    view2131493712 = null;

    // Cleared last, so a second unbind hits the check above instead of running the clearing again.
    this.target = null;
  }
}
