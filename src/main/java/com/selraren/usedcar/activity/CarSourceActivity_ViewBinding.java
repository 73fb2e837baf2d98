/*
 * Binds the views, drawables and format strings that a CarSourceActivity uses into the target's
 * fields, and wires seven views' clicks to the target's handler methods. The constructor looks up
 * each view by resource id through the Finder against the given source and casts it to the widget
 * class the field expects. The seven clickable views are also kept in private fields so that
 * unbind can detach their listeners later. unbind reverses the view bindings once: it nulls the
 * target's view fields, removes the listeners and drops the target, and a second call throws.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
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

import com.selraren.usedcar.R;
import com.selraren.usedcar.widget.MyScrollView;

/**
 * Generic over T so the same binder serves CarSourceActivity and any subclass, with handler calls
 * resolved on T.
 */
public class CarSourceActivity_ViewBinding<T extends CarSourceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as the sign that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Holds the btn_look_up_more view so unbind can remove the click listener that calls
   * lookupMoreImages.
   */
  private View view2131493115;

  /**
   * Holds the iv_more view whose click calls star.
   */
  private View view2131493707;

  /**
   * Holds the rl_synth_car_more_source view whose click calls moreSimilarCarSource.
   */
  private View view2131493120;

  /**
   * Holds the show_all_setting_layout view whose click calls showAllSetting.
   */
  private View view2131493088;

  /**
   * Holds the iv_fast_up_top view whose click calls scroll2top.
   */
  private View view2131493123;

  /**
   * Holds the tv_synth_valuation_record view whose click calls checkValuation.
   */
  private View view2131493078;

  /**
   * Holds the telephone_layout view whose click calls call.
   */
  private View view2131493127;

  /**
   * Every lookup is a required one, so binding stops at the first id that is absent from source or
   * whose view has the wrong class. The quoted text names the field, and the click method where
   * there is one, that the lookup serves. res and theme are read only at the end, for drawables
   * and strings.
   */
  public CarSourceActivity_ViewBinding(final T target, Finder finder, Object source, Resources res,
      Resources.Theme theme) {
    this.target = target;

    target.csTitleBar = finder.findRequiredViewAsType(source, R.id.cs_title_bar, "field 'csTitleBar'", FrameLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.cs_scroll, "field 'scrollView'", MyScrollView.class);
    target.csHorSplit = finder.findRequiredView(source, R.id.cs_hor_split, "field 'csHorSplit'");
    target.vsMoreImages = finder.findRequiredViewAsType(source, R.id.vs_more_images, "field 'vsMoreImages'", ViewStub.class);
    // Clickable views are fetched as a plain View first, because the listener is set on the View
    // while the field receives a separately cast copy of the same object.
    View view = finder.findRequiredView(source, R.id.btn_look_up_more, "field 'btnLookupMore' and method 'lookupMoreImages'");
    target.btnLookupMore = finder.castView(view, R.id.btn_look_up_more, "field 'btnLookupMore'", Button.class);
    // Stored before the listener is attached, so every view that gets a listener is also reachable
    // from unbind.
    view2131493115 = view;
    // Debounced clicks collapse taps that arrive in quick succession, so a double tap triggers
    // lookupMoreImages only once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookupMoreImages();
      }
    });
    target.rlCSHead = finder.findRequiredViewAsType(source, R.id.rl_cs_head, "field 'rlCSHead'", RelativeLayout.class);
    target.vpPager = finder.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.ivCarOtherPhoto_1 = finder.findRequiredViewAsType(source, R.id.iv_car_other_photo_1, "field 'ivCarOtherPhoto_1'", ImageView.class);
    target.ivCarOtherPhoto_2 = finder.findRequiredViewAsType(source, R.id.iv_car_other_photo_2, "field 'ivCarOtherPhoto_2'", ImageView.class);
    target.ivCarOtherPhoto_3 = finder.findRequiredViewAsType(source, R.id.iv_car_other_photo_3, "field 'ivCarOtherPhoto_3'", ImageView.class);
    target.ivCarOtherPhoto_4 = finder.findRequiredViewAsType(source, R.id.iv_car_other_photo_4, "field 'ivCarOtherPhoto_4'", ImageView.class);
    target.ivCarOtherPhoto_5 = finder.findRequiredViewAsType(source, R.id.iv_car_other_photo_5, "field 'ivCarOtherPhoto_5'", ImageView.class);
    target.ivCarOtherPhoto_6 = finder.findRequiredViewAsType(source, R.id.iv_car_other_photo_6, "field 'ivCarOtherPhoto_6'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The local view variable is reused for each clickable view; only the private field keeps each
    // one for unbind.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'star'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131493707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star();
      }
    });
    target.tvSynthCarName = finder.findRequiredViewAsType(source, R.id.tv_synth_car_name, "field 'tvSynthCarName'", TextView.class);
    // Despite its prefix, tvSynthCarType must be an ImageView in the layout, or this lookup fails.
    target.tvSynthCarType = finder.findRequiredViewAsType(source, R.id.tv_synth_car_type, "field 'tvSynthCarType'", ImageView.class);
    target.tvSynthCarOldPrice = finder.findRequiredViewAsType(source, R.id.tv_synth_car_old_price, "field 'tvSynthCarOldPrice'", TextView.class);
    target.tvSynthCarPrice = finder.findRequiredViewAsType(source, R.id.tv_synth_car_price, "field 'tvSynthCarPrice'", TextView.class);
    target.tvSynthRefValuation = finder.findRequiredViewAsType(source, R.id.tv_synth_ref_valuation, "field 'tvSynthRefValuation'", TextView.class);
    target.tvCarSrcKilo = finder.findRequiredViewAsType(source, R.id.tv_car_src_kilo, "field 'tvCarSrcKilo'", TextView.class);
    target.tvCarSrcRegTime = finder.findRequiredViewAsType(source, R.id.tv_car_src_reg_time, "field 'tvCarSrcRegTime'", TextView.class);
    target.tvCarSrcRegCity = finder.findRequiredViewAsType(source, R.id.tv_car_src_reg_city, "field 'tvCarSrcRegCity'", TextView.class);
    target.tvCarSrcEuro = finder.findRequiredViewAsType(source, R.id.tv_car_src_euro, "field 'tvCarSrcEuro'", TextView.class);
    target.tvCarSrcTransmission = finder.findRequiredViewAsType(source, R.id.tv_car_src_transmission, "field 'tvCarSrcTransmission'", TextView.class);
    target.tvCarSrcCC = finder.findRequiredViewAsType(source, R.id.tv_car_src_cc, "field 'tvCarSrcCC'", TextView.class);
    target.tvConfig_1 = finder.findRequiredViewAsType(source, R.id.tv_config_1, "field 'tvConfig_1'", TextView.class);
    target.tvConfig_2 = finder.findRequiredViewAsType(source, R.id.tv_config_2, "field 'tvConfig_2'", TextView.class);
    target.tvConfig_3 = finder.findRequiredViewAsType(source, R.id.tv_config_3, "field 'tvConfig_3'", TextView.class);
    target.tvConfig_4 = finder.findRequiredViewAsType(source, R.id.tv_config_4, "field 'tvConfig_4'", TextView.class);
    target.tvConfig_5 = finder.findRequiredViewAsType(source, R.id.tv_config_5, "field 'tvConfig_5'", TextView.class);
    target.tvConfig_6 = finder.findRequiredViewAsType(source, R.id.tv_config_6, "field 'tvConfig_6'", TextView.class);
    target.tvConfig_7 = finder.findRequiredViewAsType(source, R.id.tv_config_7, "field 'tvConfig_7'", TextView.class);
    target.tvConfig_8 = finder.findRequiredViewAsType(source, R.id.tv_config_8, "field 'tvConfig_8'", TextView.class);
    target.tvConfig_9 = finder.findRequiredViewAsType(source, R.id.tv_config_9, "field 'tvConfig_9'", TextView.class);
    target.ivCarPhoto = finder.findRequiredViewAsType(source, R.id.iv_car_photo, "field 'ivCarPhoto'", ImageView.class);
    target.tvSynthCarCond = finder.findRequiredViewAsType(source, R.id.tv_synth_car_cond, "field 'tvSynthCarCond'", TextView.class);
    // ivImgCurrentPage is bound as a TextView, so the layout's tv_img_current_page must be a
    // TextView.
    target.ivImgCurrentPage = finder.findRequiredViewAsType(source, R.id.tv_img_current_page, "field 'ivImgCurrentPage'", TextView.class);
    target.lvAttentionCar = finder.findRequiredViewAsType(source, R.id.lv_attention_car, "field 'lvAttentionCar'", ListView.class);
    view = finder.findRequiredView(source, R.id.rl_synth_car_more_source, "field 'rlSynthCarMoreSource' and method 'moreSimilarCarSource'");
    target.rlSynthCarMoreSource = finder.castView(view, R.id.rl_synth_car_more_source, "field 'rlSynthCarMoreSource'", RelativeLayout.class);
    view2131493120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreSimilarCarSource();
      }
    });
    // llSimilarContainer must be a RelativeLayout, whatever its prefix suggests.
    target.llSimilarContainer = finder.findRequiredViewAsType(source, R.id.ll_similar_container, "field 'llSimilarContainer'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.show_all_setting_layout, "field 'mShowAllSettingLayout' and method 'showAllSetting'");
    target.mShowAllSettingLayout = finder.castView(view, R.id.show_all_setting_layout, "field 'mShowAllSettingLayout'", LinearLayout.class);
    view2131493088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllSetting();
      }
    });
    target.tvCarState = finder.findRequiredViewAsType(source, R.id.tv_car_state, "field 'tvCarState'", TextView.class);
    target.llCheckContainer = finder.findRequiredViewAsType(source, R.id.ll_check_container, "field 'llCheckContainer'", LinearLayout.class);
    target.rlDetectionDrive = finder.findRequiredViewAsType(source, R.id.rl_detection_drive, "field 'rlDetectionDrive'", RelativeLayout.class);
    target.rlDetectionAccident = finder.findRequiredViewAsType(source, R.id.rl_detection_accident, "field 'rlDetectionAccident'", RelativeLayout.class);
    target.rlDetectionSystem = finder.findRequiredViewAsType(source, R.id.rl_detection_system, "field 'rlDetectionSystem'", RelativeLayout.class);
    target.rlDetectionAppearance = finder.findRequiredViewAsType(source, R.id.rl_detection_appearance, "field 'rlDetectionAppearance'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_fast_up_top, "field 'ivFastUpTop' and method 'scroll2top'");
    target.ivFastUpTop = finder.castView(view, R.id.iv_fast_up_top, "field 'ivFastUpTop'", ImageView.class);
    view2131493123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scroll2top();
      }
    });
    target.vpSpecialConfig = finder.findRequiredViewAsType(source, R.id.vp_special_config, "field 'vpSpecialConfig'", ViewPager.class);
    target.llPointContainer = finder.findRequiredViewAsType(source, R.id.ll_point_container, "field 'llPointContainer'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_synth_valuation_record, "field 'tvSynthValuationRecord' and method 'checkValuation'");
    target.tvSynthValuationRecord = finder.castView(view, R.id.tv_synth_valuation_record, "field 'tvSynthValuationRecord'", TextView.class);
    view2131493078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkValuation();
      }
    });
    // ivBack is bound with no listener here, so any click handling for it has to be set up by the
    // activity itself.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = finder.findRequiredView(source, R.id.telephone_layout, "field 'telephoneLayout' and method 'call'");
    target.telephoneLayout = finder.castView(view, R.id.telephone_layout, "field 'telephoneLayout'", LinearLayout.class);
    view2131493127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    // collectionLayout is bound without a click listener, unlike telephoneLayout just above.
    target.collectionLayout = finder.findRequiredViewAsType(source, R.id.collection_layout, "field 'collectionLayout'", LinearLayout.class);
    target.collectionImg = finder.findRequiredViewAsType(source, R.id.collection_img, "field 'collectionImg'", ImageView.class);
    target.collectionTxt = finder.findRequiredViewAsType(source, R.id.collection_txt, "field 'collectionTxt'", TextView.class);
    // Drawables are resolved against the given theme and loaded once per binding; the target
    // receives three star variants it can swap between later.
    target.redStar = Utils.getDrawable(res, theme, R.drawable.collection_selected);
    target.defaultStar = Utils.getDrawable(res, theme, R.drawable.collection_normal);
    target.whiteStar = Utils.getDrawable(res, theme, R.drawable.collection_normal_white);
    // Stored as raw resource strings; any formatting of prices into them is left to the target.
    target.formatOldPrice = res.getString(R.string.activity_car_src_old_price);
    target.formatNewPrice = res.getString(R.string.activity_car_src_new_price);
    target.formatRefPrice = res.getString(R.string.activity_car_src_ref_valuation_detail);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared through target while this.target stays set until the
    // final step.
    T target = this.target;
    // A second unbind, or unbind on an already cleared binder, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields releases the target's references to the layout's views; the
    // drawables and format strings set in the constructor are left on the target.
    target.csTitleBar = null;
    target.scrollView = null;
    target.csHorSplit = null;
    target.vsMoreImages = null;
    target.btnLookupMore = null;
    target.rlCSHead = null;
    target.vpPager = null;
    target.ivCarOtherPhoto_1 = null;
    target.ivCarOtherPhoto_2 = null;
    target.ivCarOtherPhoto_3 = null;
    target.ivCarOtherPhoto_4 = null;
    target.ivCarOtherPhoto_5 = null;
    target.ivCarOtherPhoto_6 = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.tvSynthCarName = null;
    target.tvSynthCarType = null;
    target.tvSynthCarOldPrice = null;
    target.tvSynthCarPrice = null;
    target.tvSynthRefValuation = null;
    target.tvCarSrcKilo = null;
    target.tvCarSrcRegTime = null;
    target.tvCarSrcRegCity = null;
    target.tvCarSrcEuro = null;
    target.tvCarSrcTransmission = null;
    target.tvCarSrcCC = null;
    target.tvConfig_1 = null;
    target.tvConfig_2 = null;
    target.tvConfig_3 = null;
    target.tvConfig_4 = null;
    target.tvConfig_5 = null;
    target.tvConfig_6 = null;
    target.tvConfig_7 = null;
    target.tvConfig_8 = null;
    target.tvConfig_9 = null;
    target.ivCarPhoto = null;
    target.tvSynthCarCond = null;
    target.ivImgCurrentPage = null;
    target.lvAttentionCar = null;
    target.rlSynthCarMoreSource = null;
    target.llSimilarContainer = null;
    target.mShowAllSettingLayout = null;
    target.tvCarState = null;
    target.llCheckContainer = null;
    target.rlDetectionDrive = null;
    target.rlDetectionAccident = null;
    target.rlDetectionSystem = null;
    target.rlDetectionAppearance = null;
    target.ivFastUpTop = null;
    target.vpSpecialConfig = null;
    target.llPointContainer = null;
    target.tvSynthValuationRecord = null;
    target.ivBack = null;
    target.telephoneLayout = null;
    target.collectionLayout = null;
    target.collectionImg = null;
    target.collectionTxt = null;

    // The seven fields are non-null here, since the constructor assigns all of them before it
    // returns. Each listener is removed before its field is nulled, so no view keeps a listener
    // that refers back to the target.
    view2131493115.setOnClickListener(null);
    view2131493115 = null;
    view2131493707.setOnClickListener(null);
    view2131493707 = null;
    view2131493120.setOnClickListener(null);
    view2131493120 = null;
    view2131493088.setOnClickListener(null);
    view2131493088 = null;
    view2131493123.setOnClickListener(null);
    view2131493123 = null;
    view2131493078.setOnClickListener(null);
    view2131493078 = null;
    view2131493127.setOnClickListener(null);
    view2131493127 = null;

    // Cleared last, so a failure earlier in unbind leaves target set and the cleared state is not
    // reported.
    this.target = null;
  }
}
