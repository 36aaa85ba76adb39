/*
 * Wires a TripViewHolder's fields to the child views of an item_trip row when ButterKnife.bind
 * runs in the holder's constructor. Each lookup checks the view against the field's declared type,
 * and unbind nulls the same fields once.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class TripsAdapter$TripViewHolder_ViewBinding implements Unbinder {
  private TripsAdapter.TripViewHolder target;

  @UiThread
  public TripsAdapter$TripViewHolder_ViewBinding(TripsAdapter.TripViewHolder target, View source) {
    this.target = target;

    target.tripName = Utils.findRequiredViewAsType(source, R.id.tripName, "field 'tripName'", TextView.class);
    target.tripGuestName = Utils.findRequiredViewAsType(source, R.id.tripGuestName, "field 'tripGuestName'", TextView.class);
    target.tripDuration = Utils.findRequiredViewAsType(source, R.id.tripDuration, "field 'tripDuration'", TextView.class);
    // The view must be a CircularImageView, or the lookup throws when the holder is created.
    target.tripImage = Utils.findRequiredViewAsType(source, R.id.tripImage, "field 'tripImage'", CircularImageView.class);
    target.reviewTrip = Utils.findRequiredViewAsType(source, R.id.reviewTrip, "field 'reviewTrip'", Button.class);
    // root is checked as a RelativeLayout to match its field type in TripViewHolder.
    target.root = Utils.findRequiredViewAsType(source, R.id.recentMsgRoot, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripsAdapter.TripViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws instead of touching a released
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tripName = null;
    target.tripGuestName = null;
    target.tripDuration = null;
    target.tripImage = null;
    target.reviewTrip = null;
    target.root = null;
  }
}
