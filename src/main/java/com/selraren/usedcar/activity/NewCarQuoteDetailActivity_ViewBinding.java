/*
 * Binds a NewCarQuoteDetailActivity's view fields to views looked up by resource id through a
 * Finder, then clears them in unbind. The constructor also gives the tv_more view a click handler
 * that calls selectCity. unbind nulls each field, removes that handler and drops the target, so a
 * second call fails.
 */
package com.selraren.usedcar.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.LineChart;
import com.selraren.usedcar.R;

public class NewCarQuoteDetailActivity_ViewBinding < T extends NewCarQuoteDetailActivity > implements Unbinder {
    protected T target;

    /**
     * Kept here because unbind sets target.tvMore to null before it removes the click listener, so
     * this reference is still needed at that point.
     */
    private View tvMoreView;

    public NewCarQuoteDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up as a plain View because the same instance is cast into the field and also gets
        // the listener; the description names both uses.
        View view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'selectCity'");
        target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        // The handler is a DebouncingOnClickListener, so a click reaches doClick, and so
        // selectCity, through that class rather than directly.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.selectCity();
            }
        });
        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout must hold every one of these views.
        target.mChart = finder.findRequiredViewAsType(source, R.id.chart_line, "field 'mChart'", LineChart.class);
        target.tvDealerPrice = finder.findRequiredViewAsType(source, R.id.tv_dealer_price, "field 'tvDealerPrice'", TextView.class);
        target.tvDealerDate = finder.findRequiredViewAsType(source, R.id.tv_dealer_date, "field 'tvDealerDate'", TextView.class);
        target.tvDealerPriceLeft = finder.findRequiredViewAsType(source, R.id.tv_dealer_price_left, "field 'tvDealerPriceLeft'", TextView.class);
        target.lvDealerInfo = finder.findRequiredViewAsType(source, R.id.lv_dealer_info, "field 'lvDealerInfo'", ListView.class);
        target.llDealerNoData = finder.findRequiredViewAsType(source, R.id.ll_dealer_no_data, "field 'llDealerNoData'", LinearLayout.class);
        target.tvLineChartNoData = finder.findRequiredViewAsType(source, R.id.tv_line_chart_no_data, "field 'tvLineChartNoData'", TextView.class);
        target.rlCondRight = finder.findRequiredViewAsType(source, R.id.rl_cond_right, "field 'rlCondRight'", RelativeLayout.class);
        target.dLayout = finder.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'dLayout'", DrawerLayout.class);
        target.ivDealMask = finder.findRequiredViewAsType(source, R.id.iv_deal_mask, "field 'ivDealMask'", ImageView.class);
        target.mFtimeTxt = finder.findRequiredViewAsType(source, R.id.ftime_txt, "field 'mFtimeTxt'", TextView.class);
        target.mMtimeTxt = finder.findRequiredViewAsType(source, R.id.mtime_txt, "field 'mMtimeTxt'", TextView.class);
        target.mLtimeTxt = finder.findRequiredViewAsType(source, R.id.ltime_txt, "field 'mLtimeTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a repeated call throws instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        target.tvTitle = null;
        target.tvMore = null;
        target.mChart = null;
        target.tvDealerPrice = null;
        target.tvDealerDate = null;
        target.tvDealerPriceLeft = null;
        target.lvDealerInfo = null;
        target.llDealerNoData = null;
        target.tvLineChartNoData = null;
        target.rlCondRight = null;
        target.dLayout = null;
        target.ivDealMask = null;
        target.mFtimeTxt = null;
        target.mMtimeTxt = null;
        target.mLtimeTxt = null;

        // Removing the listener drops the anonymous listener's reference to target held by the
        // view.
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;

        // Done last so any later unbind call fails the check above.
        this.target = null;
    }
}
