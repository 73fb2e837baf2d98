/*
 * Assigns the five image views and seven text views of a CarSourceAdapter row holder from the row
 * view by id, and nulls them all on unbind. Each lookup demands that the id exists and has the
 * stated type. A layout change that drops or retypes a view therefore fails when the row is first
 * bound, rather than later in getView.
 */
package com.selraren.usedcar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CarSourceAdapter$ViewHolder_ViewBinding<T extends CarSourceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CarSourceAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field description is what the lookup reports if the view is missing or of another
    // type.
    target.ivRecordChildPic = finder.findRequiredViewAsType(source, R.id.iv_record_child_pic, "field 'ivRecordChildPic'", ImageView.class);
    target.ivRecordChildDeal = finder.findRequiredViewAsType(source, R.id.iv_record_child_deal, "field 'ivRecordChildDeal'", ImageView.class);
    target.ivPlatform1 = finder.findRequiredViewAsType(source, R.id.iv_platform_1, "field 'ivPlatform1'", ImageView.class);
    target.ivPlatform2 = finder.findRequiredViewAsType(source, R.id.iv_platform_2, "field 'ivPlatform2'", ImageView.class);
    target.ivPlatform3 = finder.findRequiredViewAsType(source, R.id.iv_platform_3, "field 'ivPlatform3'", ImageView.class);
    target.tvRecordChildName = finder.findRequiredViewAsType(source, R.id.tv_record_child_name, "field 'tvRecordChildName'", TextView.class);
    target.tvCarChannel = finder.findRequiredViewAsType(source, R.id.tv_car_channel, "field 'tvCarChannel'", TextView.class);
    target.tvRecordChildDetail = finder.findRequiredViewAsType(source, R.id.tv_record_child_detail, "field 'tvRecordChildDetail'", TextView.class);
    target.tvRecordChildPrice = finder.findRequiredViewAsType(source, R.id.tv_record_child_price, "field 'tvRecordChildPrice'", TextView.class);
    target.tvPlatformPrice1 = finder.findRequiredViewAsType(source, R.id.tv_platform_price_1, "field 'tvPlatformPrice1'", TextView.class);
    target.tvPlatformPrice2 = finder.findRequiredViewAsType(source, R.id.tv_platform_price_2, "field 'tvPlatformPrice2'", TextView.class);
    target.tvPlatformPrice3 = finder.findRequiredViewAsType(source, R.id.tv_platform_price_3, "field 'tvPlatformPrice3'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once: the target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the row views, so they can no longer be
    // reached through it.
    target.ivRecordChildPic = null;
    target.ivRecordChildDeal = null;
    target.ivPlatform1 = null;
    target.ivPlatform2 = null;
    target.ivPlatform3 = null;
    target.tvRecordChildName = null;
    target.tvCarChannel = null;
    target.tvRecordChildDetail = null;
    target.tvRecordChildPrice = null;
    target.tvPlatformPrice1 = null;
    target.tvPlatformPrice2 = null;
    target.tvPlatformPrice3 = null;

    this.target = null;
  }
}
