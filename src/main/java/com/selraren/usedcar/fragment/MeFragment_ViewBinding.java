/*
 * Binds the favourites row of MeFragment: it stores the view in the fragment's field and sends the
 * row's clicks to myCollect. unbind undoes both.
 */
package com.selraren.usedcar.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separately so that unbind can remove the click listener even after the fragment's field
   * has been cleared.
   */
  private View rlMyCollectView;

  public MeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rl_my_enshrine, "field 'rlMyCollect' and method 'myCollect'");
    target.rlMyCollect = finder.castView(view, R.id.rl_my_enshrine, "field 'rlMyCollect'", RelativeLayout.class);
    rlMyCollectView = view;
    // The listener is debounced, so taps in quick succession do not call myCollect again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCollect();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlMyCollect = null;

    rlMyCollectView.setOnClickListener(null);
    rlMyCollectView = null;

    this.target = null;
  }
}
