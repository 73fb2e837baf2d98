/*
 * Looks up the screen's widgets by resource id, stores them in the target's fields, and attaches
 * debounced click listeners that forward taps to the target's handler methods. The constructor
 * does all the binding at once. A missing id or a view of the wrong class makes the Finder throw,
 * so the layout must already exist in source. The five clicked views are also kept in this
 * object's own fields, so unbind can detach their listeners after the target's fields are nulled.
 * unbind may run only once; a second call throws.
 */
package com.selraren.usedcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.selraren.usedcar.R;

public class ValuationHistoryActivity_ViewBinding<T extends ValuationHistoryActivity> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind, which treats null here as its
   * already-cleared marker.
   */
  protected T target;

  /**
   * Kept separately from target.tvMore because unbind nulls the target field before it removes
   * this view's listener.
   */
  private View tvMoreView;

  private View ivScrollToTopView;

  private View selectAllView;

  private View selectReturnView;

  private View selectDeleteView;

  /**
   * The description strings only feed the error message the Finder raises when a view is absent or
   * of another type.
   */
  public ValuationHistoryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'editItem'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener drops a further click that arrives in the same frame, so a quick
    // double tap calls editItem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editItem();
      }
    });
    // Views without a click handler are fetched and cast in one call, so they get no entry in this
    // binding's own fields.
    target.lvValHistory = finder.findRequiredViewAsType(source, R.id.lv_val_history, "field 'lvValHistory'", SwipeMenuListView.class);
    target.llValNoData = finder.findRequiredViewAsType(source, R.id.ll_val_no_data, "field 'llValNoData'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_val_scroll_to_top, "field 'ivScrollToTop' and method 'scroll2Top'");
    target.ivScrollToTop = finder.castView(view, R.id.iv_val_scroll_to_top, "field 'ivScrollToTop'", ImageView.class);
    ivScrollToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scroll2Top();
      }
    });
    target.mSelectLayout = finder.findRequiredViewAsType(source, R.id.select_layout, "field 'mSelectLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.select_all, "field 'mSelectAll' and method 'selectAll'");
    target.mSelectAll = finder.castView(view, R.id.select_all, "field 'mSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    view = finder.findRequiredView(source, R.id.select_return, "field 'mSelectReturn' and method 'selectReturn'");
    target.mSelectReturn = finder.castView(view, R.id.select_return, "field 'mSelectReturn'", TextView.class);
    selectReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectReturn();
      }
    });
    view = finder.findRequiredView(source, R.id.select_delete, "field 'mSelectDel' and method 'selectDelete'");
    target.mSelectDel = finder.castView(view, R.id.select_delete, "field 'mSelectDel'", TextView.class);
    selectDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDelete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checking first makes a second unbind fail with a clear message instead of dereferencing the
    // nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMore = null;
    target.lvValHistory = null;
    target.llValNoData = null;
    target.ivScrollToTop = null;
    target.mSelectLayout = null;
    target.mSelectAll = null;
    target.mSelectReturn = null;
    target.mSelectDel = null;

    // Removing the listener drops the anonymous class that captures target, so this view no longer
    // keeps the target reachable.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivScrollToTopView.setOnClickListener(null);
    ivScrollToTopView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    selectReturnView.setOnClickListener(null);
    selectReturnView = null;
    selectDeleteView.setOnClickListener(null);
    selectDeleteView = null;

    // Cleared last, after every view is released, so the guard above sees null only once unbinding
    // has finished.
    this.target = null;
  }
}
