/*
 * Fills LoginOldActivity's @BindView fields from the source and sends clicks on the agreement
 * TextView to openUserAgreement through a DebouncingOnClickListener. That view is looked up once,
 * cast, and kept in tvUserAgreementView so unbind can detach its listener later. unbind clears
 * each field, removes that listener and nulls target; calling it twice throws
 * IllegalStateException.
 */
package com.selraren.usedcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class LoginOldActivity_ViewBinding<T extends LoginOldActivity> implements Unbinder {
  protected T target;

  private View tvUserAgreementView;

  /**
   * target is final because the anonymous click listener captures it.
   */
  public LoginOldActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.btnGetCode = finder.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    // One lookup serves both the field and the click method, so a missing view's error names both.
    View view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'openUserAgreement'");
    target.tvUserAgreement = finder.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openUserAgreement();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.btnLogin = null;
    target.btnGetCode = null;
    target.tvCode = null;
    target.tvPhone = null;
    target.tvUserAgreement = null;

    // Removing the listener also drops its captured reference to target.
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;

    this.target = null;
  }
}
