/*
 * Wires an UpcomingBookingViewHolder's image, name and root fields to views in its row when
 * ButterKnife.bind runs in the holder's constructor. unbind nulls them and may run only once.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class UpcomingBookingListAdapter$UpcomingBookingViewHolder_ViewBinding implements Unbinder {
  private UpcomingBookingListAdapter.UpcomingBookingViewHolder target;

  @UiThread
  public UpcomingBookingListAdapter$UpcomingBookingViewHolder_ViewBinding(
      UpcomingBookingListAdapter.UpcomingBookingViewHolder target, View source) {
    this.target = target;

    target.bookingImage = Utils.findRequiredViewAsType(source, R.id.bookingImage, "field 'bookingImage'", ImageView.class);
    target.bookingName = Utils.findRequiredViewAsType(source, R.id.bookingName, "field 'bookingName'", TextView.class);
    // root accepts any ViewGroup, so bookingRoot may be any container type in the row layout.
    target.root = Utils.findRequiredViewAsType(source, R.id.bookingRoot, "field 'root'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingBookingListAdapter.UpcomingBookingViewHolder target = this.target;
    // Clearing target first makes a repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookingImage = null;
    target.bookingName = null;
    target.root = null;
  }
}
