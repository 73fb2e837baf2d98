/*
 * Binds MatchCarConfigActivity's annotated view fields by looking up each id in the source through
 * the Finder and casting it to the field's type. It also wires tv_more's click to openCategory.
 * unbind reverses this by nulling every field, detaching the click listener and dropping the
 * target, so it can succeed only once.
 */
package com.selraren.usedcar.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

// Generated code from Butter Knife. Do not modify!
public class MatchCarConfigActivity_ViewBinding<T extends MatchCarConfigActivity> implements Unbinder {
  protected T target;

  private View tvMoreView;

  public MatchCarConfigActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'openCategory'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    // The tv_more view is kept here because unbind must remove its listener after target.tvMore
    // has already been cleared.
    tvMoreView = view;
    // Clicks pass through a debouncing listener before openCategory is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCategory();
      }
    });
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rlCondRight = finder.findRequiredViewAsType(source, R.id.rl_cond_right, "field 'rlCondRight'", RelativeLayout.class);
    target.tvTrimName = finder.findRequiredViewAsType(source, R.id.tv_trim_name, "field 'tvTrimName'", TextView.class);
    target.tvPvmMSRP = finder.findRequiredViewAsType(source, R.id.tv_pvm_msrp, "field 'tvPvmMSRP'", TextView.class);
    target.exlvConfigParams = finder.findRequiredViewAsType(source, R.id.exlv_config_params, "field 'exlvConfigParams'", ExpandableListView.class);
    target.ivFastUpTop = finder.findRequiredViewAsType(source, R.id.iv_fast_up_top, "field 'ivFastUpTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMore = null;
    target.drawerLayout = null;
    target.rlCondRight = null;
    target.tvTrimName = null;
    target.tvPvmMSRP = null;
    target.exlvConfigParams = null;
    target.ivFastUpTop = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;

    this.target = null;
  }
}
