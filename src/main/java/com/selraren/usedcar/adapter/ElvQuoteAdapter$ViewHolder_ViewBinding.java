/*
 * Assigns and releases the four text views of a model quote child row. The constructor finds each
 * view in source by its id and stores it on the target. unbind sets every field back to null and
 * forgets the target, which lets the row's views be released.
 */
package com.selraren.usedcar.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selraren.usedcar.R;

public class ElvQuoteAdapter$ViewHolder_ViewBinding<T extends ElvQuoteAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ElvQuoteAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if source has no view with this id or the view is not a TextView; the
    // field name in quotes labels that failure.
    target.tvQuoteTypeName = finder.findRequiredViewAsType(source, R.id.tv_quote_type_name, "field 'tvQuoteTypeName'", TextView.class);
    target.tvQuoteTypePrice = finder.findRequiredViewAsType(source, R.id.tv_quote_type_price, "field 'tvQuoteTypePrice'", TextView.class);
    target.tvQuoteTypeTransmission = finder.findRequiredViewAsType(source, R.id.tv_quote_type_transmission, "field 'tvQuoteTypeTransmission'", TextView.class);
    target.tvQuoteTypeMSRP = finder.findRequiredViewAsType(source, R.id.tv_quote_type_msrp, "field 'tvQuoteTypeMSRP'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so this check turns a repeated unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuoteTypeName = null;
    target.tvQuoteTypePrice = null;
    target.tvQuoteTypeTransmission = null;
    target.tvQuoteTypeMSRP = null;

    this.target = null;
  }
}
