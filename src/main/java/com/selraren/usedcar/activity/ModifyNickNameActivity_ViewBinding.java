/*
 * Connects ModifyNickNameActivity to its layout. The constructor looks up the nickname field and
 * the button, stores them on the target, and routes button clicks to modifyNickName. Unbinding
 * later clears those fields and the listener, and it may happen only once.
 */
package com.selraren.usedcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class ModifyNickNameActivity_ViewBinding<T extends ModifyNickNameActivity> implements Unbinder {
  protected T target;

  /**
   * This keeps the button view so that unbind can detach its click listener after the target's own
   * field has been cleared.
   */
  private View view2131493195;

  public ModifyNickNameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout; the quoted text names the field
    // in that error.
    target.etNewNickName = finder.findRequiredViewAsType(source, R.id.et_new_nick_name, "field 'etNewNickName'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_modify_nick_name, "field 'btnModifyNickName' and method 'modifyNickName'");
    target.btnModifyNickName = finder.castView(view, R.id.btn_modify_nick_name, "field 'btnModifyNickName'", Button.class);
    view2131493195 = view;
    // The debouncing listener drops clicks that arrive too close together, which keeps a double
    // tap from sending two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyNickName();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNewNickName = null;
    target.btnModifyNickName = null;

    // Removing the listener drops the view's reference back to the activity through the anonymous
    // listener.
    view2131493195.setOnClickListener(null);
    view2131493195 = null;

    this.target = null;
  }
}
