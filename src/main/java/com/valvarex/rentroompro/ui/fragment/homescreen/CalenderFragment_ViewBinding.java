/*
 * Binds the views of a CalenderFragment's layout to its fields and releases them again. The
 * constructor looks up each view by id under the given root view and assigns it to the target.
 * unbind nulls those same fields and forgets the target, so it can run only once per binding.
 */
package com.valvarex.rentroompro.ui.fragment.homescreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class CalenderFragment_ViewBinding implements Unbinder {
  private CalenderFragment target;

  @UiThread
  public CalenderFragment_ViewBinding(CalenderFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws, and the quoted field name
    // appears in that error.
    target.monthsSpinner = Utils.findRequiredViewAsType(source, R.id.monthsSpinner, "field 'monthsSpinner'", AppCompatSpinner.class);
    target.monthBookingRecycler = Utils.findRequiredViewAsType(source, R.id.monthBookingRecycler, "field 'monthBookingRecycler'", RecyclerView.class);
    target.allUpcomingRecycler = Utils.findRequiredViewAsType(source, R.id.allUpcomingRecycler, "field 'allUpcomingRecycler'", RecyclerView.class);
    target.emptyDataLayout = Utils.findRequiredView(source, R.id.empty_data_layout, "field 'emptyDataLayout'");
    target.monthBookingLoader = Utils.findRequiredView(source, R.id.monthBookingLoader, "field 'monthBookingLoader'");
    target.upcomingBookingLoader = Utils.findRequiredView(source, R.id.upcomingBookingLoader, "field 'upcomingBookingLoader'");
    // The divider is looked up under the generic id view.
    target.dividerView = Utils.findRequiredView(source, R.id.view, "field 'dividerView'");
    target.upcomingContainer = Utils.findRequiredView(source, R.id.upcomingContainer, "field 'upcomingContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CalenderFragment target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthsSpinner = null;
    target.monthBookingRecycler = null;
    target.allUpcomingRecycler = null;
    target.emptyDataLayout = null;
    target.monthBookingLoader = null;
    target.upcomingBookingLoader = null;
    target.dividerView = null;
    target.upcomingContainer = null;
  }
}
