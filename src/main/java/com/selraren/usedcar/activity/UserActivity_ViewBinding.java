/*
 * Connects UserActivity's annotated fields and click methods to views in its layout, and removes
 * that link on unbind. The constructor looks up each id and fails if a required view is missing or
 * has the wrong type. It assigns each view to the activity field and gives each of the five
 * clickable views a debouncing listener that calls the matching activity method. Those five views
 * are kept here so that unbind can remove their listeners after nulling the activity's fields.
 */
package com.selraren.usedcar.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class UserActivity_ViewBinding<T extends UserActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  protected T target;

  /**
   * Clickable views are held here so that unbind can detach their listeners even after the
   * activity fields are nulled.
   */
  private View rlUserHeadView;

  private View rlUserNameView;

  private View rlUserPhoneView;

  private View rlUserAddressView;

  private View btnLogoutView;

  public UserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused for each clickable id: it is found once, cast into the field and kept for
    // unbind.
    View view;
    view = finder.findRequiredView(source, R.id.rl_user_head, "field 'rlUserHead' and method 'uploadUserHead'");
    target.rlUserHead = finder.castView(view, R.id.rl_user_head, "field 'rlUserHead'", RelativeLayout.class);
    rlUserHeadView = view;
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // double tap does not open two menus or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadUserHead();
      }
    });
    target.ivHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_user_name, "field 'rlUserName' and method 'modifyNickName'");
    target.rlUserName = finder.castView(view, R.id.rl_user_name, "field 'rlUserName'", RelativeLayout.class);
    rlUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyNickName();
      }
    });
    target.tvMyNickName = finder.findRequiredViewAsType(source, R.id.tv_my_nick_name, "field 'tvMyNickName'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_user_phone, "field 'rlUserPhone' and method 'modifyBindPhone'");
    target.rlUserPhone = finder.castView(view, R.id.rl_user_phone, "field 'rlUserPhone'", RelativeLayout.class);
    rlUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyBindPhone();
      }
    });
    target.tvBindingPhone = finder.findRequiredViewAsType(source, R.id.tv_binding_phone, "field 'tvBindingPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_user_address, "field 'rlUserAddress' and method 'modifyUserAddress'");
    target.rlUserAddress = finder.castView(view, R.id.rl_user_address, "field 'rlUserAddress'", RelativeLayout.class);
    rlUserAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyUserAddress();
      }
    });
    target.tvMyAddress = finder.findRequiredViewAsType(source, R.id.tv_my_address, "field 'tvMyAddress'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'appLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appLogout();
      }
    });
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rlCondRight = finder.findRequiredViewAsType(source, R.id.rl_cond_right, "field 'rlCondRight'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlUserHead = null;
    target.ivHeadIcon = null;
    target.rlUserName = null;
    target.tvMyNickName = null;
    target.rlUserPhone = null;
    target.tvBindingPhone = null;
    target.rlUserAddress = null;
    target.tvMyAddress = null;
    target.btnLogout = null;
    target.drawerLayout = null;
    target.rlCondRight = null;

    // Listeners are detached so that the views no longer hold the anonymous listeners that refer
    // to target.
    rlUserHeadView.setOnClickListener(null);
    rlUserHeadView = null;
    rlUserNameView.setOnClickListener(null);
    rlUserNameView = null;
    rlUserPhoneView.setOnClickListener(null);
    rlUserPhoneView = null;
    rlUserAddressView.setOnClickListener(null);
    rlUserAddressView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;

    // Clearing target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
