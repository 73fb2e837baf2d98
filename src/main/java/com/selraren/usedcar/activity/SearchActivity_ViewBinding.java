/*
 * Fills SearchActivity's annotated fields with views looked up by id and wires three clickable
 * views to back, clear and clearAllSearchHistory; unbind reverses this. The constructor resolves
 * each view through the Finder, and each clickable view is also kept in a private field so unbind
 * can detach its listener. unbind works once: it nulls target at the end, and a second call
 * throws.
 */
package com.selraren.usedcar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

import org.apmem.tools.layouts.FlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null as the sign that bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Each of the three View fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131493712;

  private View view2131493715;

  private View view2131493309;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'back'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view2131493712 = view;
    // DebouncingOnClickListener drops a click arriving before the previous one's re-enable post
    // has run, so a quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Plain fields without click handlers are looked up and cast in one step.
    target.ivSearchBack = finder.findRequiredViewAsType(source, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
    target.rlModeCommon = finder.findRequiredViewAsType(source, R.id.rl_mode_common, "field 'rlModeCommon'", RelativeLayout.class);
    target.rlModeHome = finder.findRequiredViewAsType(source, R.id.rl_mode_home, "field 'rlModeHome'", RelativeLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.lvFoundCars = finder.findRequiredViewAsType(source, R.id.lv_found_cars, "field 'lvFoundCars'", ListView.class);
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131493715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.flowLayout = finder.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    view = finder.findRequiredView(source, R.id.iv_search_history_clear, "field 'ivSearchHistoryClear' and method 'clearAllSearchHistory'");
    target.ivSearchHistoryClear = finder.castView(view, R.id.iv_search_history_clear, "field 'ivSearchHistoryClear'", ImageView.class);
    view2131493309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAllSearchHistory();
      }
    });
    target.rlHistoryContainer = finder.findRequiredViewAsType(source, R.id.rl_history_container, "field 'rlHistoryContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLocation = null;
    target.ivSearchBack = null;
    target.rlModeCommon = null;
    target.rlModeHome = null;
    target.etSearch = null;
    target.lvFoundCars = null;
    target.ivClear = null;
    target.flowLayout = null;
    target.ivSearchHistoryClear = null;
    target.rlHistoryContainer = null;

    // Listeners are removed so the views no longer hold the activity through these callbacks.
    view2131493712.setOnClickListener(null);
    view2131493712 = null;
    view2131493715.setOnClickListener(null);
    view2131493715 = null;
    view2131493309.setOnClickListener(null);
    view2131493309 = null;

    this.target = null;
  }
}
