/*
 * Connects SynthesisInfoActivity to its inflated layout using Butter Knife. The constructor looks
 * up each required view by resource id, casts it into the matching field on the target, and wires
 * click listeners that forward to the target's handler methods. It also resolves a few colors and
 * format strings from resources once. unbind reverses all of this: it nulls every view field,
 * detaches the listeners and clears the target. It must be called at most once after construction,
 * because a second call throws.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.selraren.usedcar.widget.MyScrollView;

public class SynthesisInfoActivity_ViewBinding<T extends SynthesisInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; unbind uses that null both as
   * its "already cleared" marker and to stop the binding itself from keeping the activity
   * reachable.
   */
  protected T target;

  /**
   * Each of these private fields keeps the raw clickable view so that unbind can still remove its
   * listener after the corresponding target field has been nulled. showAllSettingLayoutView has no
   * target field at all, so this is its only reference.
   */
  private View tvMoreView;

  private View ivMoreView;

  private View btnValuationFeedbackView;

  private View tvValuationSegmentSellView;

  private View tvValuationSegmentBuyView;

  private View platformLayoutView;

  private View betweenLayoutView;

  private View showAllSettingLayoutView;

  /**
   * Every lookup here is a required one. If an id is absent from source or the view has an
   * incompatible type, Butter Knife throws, and the quoted description (which names the field and
   * method) appears in that error. Binding therefore either fully succeeds or aborts partway with
   * an exception.
   */
  public SynthesisInfoActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    this.target = target;

    // Reused as scratch for each view that needs both a typed field and a click listener, so the
    // view is found once and then cast.
    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", FrameLayout.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.viewSynthSplit = finder.findRequiredView(source, R.id.view_synth_split, "field 'viewSynthSplit'");
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.tvSynthCarName = finder.findRequiredViewAsType(source, R.id.tv_synth_car_name, "field 'tvSynthCarName'", TextView.class);
    target.mBarChart = finder.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
    target.mZsChart = finder.findRequiredViewAsType(source, R.id.zs_bar_chart, "field 'mZsChart'", BarChart.class);
    // Pattern for clickable views: fetch the untyped View, castView it into the typed target
    // field, remember the raw view for unbind, then attach the listener. Swapping the order of the
    // find and cast steps would mean looking the view up twice.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'vinComplete'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still pending, so a quick double tap calls vinComplete only once. The anonymous class
    // captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.vinComplete();
      }
    });
    // The share handler is bound the same way as tvMore; only the id, view type and target method
    // differ.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'share'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.share();
      }
    });
    target.tvValuationOriginalCost = finder.findRequiredViewAsType(source, R.id.tv_valuation_original_cost, "field 'tvValuationOriginalCost'", TextView.class);
    target.tvValuationSellCost = finder.findRequiredViewAsType(source, R.id.tv_valuation_sell_cost, "field 'tvValuationSellCost'", TextView.class);
    target.mValuationIcon = finder.findRequiredViewAsType(source, R.id.valuation_icon, "field 'mValuationIcon'", ImageView.class);
    // The feedback button is cast to Button, so the layout must declare a Button or a subclass at
    // this id, or the cast fails with an exception.
    view = finder.findRequiredView(source, R.id.btn_valuation_feedback, "field 'btnValuationFeedback' and method 'feedback'");
    target.btnValuationFeedback = finder.castView(view, R.id.btn_valuation_feedback, "field 'btnValuationFeedback'", Button.class);
    btnValuationFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.feedback();
      }
    });
    // Sell and buy segments are two separate clickable views, each calling its own handler on the
    // target; the highlight lines bound just below are untyped plain Views.
    view = finder.findRequiredView(source, R.id.tv_valuation_segment_sell, "field 'tvValuationSegmentSell' and method 'clickSellSegment'");
    target.tvValuationSegmentSell = finder.castView(view, R.id.tv_valuation_segment_sell, "field 'tvValuationSegmentSell'", TextView.class);
    tvValuationSegmentSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSellSegment();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_valuation_segment_buy, "field 'tvValuationSegmentBuy' and method 'clickBuySegment'");
    target.tvValuationSegmentBuy = finder.castView(view, R.id.tv_valuation_segment_buy, "field 'tvValuationSegmentBuy'", TextView.class);
    tvValuationSegmentBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBuySegment();
      }
    });
    // These divider lines use findRequiredView without a type, so any View subclass at these ids
    // is accepted.
    target.tvValuationSegmentBuyLine = finder.findRequiredView(source, R.id.tv_valuation_segment_buy_line, "field 'tvValuationSegmentBuyLine'");
    target.tvValuationSegmentSellLine = finder.findRequiredView(source, R.id.tv_valuation_segment_sell_line, "field 'tvValuationSegmentSellLine'");
    target.tvGradePriceA = finder.findRequiredViewAsType(source, R.id.tv_grade_price_a, "field 'tvGradePriceA'", TextView.class);
    target.tvGradePriceB = finder.findRequiredViewAsType(source, R.id.tv_grade_price_b, "field 'tvGradePriceB'", TextView.class);
    target.tvValBuyPrice = finder.findRequiredViewAsType(source, R.id.tv_val_buy_price, "field 'tvValBuyPrice'", TextView.class);
    target.lineChart = finder.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.rlDealRecordContainer = finder.findRequiredViewAsType(source, R.id.rl_deal_record_container, "field 'rlDealRecordContainer'", RelativeLayout.class);
    target.zsRlDealRecordContainer = finder.findRequiredViewAsType(source, R.id.zs_rl_deal_record_container, "field 'zsRlDealRecordContainer'", RelativeLayout.class);
    target.mZsRlLayout = finder.findRequiredViewAsType(source, R.id.zs_rl_layout, "field 'mZsRlLayout'", LinearLayout.class);
    target.mZsChartLayout = finder.findRequiredViewAsType(source, R.id.zs_chart_layout, "field 'mZsChartLayout'", LinearLayout.class);
    target.mZsLine = finder.findRequiredView(source, R.id.zs_line, "field 'mZsLine'");
    target.rlDealRecordMore = finder.findRequiredViewAsType(source, R.id.rl_more_deal_container, "field 'rlDealRecordMore'", RelativeLayout.class);
    target.lvDealInfo = finder.findRequiredViewAsType(source, R.id.lv_deal_info, "field 'lvDealInfo'", ListView.class);
    // The platform and between rows are RelativeLayouts that act as whole-row click targets
    // forwarding to clickPlatform and clickBetween.
    view = finder.findRequiredView(source, R.id.platform_layout, "field 'mPlatformLayout' and method 'clickPlatform'");
    target.mPlatformLayout = finder.castView(view, R.id.platform_layout, "field 'mPlatformLayout'", RelativeLayout.class);
    platformLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickPlatform();
      }
    });
    view = finder.findRequiredView(source, R.id.between_layout, "field 'mBetweenLayout' and method 'clickBetween'");
    target.mBetweenLayout = finder.castView(view, R.id.between_layout, "field 'mBetweenLayout'", RelativeLayout.class);
    betweenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    // This view is bound only for its click handler. The description mentions just the method, and
    // no field on the target receives it.
    view = finder.findRequiredView(source, R.id.show_all_setting_layout, "method 'showAllSettings'");
    showAllSettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showAllSettings();
      }
    });
    // Colors are resolved against the supplied theme once at bind time and stored as plain values
    // on the target. unbind does not reset them, since they hold no reference to the view tree.
    target.lineChartBg = Utils.getColor(res, theme, R.color.gray);
    target.barColor = Utils.getColor(res, theme, R.color.button_light_orange_pressed_bg);
    target.red = Utils.getColor(res, theme, R.color.red);
    target.black = Utils.getColor(res, theme, R.color.black);
    // Format strings are loaded from resources as-is; any placeholders are filled later by the
    // activity, not here.
    target.msrpFormat = res.getString(R.string.activity_car_src_new_price);
    target.valFormat = res.getString(R.string.activity_car_src_ref_price);
  }

  /**
   * Must run once, after the constructor, typically when the activity is torn down. It leaves the
   * target with null view fields, so any target code touching those fields afterwards would hit
   * null.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared at the end while the body still works on the
    // same target.
    T target = this.target;
    // A second unbind finds target already null (set at the end of the first call) and fails here
    // rather than touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references into the view hierarchy; the set
    // matches exactly the fields assigned in the constructor.
    target.titleBar = null;
    target.ivBack = null;
    target.viewSynthSplit = null;
    target.scrollView = null;
    target.tvSynthCarName = null;
    target.mBarChart = null;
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
    target.tvGradePriceA = null;
    target.tvGradePriceB = null;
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

    // Listeners are removed through the saved raw views because the target fields were nulled
    // above. Each view is then released so the binding holds nothing that captures target.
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
    platformLayoutView.setOnClickListener(null);
    platformLayoutView = null;
    betweenLayoutView.setOnClickListener(null);
    betweenLayoutView = null;
    showAllSettingLayoutView.setOnClickListener(null);
    showAllSettingLayoutView = null;

    // Marks the binding as cleared, which arms the guard at the top of this method.
    this.target = null;
  }
}
