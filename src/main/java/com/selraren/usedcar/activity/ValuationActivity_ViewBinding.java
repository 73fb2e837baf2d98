/*
 * Binds a valuation screen's views, click handlers and colors onto a ValuationActivity using
 * ButterKnife, then undoes all of it on request. The constructor looks up each view in the given
 * source by resource id, writes it into the activity's fields, and for clickable views installs a
 * debounced listener that calls a method on the activity. Colors are read once from the resources
 * and theme at bind time. unbind() nulls the view fields, detaches every listener, and drops the
 * target, so it can run only once per binding.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.selraren.usedcar.R;

/**
 * T lets the same binding serve ValuationActivity or a subclass, since every access goes through
 * fields and methods that ValuationActivity declares.
 */
public class ValuationActivity_ViewBinding<T extends ValuationActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value here to detect a second
   * call.
   */
  protected T target;

  /**
   * Each *View field keeps the exact view that got a click listener, so unbind() can remove that
   * listener without going back through the activity's fields.
   */
  private View ivMoreView;

  private View btnValuationFeedbackView;

  private View tvValuationSegmentSellView;

  private View tvValuationSegmentBuyView;

  private View ivValOverrideView;

  private View ivValPraiseView;

  private View rlDealRecordMoreView;

  private View platformLayoutView;

  private View betweenLayoutView;

  private View showAllSettingLayoutView;

  /**
   * The views must already exist in source when this runs, because every lookup is required. The
   * constructor fills the target field by field, in a fixed order, and attaches listeners as it
   * goes.
   */
  public ValuationActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    this.target = target;

    // A required lookup raises an error when the id is absent or the view has the wrong type, and
    // the quoted description is what that error names.
    target.mChart = finder.findRequiredViewAsType(source, R.id.bar_chart, "field 'mChart'", BarChart.class);
    target.mZsChart = finder.findRequiredViewAsType(source, R.id.zs_bar_chart, "field 'mZsChart'", BarChart.class);
    // One local is reused for every view that needs both a field and a click handler, so each such
    // id is looked up only once.
    View view;
    // The description names both the field and the method, because a missing view breaks both
    // bindings at once.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'share'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // The anonymous listener captures the final target parameter, so the activity stays reachable
    // from the view until unbind() clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.tvValuationOriginalCost = finder.findRequiredViewAsType(source, R.id.tv_valuation_original_cost, "field 'tvValuationOriginalCost'", TextView.class);
    target.tvValuationSellCost = finder.findRequiredViewAsType(source, R.id.tv_valuation_sell_cost, "field 'tvValuationSellCost'", TextView.class);
    target.mValuationIcon = finder.findRequiredViewAsType(source, R.id.valuation_icon, "field 'mValuationIcon'", ImageView.class);
    target.tvValuationDetailDate = finder.findRequiredViewAsType(source, R.id.tv_valuation_detail_date, "field 'tvValuationDetailDate'", TextView.class);
    target.tvValuationDetailKilo = finder.findRequiredViewAsType(source, R.id.tv_valuation_detail_kilo, "field 'tvValuationDetailKilo'", TextView.class);
    target.tvValuationDetailCity = finder.findRequiredViewAsType(source, R.id.tv_valuation_detail_city, "field 'tvValuationDetailCity'", TextView.class);
    target.tvValuationDetailColor = finder.findRequiredViewAsType(source, R.id.tv_valuation_detail_color, "field 'tvValuationDetailColor'", TextView.class);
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
    // No type is requested here, so these two fields receive a plain View and no cast is checked.
    target.tvValuationSegmentBuyLine = finder.findRequiredView(source, R.id.tv_valuation_segment_buy_line, "field 'tvValuationSegmentBuyLine'");
    target.tvValuationSegmentSellLine = finder.findRequiredView(source, R.id.tv_valuation_segment_sell_line, "field 'tvValuationSegmentSellLine'");
    target.ivCarPic = finder.findRequiredViewAsType(source, R.id.iv_car_pic, "field 'ivCarPic'", ImageView.class);
    // The id and the field name differ here: tv_valuation_style fills tvValTrimName. Renaming one
    // side does not rename the other.
    target.tvValTrimName = finder.findRequiredViewAsType(source, R.id.tv_valuation_style, "field 'tvValTrimName'", TextView.class);
    target.tvGradePriceA = finder.findRequiredViewAsType(source, R.id.tv_grade_price_a, "field 'tvGradePriceA'", TextView.class);
    target.tvGradePriceB = finder.findRequiredViewAsType(source, R.id.tv_grade_price_b, "field 'tvGradePriceB'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_val_override, "field 'ivValOverride' and method 'dismissReadme'");
    target.ivValOverride = finder.castView(view, R.id.iv_val_override, "field 'ivValOverride'", ImageView.class);
    ivValOverrideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissReadme();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_val_praise, "field 'ivValPraise' and method 'praise'");
    target.ivValPraise = finder.castView(view, R.id.iv_val_praise, "field 'ivValPraise'", ImageView.class);
    ivValPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praise();
      }
    });
    target.tvValBuyPrice = finder.findRequiredViewAsType(source, R.id.tv_val_buy_price, "field 'tvValBuyPrice'", TextView.class);
    target.lineChart = finder.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.rlDealRecordContainer = finder.findRequiredViewAsType(source, R.id.rl_deal_record_container, "field 'rlDealRecordContainer'", RelativeLayout.class);
    target.zsRlDealRecordContainer = finder.findRequiredViewAsType(source, R.id.zs_rl_deal_record_container, "field 'zsRlDealRecordContainer'", RelativeLayout.class);
    target.mZsRlLayout = finder.findRequiredViewAsType(source, R.id.zs_rl_layout, "field 'mZsRlLayout'", LinearLayout.class);
    target.mZsChartLayout = finder.findRequiredViewAsType(source, R.id.zs_chart_layout, "field 'mZsChartLayout'", LinearLayout.class);
    target.mZsLine = finder.findRequiredView(source, R.id.zs_line, "field 'mZsLine'");
    // The id rl_more_deal_container fills the field rlDealRecordMore. The stored view is the one
    // the moreDealRecord click listener is attached to.
    view = finder.findRequiredView(source, R.id.rl_more_deal_container, "field 'rlDealRecordMore' and method 'moreDealRecord'");
    target.rlDealRecordMore = finder.castView(view, R.id.rl_more_deal_container, "field 'rlDealRecordMore'", RelativeLayout.class);
    rlDealRecordMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreDealRecord();
      }
    });
    target.lvDealInfo = finder.findRequiredViewAsType(source, R.id.lv_deal_info, "field 'lvDealInfo'", ListView.class);
    view = finder.findRequiredView(source, R.id.platform_layout, "field 'mPlatformLayout' and method 'clickPlatform'");
    target.mPlatformLayout = finder.castView(view, R.id.platform_layout, "field 'mPlatformLayout'", RelativeLayout.class);
    platformLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlatform();
      }
    });
    view = finder.findRequiredView(source, R.id.between_layout, "field 'mBetweenLayout' and method 'clickBetween'");
    target.mBetweenLayout = finder.castView(view, R.id.between_layout, "field 'mBetweenLayout'", RelativeLayout.class);
    betweenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBetween();
      }
    });
    target.mBetweenSellNum = finder.findRequiredViewAsType(source, R.id.between_sell_num, "field 'mBetweenSellNum'", TextView.class);
    target.mBetweenSellPrice = finder.findRequiredViewAsType(source, R.id.between_sell_price, "field 'mBetweenSellPrice'", TextView.class);
    target.mPlatfromSellNum = finder.findRequiredViewAsType(source, R.id.platform_sell_num, "field 'mPlatfromSellNum'", TextView.class);
    target.mValuationScroll = finder.findRequiredViewAsType(source, R.id.valuation_scroll, "field 'mValuationScroll'", ScrollView.class);
    // This view has a click handler but no activity field. showAllSettingLayoutView is the only
    // reference to it, and unbind() needs that reference to detach the listener.
    view = finder.findRequiredView(source, R.id.show_all_setting_layout, "method 'showAllSettings'");
    showAllSettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllSettings();
      }
    });
    // Each color is resolved once, against the given theme, and stored as an int on the activity.
    // Later theme changes do not update these values.
    target.barColor = Utils.getColor(res, theme, R.color.button_light_orange_pressed_bg);
    target.red = Utils.getColor(res, theme, R.color.red);
    target.black = Utils.getColor(res, theme, R.color.black);
  }

  @Override
  public void unbind() {
    // The local copy is used so the guard and the field clearing work on the same reference.
    T target = this.target;
    // this.target is nulled at the end of unbind(), so a second call lands here and fails rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each bound field drops the activity's references to its views. This list must match
    // the fields assigned in the constructor, or a stale view reference would remain on the
    // activity.
    target.mChart = null;
    target.mZsChart = null;
    target.ivMore = null;
    target.tvValuationOriginalCost = null;
    target.tvValuationSellCost = null;
    target.mValuationIcon = null;
    target.tvValuationDetailDate = null;
    target.tvValuationDetailKilo = null;
    target.tvValuationDetailCity = null;
    target.tvValuationDetailColor = null;
    target.btnValuationFeedback = null;
    target.tvValuationSegmentSell = null;
    target.tvValuationSegmentBuy = null;
    target.tvValuationSegmentBuyLine = null;
    target.tvValuationSegmentSellLine = null;
    target.ivCarPic = null;
    target.tvValTrimName = null;
    target.tvGradePriceA = null;
    target.tvGradePriceB = null;
    target.ivValOverride = null;
    target.ivValPraise = null;
    target.tvValBuyPrice = null;
    target.lineChart = null;
    target.rlDealRecordContainer = null;
    target.zsRlDealRecordContainer = null;
    target.mZsRlLayout = null;
    target.mZsChartLayout = null;
    target.mZsLine = null;
    target.rlDealRecordMore = null;
    target.lvDealInfo = null;
    target.mPlatformLayout = null;
    target.mBetweenLayout = null;
    target.mBetweenSellNum = null;
    target.mBetweenSellPrice = null;
    target.mPlatfromSellNum = null;
    target.mValuationScroll = null;

    // The listeners are removed through this class's own view fields, so it does not matter that
    // the activity's matching fields were already nulled above. Each listener captured the target,
    // so leaving one attached would keep the activity reachable from its view.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    btnValuationFeedbackView.setOnClickListener(null);
    btnValuationFeedbackView = null;
    tvValuationSegmentSellView.setOnClickListener(null);
    tvValuationSegmentSellView = null;
    tvValuationSegmentBuyView.setOnClickListener(null);
    tvValuationSegmentBuyView = null;
    ivValOverrideView.setOnClickListener(null);
    ivValOverrideView = null;
    ivValPraiseView.setOnClickListener(null);
    ivValPraiseView = null;
    rlDealRecordMoreView.setOnClickListener(null);
    rlDealRecordMoreView = null;
    platformLayoutView.setOnClickListener(null);
    platformLayoutView = null;
    betweenLayoutView.setOnClickListener(null);
    betweenLayoutView = null;
    // This view never had an activity field, so this line is the only place its listener is
    // removed.
    showAllSettingLayoutView.setOnClickListener(null);
    showAllSettingLayoutView = null;

    // Clearing target last marks the binding as spent, which makes any later unbind() call trip
    // the guard above.
    this.target = null;
  }
}
