/*
 * Looks up each required view of a ParseVinBakActivity by id and stores it in the activity's
 * fields. It wires click handlers on eight of those views to activity methods and copies three
 * string resources into the activity. The constructor does all of this at once and throws from the
 * Finder if a required id is missing or has the wrong type, so the views must already exist on the
 * source. unbind clears the view fields and listeners and may run only once; the string fields are
 * left as they are.
 */
package com.selraren.usedcar.activity;

import android.content.res.Resources;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;
import com.selraren.usedcar.widget.CarInfoLayout;
import com.selraren.usedcar.widget.MatchCarScrollView;
import com.selraren.usedcar.widget.VerticalTextView;

public class ParseVinBakActivity_ViewBinding<T extends ParseVinBakActivity> implements Unbinder {
    /**
     * The activity being filled in. unbind sets it to null, which is how a second unbind call is
     * caught.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the tv_more view; each of the other
     * seven View fields does the same for its own id.
     */
    private View tvMoreView;
    private View cilBrandView;
    private View cilFactoryView;
    private View cilNameView;
    private View cilTypeView;
    private View cilCCView;
    private View cilCarYearView;
    private View cilTransmissionView;

    /**
     * Plain views are bound with findRequiredViewAsType. Clickable views use a separate find and
     * cast, so the same View can be stored, given a listener and remembered for unbind. The quoted
     * descriptions only show up in the exception message when a lookup or cast fails.
     */
    public ParseVinBakActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        this.target = target;

        // If dl_drawer_layout is absent or is not a DrawerLayout, binding stops here with an
        // exception and none of the later fields are set.
        target.drawerLayout = finder.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.rlRight = finder.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
        // The raw View is needed again for the listener and for unbind, so the find and the cast
        // are split. The description names both the field and the method, so an error points at
        // either one.
        View view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'next'");
        target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        // The debouncing listener suppresses rapid repeat clicks before doClick runs. The
        // anonymous class captures target, which is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.next();
            }
        });
        // btn_input_condition gets no listener here, so no View reference is kept for it.
        target.btnInputCondition = finder.findRequiredViewAsType(source, R.id.btn_input_condition, "field 'btnInputCondition'", Button.class);
        target.cilVin = finder.findRequiredViewAsType(source, R.id.cil_vin, "field 'cilVin'", CarInfoLayout.class);
        // The local variable view is reused for each clickable id. Its value is copied into the
        // matching field before it is reassigned; otherwise unbind could not reach the earlier
        // views.
        view = finder.findRequiredView(source, R.id.cil_brand, "field 'cilBrand' and method 'getAllBrands'");
        target.cilBrand = finder.castView(view, R.id.cil_brand, "field 'cilBrand'", CarInfoLayout.class);
        cilBrandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.getAllBrands();
            }
        });
        view = finder.findRequiredView(source, R.id.cil_factory, "field 'cilFactory' and method 'getOEMBrand'");
        target.cilFactory = finder.castView(view, R.id.cil_factory, "field 'cilFactory'", CarInfoLayout.class);
        cilFactoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.getOEMBrand();
            }
        });
        view = finder.findRequiredView(source, R.id.cil_name, "field 'cilName' and method 'getAllModelByBrand'");
        target.cilName = finder.castView(view, R.id.cil_name, "field 'cilName'", CarInfoLayout.class);
        cilNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.getAllModelByBrand();
            }
        });
        view = finder.findRequiredView(source, R.id.cil_type, "field 'cilType' and method 'getAllTypeByModel'");
        target.cilType = finder.castView(view, R.id.cil_type, "field 'cilType'", CarInfoLayout.class);
        cilTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.getAllTypeByModel();
            }
        });
        // This follows the same find, cast, store and listen sequence as the views above. Only the
        // handler method changes, here to selectMatchCC, then selectMatchYear and
        // selectMatchTransmission.
        view = finder.findRequiredView(source, R.id.cil_cc, "field 'cilCC' and method 'selectMatchCC'");
        target.cilCC = finder.castView(view, R.id.cil_cc, "field 'cilCC'", CarInfoLayout.class);
        cilCCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectMatchCC();
            }
        });
        view = finder.findRequiredView(source, R.id.cil_car_year, "field 'cilCarYear' and method 'selectMatchYear'");
        target.cilCarYear = finder.castView(view, R.id.cil_car_year, "field 'cilCarYear'", CarInfoLayout.class);
        cilCarYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectMatchYear();
            }
        });
        view = finder.findRequiredView(source, R.id.cil_transmission, "field 'cilTransmission' and method 'selectMatchTransmission'");
        target.cilTransmission = finder.castView(view, R.id.cil_transmission, "field 'cilTransmission'", CarInfoLayout.class);
        cilTransmissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectMatchTransmission();
            }
        });
        // None of the remaining views get a listener. They are stored only on the activity, and
        // unbind just sets those fields to null.
        target.cilPower = finder.findRequiredViewAsType(source, R.id.cil_power, "field 'cilPower'", CarInfoLayout.class);
        target.cilEuro = finder.findRequiredViewAsType(source, R.id.cil_euro, "field 'cilEuro'", CarInfoLayout.class);
        target.cilLength = finder.findRequiredViewAsType(source, R.id.cil_length, "field 'cilLength'", CarInfoLayout.class);
        target.cilWidth = finder.findRequiredViewAsType(source, R.id.cil_width, "field 'cilWidth'", CarInfoLayout.class);
        target.cilHigh = finder.findRequiredViewAsType(source, R.id.cil_high, "field 'cilHigh'", CarInfoLayout.class);
        target.cilZhouju = finder.findRequiredViewAsType(source, R.id.cil_zhouju, "field 'cilZhouju'", CarInfoLayout.class);
        target.tvCarLen = finder.findRequiredViewAsType(source, R.id.tv_car_len, "field 'tvCarLen'", TextView.class);
        target.tvCarZJ = finder.findRequiredViewAsType(source, R.id.tv_car_zj, "field 'tvCarZJ'", TextView.class);
        target.tvCarWidth = finder.findRequiredViewAsType(source, R.id.tv_car_width, "field 'tvCarWidth'", TextView.class);
        // tv_car_height is cast to VerticalTextView rather than TextView, so the layout must
        // declare that type or binding fails.
        target.tvCarHeight = finder.findRequiredViewAsType(source, R.id.tv_car_height, "field 'tvCarHeight'", VerticalTextView.class);
        target.tvConfig_1 = finder.findRequiredViewAsType(source, R.id.tv_config_1, "field 'tvConfig_1'", TextView.class);
        target.tvConfig_2 = finder.findRequiredViewAsType(source, R.id.tv_config_2, "field 'tvConfig_2'", TextView.class);
        target.tvConfig_3 = finder.findRequiredViewAsType(source, R.id.tv_config_3, "field 'tvConfig_3'", TextView.class);
        target.tvConfig_4 = finder.findRequiredViewAsType(source, R.id.tv_config_4, "field 'tvConfig_4'", TextView.class);
        target.tvConfig_5 = finder.findRequiredViewAsType(source, R.id.tv_config_5, "field 'tvConfig_5'", TextView.class);
        target.tvConfig_6 = finder.findRequiredViewAsType(source, R.id.tv_config_6, "field 'tvConfig_6'", TextView.class);
        target.tvConfig_7 = finder.findRequiredViewAsType(source, R.id.tv_config_7, "field 'tvConfig_7'", TextView.class);
        target.tvConfig_8 = finder.findRequiredViewAsType(source, R.id.tv_config_8, "field 'tvConfig_8'", TextView.class);
        target.tvConfig_9 = finder.findRequiredViewAsType(source, R.id.tv_config_9, "field 'tvConfig_9'", TextView.class);
        target.ivVinPic = finder.findRequiredViewAsType(source, R.id.iv_vin_pic, "field 'ivVinPic'", ImageView.class);
        target.ivVinPicLogo = finder.findRequiredViewAsType(source, R.id.iv_vin_pic_logo, "field 'ivVinPicLogo'", ImageView.class);
        target.ivManualSelectMask = finder.findRequiredViewAsType(source, R.id.iv_manual_select_mask, "field 'ivManualSelectMask'", ImageView.class);
        target.lvFoundMatchCar = finder.findRequiredViewAsType(source, R.id.lv_found_match_car, "field 'lvFoundMatchCar'", ListView.class);
        target.mcsScrollView = finder.findRequiredViewAsType(source, R.id.mcs_scroll_view, "field 'mcsScrollView'", MatchCarScrollView.class);

        // The three strings are read once at bind time. unbind does not clear them, so they stay
        // set on the activity after the views are released.
        target.bodySizeFormat = res.getString(R.string.vin_car_with_len_height_size);
        target.configFailedMsg = res.getString(R.string.common_analysis_vin_config_failed);
        target.refreshConfigMsg = res.getString(R.string.common_analysis_vin_refresh_config);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here before touching anything, because target was cleared at the
        // end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field the constructor assigned a view to is reset here. If a new bound view is
        // added to the constructor, it needs a matching line in this list.
        target.drawerLayout = null;
        target.rlRight = null;
        target.tvMore = null;
        target.btnInputCondition = null;
        target.cilVin = null;
        target.cilBrand = null;
        target.cilFactory = null;
        target.cilName = null;
        target.cilType = null;
        target.cilCC = null;
        target.cilCarYear = null;
        target.cilTransmission = null;
        target.cilPower = null;
        target.cilEuro = null;
        target.cilLength = null;
        target.cilWidth = null;
        target.cilHigh = null;
        target.cilZhouju = null;
        target.tvCarLen = null;
        target.tvCarZJ = null;
        target.tvCarWidth = null;
        target.tvCarHeight = null;
        target.tvConfig_1 = null;
        target.tvConfig_2 = null;
        target.tvConfig_3 = null;
        target.tvConfig_4 = null;
        target.tvConfig_5 = null;
        target.tvConfig_6 = null;
        target.tvConfig_7 = null;
        target.tvConfig_8 = null;
        target.tvConfig_9 = null;
        target.ivVinPic = null;
        target.ivVinPicLogo = null;
        target.ivManualSelectMask = null;
        target.lvFoundMatchCar = null;
        target.mcsScrollView = null;

        // Clearing the listener removes the path from the view through the anonymous listener to
        // the activity, in case the view outlives this binding.
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        cilBrandView.setOnClickListener(null);
        cilBrandView = null;
        cilFactoryView.setOnClickListener(null);
        cilFactoryView = null;
        cilNameView.setOnClickListener(null);
        cilNameView = null;
        cilTypeView.setOnClickListener(null);
        cilTypeView = null;
        cilCCView.setOnClickListener(null);
        cilCCView = null;
        cilCarYearView.setOnClickListener(null);
        cilCarYearView = null;
        cilTransmissionView.setOnClickListener(null);
        cilTransmissionView = null;

        // This is cleared last, because the null check at the top of unbind relies on it.
        this.target = null;
    }
}
