/*
 * Butter Knife entry point for MessageCenterActivity: bind takes the Resources from the source's
 * context and passes them, with the target, to MessageCenterActivity_ViewBinding, which needs them
 * to fill the @BindString fields.
 */
package com.selraren.usedcar.activity;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MessageCenterActivity_ViewBinder implements ViewBinder<MessageCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageCenterActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new MessageCenterActivity_ViewBinding<>(target, finder, source, res);
  }
}
