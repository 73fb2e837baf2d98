/*
 * Binds the views of a VINDetailActivity into its fields and routes clicks on eleven views to the
 * activity's handler methods, using Butter Knife's Finder to look up each view by resource id in
 * the given source. The constructor does every lookup and listener registration at once, then
 * copies three theme-resolved colours and one string resource onto the target. Each view that gets
 * a click handler is also kept in a private field here, so that unbind() can detach its listener
 * later. unbind() may run once after construction: it nulls every bound view field on the target,
 * clears the listeners and drops the target reference.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.selraren.usedcar.R;

public class VINDetailActivity_ViewBinding<T extends VINDetailActivity> implements Unbinder {
  /**
   * The activity receiving the bindings; it is null after unbind(), which is how a second unbind()
   * call is detected.
   */
  protected T target;

  /**
   * Each private View field below holds a view that has a click listener, kept only so unbind()
   * can remove that listener, because the matching field on the target is nulled before the
   * listeners are cleared.
   */
  private View tvMoreView;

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
   * Every lookup is required: if an id is missing from source, or the view found is not of the
   * requested type, Butter Knife throws, and the quoted description such as "field 'mChart'" names
   * the binding in the message, so a layout mismatch fails here rather than on first use. target
   * must be final because the anonymous listeners capture it.
   */
  public VINDetailActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    this.target = target;

    // Scratch variable for clickable views: each is looked up once as a plain View, cast into the
    // target field, saved in its own private field for unbind(), then given a listener.
    View view;
    // Views without handlers are found and cast in one findRequiredViewAsType call, since no
    // uncast reference needs keeping.
    target.mChart = finder.findRequiredViewAsType(source, R.id.bar_chart, "field 'mChart'", BarChart.class);
    target.mZsChart = finder.findRequiredViewAsType(source, R.id.zs_bar_chart, "field 'mZsChart'", BarChart.class);
    // The description names both the field and the handler, so a missing view reports every
    // binding that needed it.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'vinComplete'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a quick double tap runs vinComplete() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vinComplete();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'share'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.tvValuationOriginalCost = finder.findRequiredViewAsType(source, R.id.tv_valuation_original_cost, "field 'tvValuationOriginalCost'", TextView.class);
    target.tvValuationSellCost = finder.findRequiredViewAsType(source, R.id.tv_valuation_sell_cost, "field 'tvValuationSellCost'", TextView.class);
    target.mValuationIcon = finder.findRequiredViewAsType(source, R.id.valuation_icon, "field 'mValuationIcon'", ImageView.class);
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
    // These two are bound as plain View with no cast, so the layout may use any view type for
    // these ids.
    target.tvValuationSegmentBuyLine = finder.findRequiredView(source, R.id.tv_valuation_segment_buy_line, "field 'tvValuationSegmentBuyLine'");
    target.tvValuationSegmentSellLine = finder.findRequiredView(source, R.id.tv_valuation_segment_sell_line, "field 'tvValuationSegmentSellLine'");
    target.ivCarPic = finder.findRequiredViewAsType(source, R.id.iv_car_pic, "field 'ivCarPic'", ImageView.class);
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
    target.tvSynthCarEuro = finder.findRequiredViewAsType(source, R.id.tv_synth_car_euro, "field 'tvSynthCarEuro'", TextView.class);
    target.tvSynthCarTransmission = finder.findRequiredViewAsType(source, R.id.tv_synth_car_transmission, "field 'tvSynthCarTransmission'", TextView.class);
    target.tvSynthCarCC = finder.findRequiredViewAsType(source, R.id.tv_synth_car_cc, "field 'tvSynthCarCC'", TextView.class);
    target.tvSynthCarKilo = finder.findRequiredViewAsType(source, R.id.tv_synth_car_kilo, "field 'tvSynthCarKilo'", TextView.class);
    target.tvSynthCarRegTime = finder.findRequiredViewAsType(source, R.id.tv_synth_car_reg_time, "field 'tvSynthCarRegTime'", TextView.class);
    target.tvSynthCarRegCity = finder.findRequiredViewAsType(source, R.id.tv_synth_car_reg_city, "field 'tvSynthCarRegCity'", TextView.class);
    // Only a click handler is bound for this id: the target gets no field for it, so unbind() just
    // clears its listener.
    view = finder.findRequiredView(source, R.id.show_all_setting_layout, "method 'showAllSettings'");
    showAllSettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllSettings();
      }
    });

    // Colours are resolved through Utils.getColor with the supplied theme and stored as ints;
    // unlike the view fields, unbind() leaves these and valFormat set on the target.
    target.barColor = Utils.getColor(res, theme, R.color.button_light_orange_pressed_bg);
    target.red = Utils.getColor(res, theme, R.color.red);
    target.black = Utils.getColor(res, theme, R.color.black);
    // The string is read once here, so the activity uses valFormat without looking the resource up
    // again.
    target.valFormat = res
        .getString(R.string.activity_car_src_ref_price);
  }

  @Override
  public void unbind() {
    // Reading the field into a local gives one value for the check and every assignment below.
    T target = this.target;
    // The first unbind() ends by setting this.target to null, so a second call stops here instead
    // of failing on the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field lets the view hierarchy be collected even if the activity object
    // outlives it.
    target.mChart = null;
    target.mZsChart = null;
    target.tvMore = null;
    target.ivMore = null;
    target.tvValuationOriginalCost = null;
    target.tvValuationSellCost = null;
    target.mValuationIcon = null;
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
    target.tvSynthCarEuro = null;
    target.tvSynthCarTransmission = null;
    target.tvSynthCarCC = null;
    target.tvSynthCarKilo = null;
    target.tvSynthCarRegTime = null;
    target.tvSynthCarRegCity = null;

    // Every listener captures target, so clearing it stops these views from keeping the activity
    // reachable; each private view field is nulled right after its listener is removed.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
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
    showAllSettingLayoutView.setOnClickListener(null);
    showAllSettingLayoutView = null;

    // Cleared last; from here on any further unbind() call throws IllegalStateException.
    this.target = null;
  }
}
