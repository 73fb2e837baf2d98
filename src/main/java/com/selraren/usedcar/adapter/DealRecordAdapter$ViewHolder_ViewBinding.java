/*
 * Assigns a DealRecordAdapter.ViewHolder's six view fields by looking up their ids in source.
 * unbind clears them again. The ids follow the holder's annotations exactly. unbind nulls the
 * fields and target, so a binding can be unbound once.
 */
package com.selraren.usedcar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class DealRecordAdapter$ViewHolder_ViewBinding<T extends DealRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DealRecordAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each call finds the id in source and casts it. A layout from item_lv_deal_record lacking one
    // of these ids fails here, and the error names the quoted field.
    target.ivRecordChildPic = finder.findRequiredViewAsType(source, R.id.iv_record_child_pic, "field 'ivRecordChildPic'", ImageView.class);
    target.tvRecordChildName = finder.findRequiredViewAsType(source, R.id.tv_record_child_name, "field 'tvRecordChildName'", TextView.class);
    target.tvRecordChildDetail = finder.findRequiredViewAsType(source, R.id.tv_record_child_detail, "field 'tvRecordChildDetail'", TextView.class);
    target.tvRecordChildPrice = finder.findRequiredViewAsType(source, R.id.tv_car_channel, "field 'tvRecordChildPrice'", TextView.class);
    target.tvRecordChildDateAndAddress = finder.findRequiredViewAsType(source, R.id.tv_record_child_price, "field 'tvRecordChildDateAndAddress'", TextView.class);
    target.tvRecordChildPicAbove = finder.findRequiredViewAsType(source, R.id.iv_record_child_pic_above, "field 'tvRecordChildPicAbove'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRecordChildPic = null;
    target.tvRecordChildName = null;
    target.tvRecordChildDetail = null;
    target.tvRecordChildPrice = null;
    target.tvRecordChildDateAndAddress = null;
    target.tvRecordChildPicAbove = null;

    this.target = null;
  }
}
