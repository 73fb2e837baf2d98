/*
 * Binds NewCarActivity's title, chart, city labels, price texts, image and layout containers into
 * its fields, and routes clicks to its handlers. The title goes to dropDown, the add-city icon to
 * addCareCity, and the left, middle and right city labels to leftTranslate, middleTranslate and
 * rightTranslate. The search button goes to lookElse. Each of the six clickable views is found,
 * cast to its field type and stored, so unbind can later remove its listener. The down and up
 * arrow drawables are loaded once at bind time, and unbind nulls every view field, listener and
 * the target, so it can run only once.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.selraren.usedcar.R;

public class NewCarActivity_ViewBinding<T extends NewCarActivity> implements Unbinder {
  protected T target;

  /**
   * Each view field here keeps one clickable view, starting with the title, so unbind can detach
   * its listener. They are filled in the same order the handlers are wired.
   */
  private View view2131493463;

  private View view2131493221;

  private View view2131493218;

  private View view2131493219;

  private View view2131493220;

  private View view2131493064;

  public NewCarActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps here so the untyped view can be kept for unbind
    // as well as stored in tvTitle.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'dropDown'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131493463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dropDown();
      }
    });
    target.titleBar = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // The LineChart takes no click, so it is found and cast in one call and nothing is kept for
    // unbind.
    target.mChart = finder.findRequiredViewAsType(source, R.id.chart_line, "field 'mChart'", LineChart.class);
    view = finder.findRequiredView(source, R.id.iv_add_city, "field 'ivAddCity' and method 'addCareCity'");
    target.ivAddCity = finder.castView(view, R.id.iv_add_city, "field 'ivAddCity'", ImageView.class);
    view2131493221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCareCity();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city_left, "field 'tvCityLeft' and method 'leftTranslate'");
    target.tvCityLeft = finder.castView(view, R.id.tv_city_left, "field 'tvCityLeft'", TextView.class);
    view2131493218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftTranslate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city_middle, "field 'tvCityMiddle' and method 'middleTranslate'");
    target.tvCityMiddle = finder.castView(view, R.id.tv_city_middle, "field 'tvCityMiddle'", TextView.class);
    view2131493219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.middleTranslate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city_right, "field 'tvCityRight' and method 'rightTranslate'");
    target.tvCityRight = finder.castView(view, R.id.tv_city_right, "field 'tvCityRight'", TextView.class);
    view2131493220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightTranslate();
      }
    });
    // The remaining text, image and layout fields take no clicks, so each is found and cast in one
    // call.
    target.tvLineChartDate = finder.findRequiredViewAsType(source, R.id.tv_line_chart_date, "field 'tvLineChartDate'", TextView.class);
    target.tvNewCarTrimName = finder.findRequiredViewAsType(source, R.id.tv_new_car_trim_name, "field 'tvNewCarTrimName'", TextView.class);
    target.tvNewCarQuotePrice = finder.findRequiredViewAsType(source, R.id.tv_new_car_quote_price, "field 'tvNewCarQuotePrice'", TextView.class);
    target.tvNewCarMSRP = finder.findRequiredViewAsType(source, R.id.tv_new_car_msrp, "field 'tvNewCarMSRP'", TextView.class);
    target.tvNewCarDiscount = finder.findRequiredViewAsType(source, R.id.tv_new_car_discount, "field 'tvNewCarDiscount'", TextView.class);
    target.ivNewCarImage = finder.findRequiredViewAsType(source, R.id.iv_new_car_image, "field 'ivNewCarImage'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_new_car_search, "field 'btnNewCarSearch' and method 'lookElse'");
    target.btnNewCarSearch = finder.castView(view, R.id.btn_new_car_search, "field 'btnNewCarSearch'", Button.class);
    view2131493064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookElse();
      }
    });
    target.llNewCarContent = finder.findRequiredViewAsType(source, R.id.ll_new_car_content, "field 'llNewCarContent'", LinearLayout.class);
    target.rlNewCarNoData = finder.findRequiredViewAsType(source, R.id.rl_new_car_no_data, "field 'rlNewCarNoData'", RelativeLayout.class);

    // Both arrow drawables are resolved against the theme; unbind leaves them set and clears only
    // the view fields.
    target.down = Utils.getDrawable(res, theme, R.drawable.icon_arrow_down);
    target.up = Utils.getDrawable(res, theme, R.drawable.icon_arrow_up);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.titleBar = null;
    target.mChart = null;
    target.ivAddCity = null;
    target.tvCityLeft = null;
    target.tvCityMiddle = null;
    target.tvCityRight = null;
    target.tvLineChartDate = null;
    target.tvNewCarTrimName = null;
    target.tvNewCarQuotePrice = null;
    target.tvNewCarMSRP = null;
    target.tvNewCarDiscount = null;
    target.ivNewCarImage = null;
    target.btnNewCarSearch = null;
    target.llNewCarContent = null;
    target.rlNewCarNoData = null;

    // Each listener is removed before its field is cleared, which releases the handler objects
    // that reach the activity through target.
    view2131493463.setOnClickListener(null);
    view2131493463 = null;
    view2131493221.setOnClickListener(null);
    view2131493221 = null;
    view2131493218.setOnClickListener(null);
    view2131493218 = null;
    view2131493219.setOnClickListener(null);
    view2131493219 = null;
    view2131493220.setOnClickListener(null);
    view2131493220 = null;
    view2131493064.setOnClickListener(null);
    view2131493064 = null;

    this.target = null;
  }
}
