/*
 * Connects the seven view fields of a DashboardBookingListAdapter.BookingViewHOlder to the views
 * of a booking row and releases them on unbind. Every lookup happens in the constructor, so the
 * row layout must hold each id, bookingAmount included, with the expected view type, or building
 * the holder fails.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class DashboardBookingListAdapter$BookingViewHOlder_ViewBinding implements Unbinder {
  private DashboardBookingListAdapter.BookingViewHOlder target;

  @UiThread
  public DashboardBookingListAdapter$BookingViewHOlder_ViewBinding(
      DashboardBookingListAdapter.BookingViewHOlder target, View source) {
    this.target = target;

    // The view under this id must be a CircularImageView; a plain ImageView fails the type check.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircularImageView.class);
    target.bookingAmount = Utils.findRequiredViewAsType(source, R.id.bookingAmount, "field 'bookingAmount'", TextView.class);
    target.bookingName = Utils.findRequiredViewAsType(source, R.id.bookingName, "field 'bookingName'", TextView.class);
    target.bookingDuration = Utils.findRequiredViewAsType(source, R.id.bookingDuration, "field 'bookingDuration'", TextView.class);
    target.bookingPaidDate = Utils.findRequiredViewAsType(source, R.id.bookingPaidDate, "field 'bookingPaidDate'", TextView.class);
    // findRequiredView does no cast because the holder field is a plain View; only the id must
    // exist.
    target.root = Utils.findRequiredView(source, R.id.recentMsgRoot, "field 'root'");
    target.bookingId = Utils.findRequiredViewAsType(source, R.id.bookingId, "field 'bookingId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardBookingListAdapter.BookingViewHOlder target = this.target;
    // A second unbind throws here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.bookingAmount = null;
    target.bookingName = null;
    target.bookingDuration = null;
    target.bookingPaidDate = null;
    target.root = null;
    target.bookingId = null;
  }
}
