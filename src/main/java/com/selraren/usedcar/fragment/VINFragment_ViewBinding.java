/*
 * Connects VINFragment's annotated fields and click methods to the views of its layout. The
 * constructor looks up each id in the source, casts the view and stores it in the target's field.
 * It gives four clickable views listeners that call startCapture, takeDrivePicture,
 * touchOutsideHideKeyboard and toggle. unbind reverses this by nulling the fields, removing those
 * listeners and dropping the target, so it can run only once per binding.
 */
package com.selraren.usedcar.fragment;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class VINFragment_ViewBinding<T extends VINFragment> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View btnCaptureView;
  private View btnTakePictureView;
  private View rlVinFragmentBgView;
  private View ivBackLayoutView;

  public VINFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws when the id is missing from the layout, so every id bound here must
    // exist in the inflated view; the description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.btn_capture, "field 'btnCapture' and method 'startCapture'");
    target.btnCapture = finder.castView(view, R.id.btn_capture, "field 'btnCapture'", RelativeLayout.class);
    btnCaptureView = view;
    // DebouncingOnClickListener ignores a second click that comes quickly after the first, so a
    // double tap starts capture once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.startCapture();
      }
    });
    target.etInputVin = finder.findRequiredViewAsType(source, R.id.et_input_vin, "field 'etInputVin'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_take_picture, "field 'btnTakePicture' and method 'takeDrivePicture'");
    target.btnTakePicture = finder.castView(view, R.id.btn_take_picture, "field 'btnTakePicture'", ImageButton.class);
    btnTakePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.takeDrivePicture();
      }
    });
    target.tvVinErrNotice = finder.findRequiredViewAsType(source, R.id.tv_vin_err_notice, "field 'tvVinErrNotice'", TextView.class);
    target.rlVinArea = finder.findRequiredViewAsType(source, R.id.rl_vin_area, "field 'rlVinArea'", RelativeLayout.class);
    target.tvVinCount = finder.findRequiredViewAsType(source, R.id.tv_vin_count, "field 'tvVinCount'", TextView.class);
    target.tvVinIntro1 = finder.findRequiredViewAsType(source, R.id.fragment_vin_intro_1, "field 'tvVinIntro1'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_vin_fragment_bg, "field 'rlVinFragmentBg' and method 'touchOutsideHideKeyboard'");
    target.rlVinFragmentBg = finder.castView(view, R.id.rl_vin_fragment_bg, "field 'rlVinFragmentBg'", RelativeLayout.class);
    rlVinFragmentBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.touchOutsideHideKeyboard();
      }
    });
    target.keyboardView = finder.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    target.mVinSign = finder.findRequiredViewAsType(source, R.id.iv_vin_sign, "field 'mVinSign'", RelativeLayout.class);
    // iv_back_layout is looked up only for its click handler; no fragment field receives it.
    view = finder.findRequiredView(source, R.id.iv_back_layout, "method 'toggle'");
    ivBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.toggle();
      }
    });
  }

  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.btnCapture = null;
    target.etInputVin = null;
    target.btnTakePicture = null;
    target.tvVinErrNotice = null;
    target.rlVinArea = null;
    target.tvVinCount = null;
    target.tvVinIntro1 = null;
    target.rlVinFragmentBg = null;
    target.keyboardView = null;
    target.mVinSign = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the target fragment.
    btnCaptureView.setOnClickListener(null);
    btnCaptureView = null;
    btnTakePictureView.setOnClickListener(null);
    btnTakePictureView = null;
    rlVinFragmentBgView.setOnClickListener(null);
    rlVinFragmentBgView = null;
    ivBackLayoutView.setOnClickListener(null);
    ivBackLayoutView = null;

    this.target = null;
  }
}
