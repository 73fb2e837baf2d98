/*
 * Fills and clears the view fields of a dealer row holder. The constructor looks up each view in
 * source by its id and assigns it to the target. unbind nulls those fields and drops the target,
 * so a binding can be released only once.
 */
package com.selraren.usedcar.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class DealerInfoAdapter$ViewHolder_ViewBinding<T extends DealerInfoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DealerInfoAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when source has no view with this id or the view is not a
    // TextView; the quoted field name appears in that error.
    target.tvDealerName = finder.findRequiredViewAsType(source, R.id.tv_item_dealer_name, "field 'tvDealerName'", TextView.class);
    target.tvDealerPrice = finder.findRequiredViewAsType(source, R.id.tv_dealer_item_quote_price, "field 'tvDealerPrice'", TextView.class);
    target.tvDealerMsrp = finder.findRequiredViewAsType(source, R.id.tv_item_dealer_msrp, "field 'tvDealerMsrp'", TextView.class);
    target.tvDealerAddress = finder.findRequiredViewAsType(source, R.id.tv_item_dealer_address, "field 'tvDealerAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDealerName = null;
    target.tvDealerPrice = null;
    target.tvDealerMsrp = null;
    target.tvDealerAddress = null;

    this.target = null;
  }
}
