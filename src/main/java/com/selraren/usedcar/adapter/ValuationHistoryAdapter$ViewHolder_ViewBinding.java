/*
 * Fills each view field of a row holder by looking up its resource id in the source view, and
 * later clears them again. The constructor does all the lookups at once, so a holder is complete
 * once built. findRequiredViewAsType fails when a view is missing or has the wrong type, and the
 * quoted field name is used in that error message. unbind resets every field to null and then
 * drops its own reference to the holder, so the binding can be used only once.
 */
package com.selraren.usedcar.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class ValuationHistoryAdapter$ViewHolder_ViewBinding<T extends ValuationHistoryAdapter.ViewHolder>
    implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which marks the binding as spent.
   */
  protected T target;

  /**
   * Every id named here must exist in the inflated row layout with the listed widget type, or
   * construction fails.
   */
  public ValuationHistoryAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvValHistoryTrimName = finder.findRequiredViewAsType(source, R.id.tv_val_history_trim_name, "field 'tvValHistoryTrimName'", TextView.class);
    target.tvValHistoryDetail = finder.findRequiredViewAsType(source, R.id.tv_val_history_detail, "field 'tvValHistoryDetail'", TextView.class);
    target.tvValHistoryPriceBuy = finder.findRequiredViewAsType(source, R.id.tv_val_history_price_buy, "field 'tvValHistoryPriceBuy'", TextView.class);
    target.tvValHistoryPriceSell = finder.findRequiredViewAsType(source, R.id.tv_val_history_price_sell, "field 'tvValHistoryPriceSell'", TextView.class);
    target.tvBuyTxt = finder.findRequiredViewAsType(source, R.id.buy_txt, "field 'tvBuyTxt'", TextView.class);
    target.tvSellTxt = finder.findRequiredViewAsType(source, R.id.sell_txt, "field 'tvSellTxt'", TextView.class);
    target.tvValHistoryDate = finder.findRequiredViewAsType(source, R.id.tv_val_history_date, "field 'tvValHistoryDate'", TextView.class);
    target.mItemLayout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", LinearLayout.class);
    target.mItemSelect = finder.findRequiredViewAsType(source, R.id.item_select, "field 'mItemSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvValHistoryTrimName = null;
    target.tvValHistoryDetail = null;
    target.tvValHistoryPriceBuy = null;
    target.tvValHistoryPriceSell = null;
    target.tvBuyTxt = null;
    target.tvSellTxt = null;
    target.tvValHistoryDate = null;
    target.mItemLayout = null;
    target.mItemSelect = null;

    // Cleared last so the check above catches any later call.
    this.target = null;
  }
}
