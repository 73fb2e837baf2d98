/*
 * Fills MessageCenterActivity's bindings: lvMsg is looked up by id, and title and msgErr are read
 * from string resources. unbind clears only lvMsg and leaves the two strings set.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

// Generated code from Butter Knife. Do not modify!
public class MessageCenterActivity_ViewBinding<T extends MessageCenterActivity> implements Unbinder {
  protected T target;

  public MessageCenterActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.lvMsg = finder.findRequiredViewAsType(source, R.id.lv_msg, "field 'lvMsg'", ListView.class);
    target.title = res.getString(R.string.title_activity_message_center);
    target.msgErr = res.getString(R.string.activity_message_center_get_err);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMsg = null;

    this.target = null;
  }
}
