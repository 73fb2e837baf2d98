/*
 * Looks up fifteen views from a source through a Butter Knife Finder, stores them in fields of a
 * NewCarMarketActivity target, and attaches one debounced click handler that calls the target's
 * carSearch. It also loads one string resource into the target's title. The constructor does all
 * the binding at once; unbind then nulls every view field and detaches the listener, and it must
 * run at most once per binding.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;
import com.selraren.usedcar.widget.LetterBar;

public class NewCarMarketActivity_ViewBinding<T extends NewCarMarketActivity> implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind; a null value is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Kept separately so unbind can still reach the clickable view after target.ivMore has been
   * nulled.
   */
  private View ivMoreView;

  public NewCarMarketActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    // Uses findRequiredView plus castView instead of findRequiredViewAsType because the same view
    // needs both the field assignment and a click listener; the description string only feeds
    // Butter Knife's error message.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'carSearch'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so carSearch is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carSearch();
      }
    });
    // Each required lookup fails at bind time if the id is absent or the view is of another class,
    // so the layout must contain every one of these ids.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'mTitleLayout'", FrameLayout.class);
    target.lvBrands = finder.findRequiredViewAsType(source, R.id.lv_brands, "field 'lvBrands'", ListView.class);
    target.letterBar = finder.findRequiredViewAsType(source, R.id.letterBar, "field 'letterBar'", LetterBar.class);
    target.tvDialog = finder.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
    target.tvCurrBrand = finder.findRequiredViewAsType(source, R.id.tv_curr_brand, "field 'tvCurrBrand'", TextView.class);
    target.ivNewCarMarketBrandPic = finder.findRequiredViewAsType(source, R.id.iv_new_car_market_brand_pic, "field 'ivNewCarMarketBrandPic'", ImageView.class);
    target.lvCurrCarFactory = finder.findRequiredViewAsType(source, R.id.lv_curr_car_factory, "field 'lvCurrCarFactory'", ListView.class);
    target.elvModelType = finder.findRequiredViewAsType(source, R.id.elv_model_type, "field 'elvModelType'", ExpandableListView.class);
    target.llRight = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.mBrandLayout = finder.findRequiredViewAsType(source, R.id.brand_layout, "field 'mBrandLayout'", LinearLayout.class);
    target.dlDrawer = finder.findRequiredViewAsType(source, R.id.dl_drawer, "field 'dlDrawer'", DrawerLayout.class);

    // Not a view, so unbind leaves this field untouched.
    target.title = res.getString(R.string.title_activity_new_car_market);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMore = null;
    target.ivBack = null;
    target.tvMore = null;
    target.tvTitle = null;
    target.mTitleLayout = null;
    target.lvBrands = null;
    target.letterBar = null;
    target.tvDialog = null;
    target.tvCurrBrand = null;
    target.ivNewCarMarketBrandPic = null;
    target.lvCurrCarFactory = null;
    target.elvModelType = null;
    target.llRight = null;
    target.mBrandLayout = null;
    target.dlDrawer = null;

    // Removing the listener releases the anonymous class's captured reference to the target.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;

    // Dropping the reference also makes any later unbind throw.
    this.target = null;
  }
}
