/*
 * Binds the date and earning text views of an EarningsAdapter.DayEarningHolder from a row view and
 * nulls them on unbind, which throws IllegalStateException if called a second time.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class EarningsAdapter$DayEarningHolder_ViewBinding implements Unbinder {
  private EarningsAdapter.DayEarningHolder target;

  @UiThread
  public EarningsAdapter$DayEarningHolder_ViewBinding(EarningsAdapter.DayEarningHolder target,
      View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // Both ids must exist as TextViews in the row layout, or the constructor fails before the
    // holder is used.
    target.earning = Utils.findRequiredViewAsType(source, R.id.earning, "field 'earning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsAdapter.DayEarningHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above rejects any later call.
    this.target = null;

    target.date = null;
    target.earning = null;
  }
}
