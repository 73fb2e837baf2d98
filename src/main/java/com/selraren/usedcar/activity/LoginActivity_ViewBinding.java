/*
 * Fills each @BindView field of a LoginActivity from the given source by resource id, and clears
 * them again in unbind. findRequiredViewAsType throws if a view is absent or of another type, so
 * layout ids and field types must agree; the quoted field name is what that error reports. The
 * binding keeps the target only until unbind, which nulls every field it set, then its own
 * reference.
 */
package com.selraren.usedcar.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.mUserPic = finder.findRequiredViewAsType(source, R.id.user_pic, "field 'mUserPic'", ImageView.class);
    target.mUserLinePic = finder.findRequiredViewAsType(source, R.id.user_line_pic, "field 'mUserLinePic'", ImageView.class);
    target.mCodePic = finder.findRequiredViewAsType(source, R.id.code_pic, "field 'mCodePic'", ImageView.class);
    target.mCodeLinePic = finder.findRequiredViewAsType(source, R.id.code_line_pic, "field 'mCodeLinePic'", ImageView.class);
    target.mUserClearPic = finder.findRequiredViewAsType(source, R.id.user_clear_pic, "field 'mUserClearPic'", ImageView.class);
    target.mCodeClearPic = finder.findRequiredViewAsType(source, R.id.code_clear_pic, "field 'mCodeClearPic'", ImageView.class);
    target.mUserClearLayout = finder.findRequiredViewAsType(source, R.id.user_clear_layout, "field 'mUserClearLayout'", RelativeLayout.class);
    target.mCodeClearLayout = finder.findRequiredViewAsType(source, R.id.code_clear_layout, "field 'mCodeClearLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLogin = null;
    target.tvCode = null;
    target.tvPhone = null;
    target.mUserPic = null;
    target.mUserLinePic = null;
    target.mCodePic = null;
    target.mCodeLinePic = null;
    target.mUserClearPic = null;
    target.mCodeClearPic = null;
    target.mUserClearLayout = null;
    target.mCodeClearLayout = null;

    this.target = null;
  }
}
