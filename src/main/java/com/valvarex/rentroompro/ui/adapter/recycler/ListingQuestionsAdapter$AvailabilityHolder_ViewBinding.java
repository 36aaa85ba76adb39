/*
 * Finds the availability row's date-selection control in the row's view and stores it in the
 * holder's field; unbind() nulls it and may run only once.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ListingQuestionsAdapter$AvailabilityHolder_ViewBinding implements Unbinder {
  private ListingQuestionsAdapter.AvailabilityHolder target;

  @UiThread
  public ListingQuestionsAdapter$AvailabilityHolder_ViewBinding(
      ListingQuestionsAdapter.AvailabilityHolder target, View source) {
    this.target = target;

    // The selectDates field takes the view with id apply. It is kept as a plain View, so any
    // widget type fits.
    target.selectDates = Utils.findRequiredView(source, R.id.apply, "field 'selectDates'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingQuestionsAdapter.AvailabilityHolder target = this.target;
    // A repeated unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectDates = null;
  }
}
