/*
 * Binds AddSubcriptionActivity's drawer, right-hand condition panel, reset text, add button and
 * twelve SubcribeItemLayout rows into the activity's fields. Every view except the drawer and the
 * panel also gets a debounced click listener that forwards to one activity method, such as
 * subReset for tvMore or selectCarBrand for stlBrand. The clickable views are kept in this object
 * so that unbind can still reach them after it nulls all sixteen activity fields. It then removes
 * their listeners.
 */
package com.selraren.usedcar.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;
import com.selraren.usedcar.widget.SubcribeItemLayout;

public class AddSubcriptionActivity_ViewBinding<T extends AddSubcriptionActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * One field per clickable view, fourteen in all, each holding the exact view whose listener
   * unbind must remove.
   */
  private View tvMoreView;
  private View btnAddSubscribeView;
  private View stlLocationView;
  private View stlCountryView;
  private View stlAttrsView;
  private View stlBodyView;
  private View stlTransmissionView;
  private View stlTypeView;
  private View stlCCView;
  private View stlColorView;
  private View stlEuroView;
  private View stlKiloView;
  private View stlYearView;
  private View stlBrandView;

  /**
   * Runs every lookup in order and throws on the first missing or mistyped view, so the source's
   * layout must contain all sixteen ids.
   */
  public AddSubcriptionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable lookup. findRequiredView fetches the view, castView checks its
    // type for the activity field, and the same reference gets the listener and is saved.
    View view;
    // Plain lookups with no handler: a missing id or a wrong type throws during binding, and these
    // two views have no listener to detach later.
    target.dlDrawerLayout = finder.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'dlDrawerLayout'", DrawerLayout.class);
    target.rlCondRight = finder.findRequiredViewAsType(source, R.id.rl_cond_right, "field 'rlCondRight'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'subReset'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The listener captures the final target, so clicks reach this activity instance until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.subReset();
      }
    });
    // The description string pairs the field and method names, so a failed lookup reports which
    // binding needed the missing view.
    view = finder.findRequiredView(source, R.id.btn_add_subscribe, "field 'btnAddSubscribe' and method 'addSub'");
    target.btnAddSubscribe = finder.castView(view, R.id.btn_add_subscribe, "field 'btnAddSubscribe'", Button.class);
    btnAddSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addSub();
      }
    });
    // Each SubcribeItemLayout row takes the same four steps: find, cast, remember, and attach a
    // click that calls the row's own selector method.
    view = finder.findRequiredView(source, R.id.stl_location, "field 'stlLocation' and method 'selectLocation'");
    target.stlLocation = finder.castView(view, R.id.stl_location, "field 'stlLocation'", SubcribeItemLayout.class);
    stlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_country, "field 'stlCountry' and method 'selectCarCountry'");
    target.stlCountry = finder.castView(view, R.id.stl_country, "field 'stlCountry'", SubcribeItemLayout.class);
    stlCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCarCountry();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_attrs, "field 'stlAttrs' and method 'selectBrandsAttrs'");
    target.stlAttrs = finder.castView(view, R.id.stl_attrs, "field 'stlAttrs'", SubcribeItemLayout.class);
    stlAttrsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectBrandsAttrs();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_body, "field 'stlBody' and method 'selectBody'");
    target.stlBody = finder.castView(view, R.id.stl_body, "field 'stlBody'", SubcribeItemLayout.class);
    stlBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectBody();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_transmission, "field 'stlTransmission' and method 'selectTransmission'");
    target.stlTransmission = finder.castView(view, R.id.stl_transmission, "field 'stlTransmission'", SubcribeItemLayout.class);
    stlTransmissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectTransmission();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_type, "field 'stlType' and method 'selectType'");
    target.stlType = finder.castView(view, R.id.stl_type, "field 'stlType'", SubcribeItemLayout.class);
    stlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectType();
      }
    });
    // Renaming a handler in the activity requires changing the call inside doClick, because the
    // method is called directly, not looked up by name.
    view = finder.findRequiredView(source, R.id.stl_cc, "field 'stlCC' and method 'selectCarCC'");
    target.stlCC = finder.castView(view, R.id.stl_cc, "field 'stlCC'", SubcribeItemLayout.class);
    stlCCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCarCC();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_color, "field 'stlColor' and method 'selectCarColor'");
    target.stlColor = finder.castView(view, R.id.stl_color, "field 'stlColor'", SubcribeItemLayout.class);
    stlColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCarColor();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_euro, "field 'stlEuro' and method 'selectCarEuro'");
    target.stlEuro = finder.castView(view, R.id.stl_euro, "field 'stlEuro'", SubcribeItemLayout.class);
    stlEuroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCarEuro();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_kilo, "field 'stlKilo' and method 'selectCarKilo'");
    target.stlKilo = finder.castView(view, R.id.stl_kilo, "field 'stlKilo'", SubcribeItemLayout.class);
    stlKiloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCarKilo();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_year, "field 'stlYear' and method 'selectCarYear'");
    target.stlYear = finder.castView(view, R.id.stl_year, "field 'stlYear'", SubcribeItemLayout.class);
    stlYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCarYear();
      }
    });
    // stlBrand is bound last. A failure in an earlier lookup throws before this point and leaves
    // the later fields unset and their listeners unattached.
    view = finder.findRequiredView(source, R.id.stl_brand, "field 'stlBrand' and method 'selectCarBrand'");
    target.stlBrand = finder.castView(view, R.id.stl_brand, "field 'stlBrand'", SubcribeItemLayout.class);
    stlBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCarBrand();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared first, so the activity holds none of these views once unbinding
    // finishes.
    target.dlDrawerLayout = null;
    target.rlCondRight = null;
    target.tvMore = null;
    target.btnAddSubscribe = null;
    target.stlLocation = null;
    target.stlCountry = null;
    target.stlAttrs = null;
    target.stlBody = null;
    target.stlTransmission = null;
    target.stlType = null;
    target.stlCC = null;
    target.stlColor = null;
    target.stlEuro = null;
    target.stlKilo = null;
    target.stlYear = null;
    target.stlBrand = null;

    // Each listener is detached before its field is dropped, so the views stop calling back into
    // the activity even if they outlive this binding.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btnAddSubscribeView.setOnClickListener(null);
    btnAddSubscribeView = null;
    stlLocationView.setOnClickListener(null);
    stlLocationView = null;
    stlCountryView.setOnClickListener(null);
    stlCountryView = null;
    stlAttrsView.setOnClickListener(null);
    stlAttrsView = null;
    stlBodyView.setOnClickListener(null);
    stlBodyView = null;
    stlTransmissionView.setOnClickListener(null);
    stlTransmissionView = null;
    stlTypeView.setOnClickListener(null);
    stlTypeView = null;
    stlCCView.setOnClickListener(null);
    stlCCView = null;
    stlColorView.setOnClickListener(null);
    stlColorView = null;
    stlEuroView.setOnClickListener(null);
    stlEuroView = null;
    stlKiloView.setOnClickListener(null);
    stlKiloView = null;
    stlYearView.setOnClickListener(null);
    stlYearView = null;
    stlBrandView.setOnClickListener(null);
    stlBrandView = null;

    // Clearing target last lets the guard above recognise any later call.
    this.target = null;
  }
}
