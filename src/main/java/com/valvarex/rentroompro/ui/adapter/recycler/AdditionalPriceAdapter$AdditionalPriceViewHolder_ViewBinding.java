/*
 * Finds the title and amount TextViews of an item_additional_price row and stores them on
 * AdditionalPriceViewHolder. It clears them on unbind, which can run only once.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class AdditionalPriceAdapter$AdditionalPriceViewHolder_ViewBinding implements Unbinder {
  private AdditionalPriceAdapter.AdditionalPriceViewHolder target;

  @UiThread
  public AdditionalPriceAdapter$AdditionalPriceViewHolder_ViewBinding(
      AdditionalPriceAdapter.AdditionalPriceViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, with the quoted field name in the message.
    target.additionPriceTitle = Utils.findRequiredViewAsType(source, R.id.additionPriceTitle, "field 'additionPriceTitle'", TextView.class);
    target.additionPriceAmount = Utils.findRequiredViewAsType(source, R.id.additionPriceAmount, "field 'additionPriceAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalPriceAdapter.AdditionalPriceViewHolder target = this.target;
    // A null target marks an earlier unbind, so the repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.additionPriceTitle = null;
    target.additionPriceAmount = null;
  }
}
