/*
 * Binds CaptureVinActivity's back icon and title text and copies two prompt strings from resources
 * into the activity; unbind clears only the two view fields.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class CaptureVinActivity_ViewBinding<T extends CaptureVinActivity> implements Unbinder {
  protected T target;

  public CaptureVinActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // Either lookup throws if its id is missing from the layout or the view has another type.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.analysisVinMsg = res.getString(R.string.common_analysis_vin_prompt);
    target.readVinMsg = res.getString(R.string.common_read_vin_prompt);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;

    this.target = null;
  }
}
