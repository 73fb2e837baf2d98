/*
 * Binds MyCollectActivity's views, colors and title string into its fields, and routes clicks on
 * the on-sale tab, the sold tab and the search button to selling, selled and lookElse. Every view
 * lookup is required, and the text passed with each names the field in the error raised when the
 * layout lacks that id. The three clickable views are kept in fields so unbind can detach their
 * listeners. unbind then clears every field and drops target, so a second call throws.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.selraren.usedcar.R;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the on-sale tab view so unbind can remove its click listener; the two fields after it do
   * the same for the sold tab and the search button.
   */
  private View view2131493199;

  private View view2131493202;

  private View view2131493064;

  public MyCollectActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    this.target = target;

    View view;
    target.tvCollectSelling = finder.findRequiredViewAsType(source, R.id.tv_collect_selling, "field 'tvCollectSelling'", TextView.class);
    target.viewCollectSelling = finder.findRequiredView(source, R.id.view_collect_selling, "field 'viewCollectSelling'");
    // For a clickable view the lookup is split into findRequiredView and castView, so the untyped
    // view can be kept for unbind and also stored in the typed field.
    view = finder.findRequiredView(source, R.id.ll_collect_selling, "field 'llCollectSelling' and method 'selling'");
    target.llCollectSelling = finder.castView(view, R.id.ll_collect_selling, "field 'llCollectSelling'", LinearLayout.class);
    view2131493199 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap switches the tab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selling();
      }
    });
    target.tvCollectSelled = finder.findRequiredViewAsType(source, R.id.tv_collect_selled, "field 'tvCollectSelled'", TextView.class);
    target.viewCollectSelled = finder.findRequiredView(source, R.id.view_collect_selled, "field 'viewCollectSelled'");
    view = finder.findRequiredView(source, R.id.ll_collect_selled, "field 'llCollectSelled' and method 'selled'");
    target.llCollectSelled = finder.castView(view, R.id.ll_collect_selled, "field 'llCollectSelled'", LinearLayout.class);
    view2131493202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selled();
      }
    });
    target.lvCollectCar = finder.findRequiredViewAsType(source, R.id.lv_collect_car, "field 'lvCollectCar'", SwipeMenuListView.class);
    target.lvCollectCarSelled = finder.findRequiredViewAsType(source, R.id.lv_collect_car_selled, "field 'lvCollectCarSelled'", SwipeMenuListView.class);
    target.ivFavNoData = finder.findRequiredViewAsType(source, R.id.iv_fav_no_data, "field 'ivFavNoData'", LinearLayout.class);
    target.pbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.btn_new_car_search, "field 'btnNewCarSearch' and method 'lookElse'");
    target.btnNewCarSearch = finder.castView(view, R.id.btn_new_car_search, "field 'btnNewCarSearch'", Button.class);
    view2131493064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookElse();
      }
    });

    // Colors and the title are read from the activity's resources and theme once, at bind time;
    // switchTag uses red, black and gray.
    target.red = Utils.getColor(res, theme, R.color.red);
    target.black = Utils.getColor(res, theme, R.color.black);
    target.gray = Utils.getColor(res, theme, R.color.background_split);
    target.title = res.getString(R.string.title_activity_my_collect);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so this check makes a repeated unbind fail
    // loudly instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCollectSelling = null;
    target.viewCollectSelling = null;
    target.llCollectSelling = null;
    target.tvCollectSelled = null;
    target.viewCollectSelled = null;
    target.llCollectSelled = null;
    target.lvCollectCar = null;
    target.lvCollectCarSelled = null;
    target.ivFavNoData = null;
    target.pbLoading = null;
    target.btnNewCarSearch = null;

    // Removing each listener releases the handler objects, which reach the activity through
    // target.
    view2131493199.setOnClickListener(null);
    view2131493199 = null;
    view2131493202.setOnClickListener(null);
    view2131493202 = null;
    view2131493064.setOnClickListener(null);
    view2131493064 = null;

    this.target = null;
  }
}
