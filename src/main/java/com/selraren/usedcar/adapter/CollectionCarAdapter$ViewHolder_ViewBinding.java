/*
 * Fills each view field of a CollectionCarAdapter.ViewHolder by looking up its id in source, and
 * clears those fields again on unbind. The constructor does all the lookups at once and keeps the
 * holder as target. unbind nulls the same twelve fields and then target, so one binding supports a
 * single unbind.
 */
package com.selraren.usedcar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CollectionCarAdapter$ViewHolder_ViewBinding<T extends CollectionCarAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CollectionCarAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType finds the view with the given id in source and casts it to the given
    // class. The quoted field name labels the error raised when the view is missing, so a layout
    // lacking any of these ids fails at bind time rather than later in getView.
    target.ivRecordChildPic = finder.findRequiredViewAsType(source, R.id.iv_record_child_pic, "field 'ivRecordChildPic'", ImageView.class);
    target.ivRecordChildDeal = finder.findRequiredViewAsType(source, R.id.iv_record_child_deal, "field 'ivRecordChildDeal'", ImageView.class);
    target.ivPlatform1 = finder.findRequiredViewAsType(source, R.id.iv_platform_1, "field 'ivPlatform1'", ImageView.class);
    target.ivPlatform2 = finder.findRequiredViewAsType(source, R.id.iv_platform_2, "field 'ivPlatform2'", ImageView.class);
    target.ivPlatform3 = finder.findRequiredViewAsType(source, R.id.iv_platform_3, "field 'ivPlatform3'", ImageView.class);
    target.tvRecordChildName = finder.findRequiredViewAsType(source, R.id.tv_record_child_name, "field 'tvRecordChildName'", TextView.class);
    target.tvRecordChildDetail = finder.findRequiredViewAsType(source, R.id.tv_record_child_detail, "field 'tvRecordChildDetail'", TextView.class);
    target.tvRecordChildPrice = finder.findRequiredViewAsType(source, R.id.tv_record_child_price, "field 'tvRecordChildPrice'", TextView.class);
    target.tvPlatformPrice1 = finder.findRequiredViewAsType(source, R.id.tv_platform_price_1, "field 'tvPlatformPrice1'", TextView.class);
    target.tvPlatformPrice2 = finder.findRequiredViewAsType(source, R.id.tv_platform_price_2, "field 'tvPlatformPrice2'", TextView.class);
    target.tvPlatformPrice3 = finder.findRequiredViewAsType(source, R.id.tv_platform_price_3, "field 'tvPlatformPrice3'", TextView.class);
    target.tvCarChannel = finder.findRequiredViewAsType(source, R.id.tv_car_channel, "field 'tvCarChannel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRecordChildPic = null;
    target.ivRecordChildDeal = null;
    target.ivPlatform1 = null;
    target.ivPlatform2 = null;
    target.ivPlatform3 = null;
    target.tvRecordChildName = null;
    target.tvRecordChildDetail = null;
    target.tvRecordChildPrice = null;
    target.tvPlatformPrice1 = null;
    target.tvPlatformPrice2 = null;
    target.tvPlatformPrice3 = null;
    target.tvCarChannel = null;

    // Clearing target last releases the holder and lets the check above catch a repeated call.
    this.target = null;
  }
}
