/*
 * Binds SynthCompleteActivity to its layout. Each required view is looked up by id, cast and
 * stored in the activity's fields. The three share icons are wired to their handler methods
 * through debounced click listeners. Those three views are also kept here, so that unbind can
 * detach their listeners before clearing every field.
 */
package com.selraren.usedcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class SynthCompleteActivity_ViewBinding<T extends SynthCompleteActivity> implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings are already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewWxShareTimeLine;

  private View viewWxShareFriend;

  private View viewQqShareFriend;

  public SynthCompleteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the text names the field and method for
    // that error message.
    view = finder.findRequiredView(source, R.id.iv_wx_share_time_line, "field 'ivWxShareTimeLine' and method 'shareToWxTimeLine'");
    target.ivWxShareTimeLine = finder.castView(view, R.id.iv_wx_share_time_line, "field 'ivWxShareTimeLine'", ImageView.class);
    viewWxShareTimeLine = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWxTimeLine();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx_share_friend, "field 'ivWxShareFriend' and method 'shareToWxFriend'");
    target.ivWxShareFriend = finder.castView(view, R.id.iv_wx_share_friend, "field 'ivWxShareFriend'", ImageView.class);
    viewWxShareFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWxFriend();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq_share_friend, "field 'ivQqShareFriend' and method 'shareToQQFriend'");
    target.ivQqShareFriend = finder.castView(view, R.id.iv_qq_share_friend, "field 'ivQqShareFriend'", ImageView.class);
    viewQqShareFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToQQFriend();
      }
    });
    // Finds the view and casts it in one step; this is used for the views that have no click
    // handler.
    target.tvCompleteDate = finder.findRequiredViewAsType(source, R.id.tv_complete_date, "field 'tvCompleteDate'", TextView.class);
    target.tvCompleteCarId = finder.findRequiredViewAsType(source, R.id.tv_complete_car_id, "field 'tvCompleteCarId'", TextView.class);
    target.tvInfoCarFullName = finder.findRequiredViewAsType(source, R.id.tv_info_car_full_name, "field 'tvInfoCarFullName'", TextView.class);
    target.tvInfoCarDetail = finder.findRequiredViewAsType(source, R.id.tv_info_car_detail, "field 'tvInfoCarDetail'", TextView.class);
    // The id tv_info_car_pic is bound to an ImageView field, so the layout's view must be an
    // ImageView or the cast fails.
    target.ivInfoCarPic = finder.findRequiredViewAsType(source, R.id.tv_info_car_pic, "field 'ivInfoCarPic'", ImageView.class);
    target.tvInfoCarPrice = finder.findRequiredViewAsType(source, R.id.tv_info_car_price, "field 'tvInfoCarPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWxShareTimeLine = null;
    target.ivWxShareFriend = null;
    target.ivQqShareFriend = null;
    target.tvCompleteDate = null;
    target.tvCompleteCarId = null;
    target.tvInfoCarFullName = null;
    target.tvInfoCarDetail = null;
    target.ivInfoCarPic = null;
    target.tvInfoCarPrice = null;

    // Clearing the listeners stops these views from still calling the activity's share methods.
    viewWxShareTimeLine.setOnClickListener(null);
    viewWxShareTimeLine = null;
    viewWxShareFriend.setOnClickListener(null);
    viewWxShareFriend = null;
    viewQqShareFriend.setOnClickListener(null);
    viewQqShareFriend = null;

    this.target = null;
  }
}
