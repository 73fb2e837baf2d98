/*
 * Binds the feedback text field and send button into a FeedbackActivity and routes send clicks,
 * debounced, to feedback. unbind nulls both fields, removes the listener and releases the
 * activity, and it throws if called a second time.
 */
package com.selraren.usedcar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the send button as a View so unbind can detach its listener after the activity's field
   * is nulled.
   */
  private View btnSendFeedbackView;

  public FeedbackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etFeedbackContent = finder.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_send_feedback, "field 'btnSendFeedback' and method 'feedback'");
    target.btnSendFeedback = finder.castView(view, R.id.btn_send_feedback, "field 'btnSendFeedback'", ImageButton.class);
    btnSendFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws here, before it could reach the already nulled btnSendFeedbackView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFeedbackContent = null;
    target.btnSendFeedback = null;

    btnSendFeedbackView.setOnClickListener(null);
    btnSendFeedbackView = null;

    this.target = null;
  }
}
