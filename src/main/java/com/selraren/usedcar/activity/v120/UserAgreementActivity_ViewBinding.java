/*
 * Finds the agreement WebView and the title bar FrameLayout in source and stores them in the
 * target. unbind nulls both and throws if called a second time. No click listeners are attached,
 * so this object keeps no views of its own besides the target.
 */
package com.selraren.usedcar.activity.v120;

import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class UserAgreementActivity_ViewBinding<T extends UserAgreementActivity> implements Unbinder {
  protected T target;

  public UserAgreementActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.wvUserAgreement = finder.findRequiredViewAsType(source, R.id.wv_user_agreement, "field 'wvUserAgreement'", WebView.class);
    target.uaTitleBar = finder.findRequiredViewAsType(source, R.id.ua_title_bar, "field 'uaTitleBar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvUserAgreement = null;
    target.uaTitleBar = null;

    this.target = null;
  }
}
