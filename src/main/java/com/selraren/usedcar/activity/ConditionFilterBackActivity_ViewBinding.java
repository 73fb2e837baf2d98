/*
 * Connects a ConditionFilterBackActivity to its layout. The constructor finds sixteen views by id
 * in source, writes them into the activity's fields, and gives thirteen of them click listeners
 * that each call one activity method. unbind then nulls those fields, removes the listeners and
 * releases the activity. Each clickable view is also held here as a plain View so unbind can still
 * reach it after the activity's fields are cleared. One construction pairs with at most one
 * unbind, since a second unbind finds target null and throws.
 */
package com.selraren.usedcar.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;
import com.selraren.usedcar.widget.SubcribeItemLayout;

/**
 * T may be any subclass of ConditionFilterBackActivity; the bound fields and handler methods are
 * reached through that bound.
 */
public class ConditionFilterBackActivity_ViewBinding<T extends ConditionFilterBackActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared only at the end of unbind; a null value means the bindings
   * are gone.
   */
  protected T target;

  /**
   * Kept apart from target.btnFilterCancel so unbind can detach the listener; the twelve View
   * fields that follow do the same for the OK button and the other clickable rows.
   */
  private View btnFilterCancelView;

  private View btnFilterOkView;

  private View stlLocationView;

  private View stlModelView;

  private View stlStyleView;

  private View stlYearView;

  private View stlKiloView;

  private View stlBodyView;

  private View stlEuroView;

  private View stlTypeView;

  private View stlTransmissionView;

  private View stlCcView;

  private View stlDriveView;

  /**
   * Every lookup is required, so if the layout lacks any of these ids, or holds a view of another
   * type, the Finder throws during construction and fields assigned before that point stay set.
   */
  public ConditionFilterBackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped once, then cast into the activity
    // field, remembered for unbind and given its listener.
    View view;
    target.dlDrawerLayout = finder.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'dlDrawerLayout'", DrawerLayout.class);
    target.rlCondRight = finder.findRequiredViewAsType(source, R.id.rl_cond_right, "field 'rlCondRight'", RelativeLayout.class);
    // The description names the field and the method together, and the Finder puts that text into
    // the exception message if the view is absent.
    view = finder.findRequiredView(source, R.id.btn_filter_cancel, "field 'btnFilterCancel' and method 'resetCondFilter'");
    target.btnFilterCancel = finder.castView(view, R.id.btn_filter_cancel, "field 'btnFilterCancel'", Button.class);
    btnFilterCancelView = view;
    // The debouncing base class ignores a click that comes before its re-enable message has run on
    // the main thread, so a quick double tap reaches resetCondFilter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, which the listener keeps even after
        // this.target is nulled; only removing the listener in unbind ends that link.
        target.resetCondFilter();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_filter_ok, "field 'btnFilterOk' and method 'filterOk'");
    target.btnFilterOk = finder.castView(view, R.id.btn_filter_ok, "field 'btnFilterOk'", Button.class);
    btnFilterOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterOk();
      }
    });
    // Bound as a field only, with no listener and no View field here, so unbind just nulls it on
    // the activity.
    target.btnSearchedCar = finder.findRequiredViewAsType(source, R.id.btn_searched_car, "field 'btnSearchedCar'", Button.class);
    view = finder.findRequiredView(source, R.id.stl_location, "field 'stlLocation' and method 'selectLocation'");
    target.stlLocation = finder.castView(view, R.id.stl_location, "field 'stlLocation'", SubcribeItemLayout.class);
    stlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_model, "field 'stlModel' and method 'selectModel'");
    target.stlModel = finder.castView(view, R.id.stl_model, "field 'stlModel'", SubcribeItemLayout.class);
    stlModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectModel();
      }
    });
    // Handlers follow the ids in this constructor, not the field names: stl_style calls
    // selectYearType, and stl_type further down calls selectStyle.
    view = finder.findRequiredView(source, R.id.stl_style, "field 'stlStyle' and method 'selectYearType'");
    target.stlStyle = finder.castView(view, R.id.stl_style, "field 'stlStyle'", SubcribeItemLayout.class);
    stlStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectYearType();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_year, "field 'stlYear' and method 'selectYear'");
    target.stlYear = finder.castView(view, R.id.stl_year, "field 'stlYear'", SubcribeItemLayout.class);
    stlYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectYear();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_kilo, "field 'stlKilo' and method 'selectKilo'");
    target.stlKilo = finder.castView(view, R.id.stl_kilo, "field 'stlKilo'", SubcribeItemLayout.class);
    stlKiloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectKilo();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_body, "field 'stlBody' and method 'selectBodyType'");
    target.stlBody = finder.castView(view, R.id.stl_body, "field 'stlBody'", SubcribeItemLayout.class);
    stlBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBodyType();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_euro, "field 'stlEuro' and method 'selectEuro'");
    target.stlEuro = finder.castView(view, R.id.stl_euro, "field 'stlEuro'", SubcribeItemLayout.class);
    stlEuroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEuro();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_type, "field 'stlType' and method 'selectStyle'");
    target.stlType = finder.castView(view, R.id.stl_type, "field 'stlType'", SubcribeItemLayout.class);
    stlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStyle();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_transmission, "field 'stlTransmission' and method 'selectTransmission'");
    target.stlTransmission = finder.castView(view, R.id.stl_transmission, "field 'stlTransmission'", SubcribeItemLayout.class);
    stlTransmissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTransmission();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_cc, "field 'stlCC' and method 'selectCC'");
    target.stlCC = finder.castView(view, R.id.stl_cc, "field 'stlCC'", SubcribeItemLayout.class);
    stlCcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCC();
      }
    });
    view = finder.findRequiredView(source, R.id.stl_drive, "field 'stlDrive' and method 'selectDrive'");
    target.stlDrive = finder.castView(view, R.id.stl_drive, "field 'stlDrive'", SubcribeItemLayout.class);
    stlDriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDrive();
      }
    });
  }

  /**
   * Must follow a successful construction; afterwards the activity's bound fields are null, and
   * activity code that touches them fails with a NullPointerException.
   */
  @Override
  public void unbind() {
    // Local copy, so the check and the clearing below use one reference while this.target stays
    // set until the end.
    T target = this.target;
    // Stops a double unbind here, which would otherwise hit a NullPointerException on the first
    // View field that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields drops its references into the view hierarchy.
    target.dlDrawerLayout = null;
    target.rlCondRight = null;
    target.btnFilterCancel = null;
    target.btnFilterOk = null;
    target.btnSearchedCar = null;
    target.stlLocation = null;
    target.stlModel = null;
    target.stlStyle = null;
    target.stlYear = null;
    target.stlKilo = null;
    target.stlBody = null;
    target.stlEuro = null;
    target.stlType = null;
    target.stlTransmission = null;
    target.stlCC = null;
    target.stlDrive = null;

    // Setting the listener to null cuts the view's link to the anonymous listener and, through it,
    // to the activity.
    btnFilterCancelView.setOnClickListener(null);
    btnFilterCancelView = null;
    btnFilterOkView.setOnClickListener(null);
    btnFilterOkView = null;
    stlLocationView.setOnClickListener(null);
    stlLocationView = null;
    stlModelView.setOnClickListener(null);
    stlModelView = null;
    stlStyleView.setOnClickListener(null);
    stlStyleView = null;
    stlYearView.setOnClickListener(null);
    stlYearView = null;
    stlKiloView.setOnClickListener(null);
    stlKiloView = null;
    stlBodyView.setOnClickListener(null);
    stlBodyView = null;
    stlEuroView.setOnClickListener(null);
    stlEuroView = null;
    stlTypeView.setOnClickListener(null);
    stlTypeView = null;
    stlTransmissionView.setOnClickListener(null);
    stlTransmissionView = null;
    stlCcView.setOnClickListener(null);
    stlCcView = null;
    stlDriveView.setOnClickListener(null);
    stlDriveView = null;

    // After this step, unbind can only throw.
    this.target = null;
  }
}
