/*
 * Connects CarTypeActivity's layout to its view fields and click handlers, and undoes that
 * connection later. The constructor looks up each required view in source and assigns it to the
 * target. It wires twelve clickable views to the matching target methods, then loads colors and
 * pixel text sizes from the given resources and theme. unbind() nulls the view fields, removes the
 * listeners through the views kept in private fields, and clears target, so a second call throws.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.selraren.usedcar.R;

/**
 * T lets a subclass of CarTypeActivity reuse these bindings; target is set by the constructor and
 * nulled by unbind(), and that null also serves as the already-unbound marker.
 */
public class CarTypeActivity_ViewBinding<T extends CarTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here as well as in the target so unbind() can still reach it to
   * remove its listener after the target's field has been set to null.
   */
  private View tvSourceCityView;

  private View tvSourceStyleView;

  private View tvSourceYearView;

  private View tvSourceTypeView;

  private View tvSourceColorView;

  private View ivSourceFilterView;

  private View tvOrderDefaultView;

  private View tvOrderPriceView;

  private View ivOrderPriceView;

  private View tvOrderKiloView;

  private View tvOrderYearView;

  private View tvOrderSynthesizeView;

  /**
   * Views are found by finder within source, while res and theme are used only for the color and
   * dimension lookups at the end of the constructor.
   */
  public CarTypeActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent from
    // source or the view is not of the given class, so the layout must contain every id bound
    // here.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUCarCityName = finder.findRequiredViewAsType(source, R.id.tv_uc_city_name, "field 'tvUCarCityName'", TextView.class);
    target.tvUCarTotalCount = finder.findRequiredViewAsType(source, R.id.tv_uc_total_count, "field 'tvUCarTotalCount'", TextView.class);
    target.tvUCarAvgPrice = finder.findRequiredViewAsType(source, R.id.tv_uc_avg_price, "field 'tvUCarAvgPrice'", TextView.class);
    target.tvUCarAvgKilo = finder.findRequiredViewAsType(source, R.id.tv_uc_avg_kilo, "field 'tvUCarAvgKilo'", TextView.class);
    target.tvUCarAvgAge = finder.findRequiredViewAsType(source, R.id.tv_uc_avg_age, "field 'tvUCarAvgAge'", TextView.class);
    // For clickable views the lookup and the cast are split so the plain View can be kept and
    // given a listener; the description names both field and method for the error message.
    View view = finder.findRequiredView(source, R.id.tv_source_city, "field 'tvSourceCity' and method 'city'");
    target.tvSourceCity = finder.castView(view, R.id.tv_source_city, "field 'tvSourceCity'", TextView.class);
    tvSourceCityView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap calls city() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.city();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_source_style, "field 'tvSourceStyle' and method 'style'");
    target.tvSourceStyle = finder.castView(view, R.id.tv_source_style, "field 'tvSourceStyle'", TextView.class);
    tvSourceStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.style();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_source_year, "field 'tvSourceYear' and method 'year'");
    target.tvSourceYear = finder.castView(view, R.id.tv_source_year, "field 'tvSourceYear'", TextView.class);
    tvSourceYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.year();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_source_type, "field 'tvSourceType' and method 'type'");
    target.tvSourceType = finder.castView(view, R.id.tv_source_type, "field 'tvSourceType'", TextView.class);
    tvSourceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_source_color, "field 'tvSourceColor' and method 'color'");
    target.tvSourceColor = finder.castView(view, R.id.tv_source_color, "field 'tvSourceColor'", TextView.class);
    tvSourceColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.color();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_source_filter, "field 'ivSourceFilter' and method 'filter'");
    target.ivSourceFilter = finder.castView(view, R.id.iv_source_filter, "field 'ivSourceFilter'", ImageView.class);
    ivSourceFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    // The scroll container has no click handler, so the single-step typed lookup is enough.
    target.llScrollContainer = finder.findRequiredViewAsType(source, R.id.ll_scroll_container, "field 'llScrollContainer'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_order_default, "field 'tvOrderDefault' and method 'orderDefault'");
    target.tvOrderDefault = finder.castView(view, R.id.tv_order_default, "field 'tvOrderDefault'", TextView.class);
    tvOrderDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderDefault();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice' and method 'orderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    tvOrderPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderPrice();
      }
    });
    // The price arrow is clickable on its own and calls upAndDown(), separate from the price
    // label, which calls orderPrice().
    view = finder.findRequiredView(source, R.id.iv_order_price, "field 'ivOrderPrice' and method 'upAndDown'");
    target.ivOrderPrice = finder.castView(view, R.id.iv_order_price, "field 'ivOrderPrice'", ImageView.class);
    ivOrderPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upAndDown();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_kilo, "field 'tvOrderKilo' and method 'orderKilo'");
    target.tvOrderKilo = finder.castView(view, R.id.tv_order_kilo, "field 'tvOrderKilo'", TextView.class);
    tvOrderKiloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderKilo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_year, "field 'tvOrderYear' and method 'orderYear'");
    target.tvOrderYear = finder.castView(view, R.id.tv_order_year, "field 'tvOrderYear'", TextView.class);
    tvOrderYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderYear();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_synthesize, "field 'tvOrderSynthesize' and method 'orderSynth'");
    target.tvOrderSynthesize = finder.castView(view, R.id.tv_order_synthesize, "field 'tvOrderSynthesize'", TextView.class);
    tvOrderSynthesizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderSynth();
      }
    });
    target.lvCarSource = finder.findRequiredViewAsType(source, R.id.lv_car_source, "field 'lvCarSource'", ListView.class);
    target.ivCarSrcNoData = finder.findRequiredViewAsType(source, R.id.iv_car_src_no_data, "field 'ivCarSrcNoData'", ImageView.class);
    // Utils.getColor resolves the color against the supplied theme; the target receives resolved
    // color ints, not resource ids.
    target.red = Utils.getColor(res, theme, R.color.red);
    target.black = Utils.getColor(res, theme, R.color.black);
    target.gray = Utils.getColor(res, theme, R.color.theme_gray_text);
    // getDimensionPixelSize returns the dimension converted to whole pixels, so smallText and
    // smallerText are raw pixel sizes, not sp values.
    target.smallText = res.getDimensionPixelSize(R.dimen.text_small);
    target.smallerText = res.getDimensionPixelSize(R.dimen.text_smaller);
  }

  @Override
  public void unbind() {
    // The copy is checked first so that calling unbind() after the bindings were cleared fails
    // fast instead of writing to a null target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view references are cleared; the color and size values assigned at the end of the
    // constructor are plain numbers and remain on the target.
    target.tvTitle = null;
    target.tvUCarCityName = null;
    target.tvUCarTotalCount = null;
    target.tvUCarAvgPrice = null;
    target.tvUCarAvgKilo = null;
    target.tvUCarAvgAge = null;
    target.tvSourceCity = null;
    target.tvSourceStyle = null;
    target.tvSourceYear = null;
    target.tvSourceType = null;
    target.tvSourceColor = null;
    target.ivSourceFilter = null;
    target.llScrollContainer = null;
    target.tvOrderDefault = null;
    target.tvOrderPrice = null;
    target.ivOrderPrice = null;
    target.tvOrderKilo = null;
    target.tvOrderYear = null;
    target.tvOrderSynthesize = null;
    target.lvCarSource = null;
    target.ivCarSrcNoData = null;

    // Listeners are removed through the kept View references, because the target's fields were
    // cleared above; this drops each anonymous listener's reference to target.
    tvSourceCityView.setOnClickListener(null);
    tvSourceCityView = null;
    tvSourceStyleView.setOnClickListener(null);
    tvSourceStyleView = null;
    tvSourceYearView.setOnClickListener(null);
    tvSourceYearView = null;
    tvSourceTypeView.setOnClickListener(null);
    tvSourceTypeView = null;
    tvSourceColorView.setOnClickListener(null);
    tvSourceColorView = null;
    ivSourceFilterView.setOnClickListener(null);
    ivSourceFilterView = null;
    tvOrderDefaultView.setOnClickListener(null);
    tvOrderDefaultView = null;
    tvOrderPriceView.setOnClickListener(null);
    tvOrderPriceView = null;
    ivOrderPriceView.setOnClickListener(null);
    ivOrderPriceView = null;
    tvOrderKiloView.setOnClickListener(null);
    tvOrderKiloView = null;
    tvOrderYearView.setOnClickListener(null);
    tvOrderYearView = null;
    tvOrderSynthesizeView.setOnClickListener(null);
    tvOrderSynthesizeView = null;

    // Nulling target last makes any later unbind() call hit the null check above and throw.
    this.target = null;
  }
}
