/*
 * Connects the ParseVinActivity layout to the activity's fields and click handlers, and later
 * undoes those connections. The constructor looks up each required view by id in source through
 * the Finder, casts it to the field's type and stores it on target. Six clickable views are also
 * kept in this object's private fields, so that unbind can detach their listeners. unbind nulls
 * every target field, clears each listener and then drops target, so a second call throws
 * IllegalStateException.
 */
package com.selraren.usedcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class ParseVinActivity_ViewBinding<T extends ParseVinActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here because only tv_more also has a target field, and unbind
   * needs a reference to each view to clear its listener.
   */
  private View tvMoreView;

  private View btnAddErrorView;

  private View btnAddView;

  private View btnAddAlreadyView;

  private View notAllView;

  private View selectAgainView;

  public ParseVinActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // tv_more is both a field and a click target, so it is found once and then cast; the
    // description string names both uses for the error Finder reports if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'next'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so next() is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // These views only fill fields and have no listeners, so the combined find-and-cast call is
    // enough and no reference is kept here.
    target.mTxtVin = finder.findRequiredViewAsType(source, R.id.txt_vin, "field 'mTxtVin'", TextView.class);
    target.mTxtVinError = finder.findRequiredViewAsType(source, R.id.txt_vin_error, "field 'mTxtVinError'", TextView.class);
    target.mVinPic = finder.findRequiredViewAsType(source, R.id.vin_pic, "field 'mVinPic'", ImageView.class);
    target.mTxtModel = finder.findRequiredViewAsType(source, R.id.vin_model, "field 'mTxtModel'", TextView.class);
    target.mTxtVinAlReady = finder.findRequiredViewAsType(source, R.id.txt_vin_already, "field 'mTxtVinAlReady'", TextView.class);
    target.mVinPicAlReady = finder.findRequiredViewAsType(source, R.id.vin_pic_already, "field 'mVinPicAlReady'", ImageView.class);
    target.mTxtTrimAlReady = finder.findRequiredViewAsType(source, R.id.vin_trim_already, "field 'mTxtTrimAlReady'", TextView.class);
    target.mTxtMSRPAlReady = finder.findRequiredViewAsType(source, R.id.vin_msrp_already, "field 'mTxtMSRPAlReady'", TextView.class);
    target.mTxtModelAlReady = finder.findRequiredViewAsType(source, R.id.vin_model_already, "field 'mTxtModelAlReady'", TextView.class);
    target.mFoundMatchListView = finder.findRequiredViewAsType(source, R.id.lv_found_match_car, "field 'mFoundMatchListView'", ListView.class);
    target.mParseVinCorrect = finder.findRequiredViewAsType(source, R.id.parse_vin_correct, "field 'mParseVinCorrect'", RelativeLayout.class);
    target.mParseVinError = finder.findRequiredViewAsType(source, R.id.parse_vin_error, "field 'mParseVinError'", RelativeLayout.class);
    target.mParseVinAlready = finder.findRequiredViewAsType(source, R.id.parse_vin_already, "field 'mParseVinAlready'", RelativeLayout.class);
    // btn_add_error has no field on target; it is looked up only so that selectManaual can be
    // attached and later detached.
    view = finder.findRequiredView(source, R.id.btn_add_error, "method 'selectManaual'");
    btnAddErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectManaual();
      }
    });
    // btn_add, btn_add_already and not_all all call selectNotAll, and each passes the clicked view
    // p0 as its argument; next, selectManaual and selectAgain take no argument.
    view = finder.findRequiredView(source, R.id.btn_add, "method 'selectNotAll'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNotAll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_already, "method 'selectNotAll'");
    btnAddAlreadyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNotAll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.not_all, "method 'selectNotAll'");
    notAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNotAll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_again, "method 'selectAgain'");
    selectAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAgain();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is non-null only between construction and the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMore = null;
    target.mTxtVin = null;
    target.mTxtVinError = null;
    target.mVinPic = null;
    target.mTxtModel = null;
    target.mTxtVinAlReady = null;
    target.mVinPicAlReady = null;
    target.mTxtTrimAlReady = null;
    target.mTxtMSRPAlReady = null;
    target.mTxtModelAlReady = null;
    target.mFoundMatchListView = null;
    target.mParseVinCorrect = null;
    target.mParseVinError = null;
    target.mParseVinAlready = null;

    // Clearing the listeners stops a late click from calling into an activity whose fields are
    // already null.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btnAddErrorView.setOnClickListener(null);
    btnAddErrorView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnAddAlreadyView.setOnClickListener(null);
    btnAddAlreadyView = null;
    notAllView.setOnClickListener(null);
    notAllView = null;
    selectAgainView.setOnClickListener(null);
    selectAgainView = null;

    this.target = null;
  }
}
