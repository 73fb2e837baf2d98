/*
 * Looks up SubscriptionCarActivity's four views by id and stores them in its package-private
 * fields. It also puts a debouncing click listener on the add icon that calls
 * startAddSubcribeActivity. unbind reverses all of this and can run only once, because it clears
 * target last.
 */
package com.selraren.usedcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.selraren.usedcar.R;

public class SubscriptionCarActivity_ViewBinding<T extends SubscriptionCarActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can still detach the click listener after target.ivMore has been
   * nulled.
   */
  private View ivMoreView;

  public SubscriptionCarActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description names the
    // field and method for that error message.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'startAddSubcribeActivity'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAddSubcribeActivity();
      }
    });
    target.lvSubList = finder.findRequiredViewAsType(source, R.id.lv_sub_list, "field 'lvSubList'", SwipeMenuListView.class);
    target.pbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.ivNoData = finder.findRequiredViewAsType(source, R.id.iv_sub_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMore = null;
    target.lvSubList = null;
    target.pbLoading = null;
    target.ivNoData = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;

    this.target = null;
  }
}
