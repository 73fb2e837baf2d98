/*
 * Looks up AddPicActivity's button, three clickable rows and three count labels, stores each in
 * the activity's fields, and wires each clickable view to its handler method. The clickable views
 * are also kept here so unbind can detach their listeners after it has cleared the activity's
 * fields.
 */
package com.selraren.usedcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class AddPicActivity_ViewBinding<T extends AddPicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * views to remove their click listeners.
   */
  private View btnAddPicOkView;
  private View rlCarPicBodyView;
  private View rlCarPicInteriorView;
  private View rlCarPicOtherView;

  public AddPicActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not a Button; the description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.btn_add_pic_ok, "field 'btnAddPicOk' and method 'addCarPic'");
    target.btnAddPicOk = finder.castView(view, R.id.btn_add_pic_ok, "field 'btnAddPicOk'", Button.class);
    btnAddPicOkView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so taps that land before that point are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addCarPic();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_car_pic_body, "field 'rlCarPicBody' and method 'selectCarBodyPic'");
    target.rlCarPicBody = finder.castView(view, R.id.rl_car_pic_body, "field 'rlCarPicBody'", RelativeLayout.class);
    rlCarPicBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCarBodyPic();
      }
    });
    // The count labels have no click handler, so only the activity field is set and no view is
    // kept for unbind.
    target.tvCarPicBodyCount = finder.findRequiredViewAsType(source, R.id.tv_car_pic_body_count, "field 'tvCarPicBodyCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_car_pic_interior, "field 'rlCarPicInterior' and method 'selectCarInteriorPic'");
    target.rlCarPicInterior = finder.castView(view, R.id.rl_car_pic_interior, "field 'rlCarPicInterior'", RelativeLayout.class);
    rlCarPicInteriorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCarInteriorPic();
      }
    });
    target.tvCarPicInteriorCount = finder.findRequiredViewAsType(source, R.id.tv_car_pic_interior_count, "field 'tvCarPicInteriorCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_car_pic_other, "field 'rlCarPicOther' and method 'selectCarOtherPic'");
    target.rlCarPicOther = finder.castView(view, R.id.rl_car_pic_other, "field 'rlCarPicOther'", RelativeLayout.class);
    rlCarPicOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCarOtherPic();
      }
    });
    target.tvCarPicOtherCount = finder.findRequiredViewAsType(source, R.id.tv_car_pic_other_count, "field 'tvCarPicOtherCount'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAddPicOk = null;
    target.rlCarPicBody = null;
    target.tvCarPicBodyCount = null;
    target.rlCarPicInterior = null;
    target.tvCarPicInteriorCount = null;
    target.rlCarPicOther = null;
    target.tvCarPicOtherCount = null;

    // Removing each listener drops the reference to the activity that the anonymous listener
    // holds.
    btnAddPicOkView.setOnClickListener(null);
    btnAddPicOkView = null;
    rlCarPicBodyView.setOnClickListener(null);
    rlCarPicBodyView = null;
    rlCarPicInteriorView.setOnClickListener(null);
    rlCarPicInteriorView = null;
    rlCarPicOtherView.setOnClickListener(null);
    rlCarPicOtherView = null;

    this.target = null;
  }
}
