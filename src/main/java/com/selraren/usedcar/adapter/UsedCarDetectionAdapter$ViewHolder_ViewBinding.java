/*
 * Fills the TextView and ImageView fields of a UsedCarDetectionAdapter.ViewHolder from a row view
 * when constructed, and nulls them in unbind. findRequiredViewAsType looks up each id on the
 * source and casts the result to the field's type. unbind may run once.
 */
package com.selraren.usedcar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class UsedCarDetectionAdapter$ViewHolder_ViewBinding<T extends UsedCarDetectionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public UsedCarDetectionAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvItemDetectionInfo = finder.findRequiredViewAsType(source, R.id.tv_item_detection_info, "field 'tvItemDetectionInfo'", TextView.class);
    target.ivItemDetectionImage = finder.findRequiredViewAsType(source, R.id.iv_item_detection_image, "field 'ivItemDetectionImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemDetectionInfo = null;
    target.ivItemDetectionImage = null;

    this.target = null;
  }
}
