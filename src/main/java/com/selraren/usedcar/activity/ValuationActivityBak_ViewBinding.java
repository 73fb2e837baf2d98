/*
 * Binds the views of a ValuationActivityBak into its fields and routes clicks on four of them to
 * the activity's share, feedback and sell or buy segment handlers. The constructor performs all
 * required lookups, keeps a private copy of each clickable view, and copies three theme-resolved
 * colours to the target; unbind() may run once, nulling the view fields, removing the four
 * listeners and dropping the target.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.selraren.usedcar.R;

public class ValuationActivityBak_ViewBinding<T extends ValuationActivityBak> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind(); its being null marks the bindings
   * as already released.
   */
  protected T target;

  /**
   * Kept only so unbind() can detach the click listener from this view; the other three private
   * View fields serve the same role for their own views.
   */
  private View ivMoreView;

  private View btnValuationFeedbackView;

  private View tvValuationSegmentSellView;

  private View tvValuationSegmentBuyView;

  /**
   * Each find call throws if the id is absent from source or the view has the wrong type, quoting
   * the description string in the error. target is final because the listeners capture it.
   */
  public ValuationActivityBak_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    this.target = target;

    View view;
    target.mChart = finder.findRequiredViewAsType(source, R.id.bar_chart, "field 'mChart'", BarChart.class);
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'share'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // Clicks pass through a debouncing listener, so repeat taps before it re-enables on the main
    // thread reach share() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.tvValuationOriginalCost = finder.findRequiredViewAsType(source, R.id.tv_valuation_original_cost, "field 'tvValuationOriginalCost'", TextView.class);
    target.tvValuationSellCost = finder.findRequiredViewAsType(source, R.id.tv_valuation_sell_cost, "field 'tvValuationSellCost'", TextView.class);
    // tvValuationDetail is bound to the id tv_valuation_detail_date; field and id names differ, so
    // go by the id when editing the layout.
    target.tvValuationDetail = finder.findRequiredViewAsType(source, R.id.tv_valuation_detail_date, "field 'tvValuationDetail'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_valuation_feedback, "field 'btnValuationFeedback' and method 'feedback'");
    target.btnValuationFeedback = finder.castView(view, R.id.btn_valuation_feedback, "field 'btnValuationFeedback'", Button.class);
    btnValuationFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_valuation_segment_sell, "field 'tvValuationSegmentSell' and method 'clickSellSegment'");
    target.tvValuationSegmentSell = finder.castView(view, R.id.tv_valuation_segment_sell, "field 'tvValuationSegmentSell'", TextView.class);
    tvValuationSegmentSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSellSegment();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_valuation_segment_buy, "field 'tvValuationSegmentBuy' and method 'clickBuySegment'");
    target.tvValuationSegmentBuy = finder.castView(view, R.id.tv_valuation_segment_buy, "field 'tvValuationSegmentBuy'", TextView.class);
    tvValuationSegmentBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuySegment();
      }
    });
    target.ivCarPic = finder.findRequiredViewAsType(source, R.id.iv_car_pic, "field 'ivCarPic'", ImageView.class);
    target.tvValTrimName = finder.findRequiredViewAsType(source, R.id.tv_valuation_style, "field 'tvValTrimName'", TextView.class);
    target.tvGradePriceA = finder.findRequiredViewAsType(source, R.id.tv_grade_price_a, "field 'tvGradePriceA'", TextView.class);
    target.tvGradePriceB = finder.findRequiredViewAsType(source, R.id.tv_grade_price_b, "field 'tvGradePriceB'", TextView.class);

    // Colours are resolved against the supplied theme and stored as ints; unbind() does not reset
    // them.
    target.barColor = Utils.getColor(res, theme, R.color.button_light_orange_pressed_bg);
    target.red = Utils.getColor(res, theme, R.color.red);
    target.black = Utils.getColor(res, theme, R.color.black);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first one set this.target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChart = null;
    target.ivMore = null;
    target.tvValuationOriginalCost = null;
    target.tvValuationSellCost = null;
    target.tvValuationDetail = null;
    target.btnValuationFeedback = null;
    target.tvValuationSegmentSell = null;
    target.tvValuationSegmentBuy = null;
    target.ivCarPic = null;
    target.tvValTrimName = null;
    target.tvGradePriceA = null;
    target.tvGradePriceB = null;

    // Each listener holds target, so removing them keeps these views from retaining the activity
    // after unbind().
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    btnValuationFeedbackView.setOnClickListener(null);
    btnValuationFeedbackView = null;
    tvValuationSegmentSellView.setOnClickListener(null);
    tvValuationSegmentSellView = null;
    tvValuationSegmentBuyView.setOnClickListener(null);
    tvValuationSegmentBuyView = null;

    this.target = null;
  }
}
