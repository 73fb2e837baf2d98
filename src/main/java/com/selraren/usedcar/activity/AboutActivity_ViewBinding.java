package com.selraren.usedcar.activity;

import android.content.res.Resources;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  public AboutActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view is not a TextView, so
    // a missing view stops binding instead of leaving a null field behind.
    target.tvAboutCopyright = finder.findRequiredViewAsType(source, R.id.tv_about_copyright, "field 'tvAboutCopyright'", TextView.class);
    target.tvAboutAppName = finder.findRequiredViewAsType(source, R.id.tv_about_app_name, "field 'tvAboutAppName'", TextView.class);
    target.copyrightFormat = res.getString(R.string.activity_about_app_copyright_version);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAboutCopyright = null;
    target.tvAboutAppName = null;

    this.target = null;
  }
}
