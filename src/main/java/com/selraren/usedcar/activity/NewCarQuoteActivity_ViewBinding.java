/*
 * Binds seven views of a NewCarQuoteActivity target from a source through a Butter Knife Finder
 * and wires one debounced click on the tv_more view to the target's selectCity. The constructor
 * does all lookups in one pass; unbind nulls the same seven fields, detaches the listener and may
 * run only once.
 */
package com.selraren.usedcar.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class NewCarQuoteActivity_ViewBinding<T extends NewCarQuoteActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the clickable view so its listener can be removed after target.tvMore is nulled.
   */
  private View tvMoreView;

  public NewCarQuoteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up untyped first because the view receives both the tvMore field and a click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'selectCity'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // Repeated taps in quick succession trigger selectCity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    // Each lookup fails at bind time if the id is missing from the layout or has another view
    // class.
    target.vpTitleQuoteInfo = finder.findRequiredViewAsType(source, R.id.vp_title_quote_info, "field 'vpTitleQuoteInfo'", ViewPager.class);
    target.llNewCarContainer = finder.findRequiredViewAsType(source, R.id.ll_new_car_container, "field 'llNewCarContainer'", LinearLayout.class);
    target.mSellNum = finder.findRequiredViewAsType(source, R.id.sell_num, "field 'mSellNum'", TextView.class);
    target.mBetweenPrice = finder.findRequiredViewAsType(source, R.id.between_price, "field 'mBetweenPrice'", TextView.class);
    target.mPlatformTxtLayout = finder.findRequiredViewAsType(source, R.id.platform_txt_layout, "field 'mPlatformTxtLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvMore = null;
    target.vpTitleQuoteInfo = null;
    target.llNewCarContainer = null;
    target.mSellNum = null;
    target.mBetweenPrice = null;
    target.mPlatformTxtLayout = null;

    // Detaching the listener drops the anonymous class's reference to the target activity.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;

    this.target = null;
  }
}
