/*
 * Fills the seven view fields of a BookingListAdapter.BookingViewHOlder by looking each one up by
 * id in the given row view, and empties them again in unbind. All lookups run in the constructor,
 * so a row layout that lacks any of these ids, or holds a view of another type under one, fails as
 * the holder is built rather than later when the field is first used.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class BookingListAdapter$BookingViewHOlder_ViewBinding implements Unbinder {
  private BookingListAdapter.BookingViewHOlder target;

  @UiThread
  public BookingListAdapter$BookingViewHOlder_ViewBinding(BookingListAdapter.BookingViewHOlder target,
      View source) {
    // Kept so unbind can reach the same holder; it is the binding's only state and turns null once
    // unbind has run.
    this.target = target;

    // The quoted text only names the field in the error raised when the id is missing or has the
    // wrong view type.
    target.bookingId = Utils.findRequiredViewAsType(source, R.id.bookingId, "field 'bookingId'", TextView.class);
    target.bookingName = Utils.findRequiredViewAsType(source, R.id.bookingName, "field 'bookingName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.checkInCheckOut = Utils.findRequiredViewAsType(source, R.id.checkIn_checkOut, "field 'checkInCheckOut'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.recentMsgRoot = Utils.findRequiredViewAsType(source, R.id.recentMsgRoot, "field 'recentMsgRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingListAdapter.BookingViewHOlder target = this.target;
    // A second unbind call ends here, so each binding can be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that the guard above catches any repeat call.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views once the row is no
    // longer used.
    target.bookingId = null;
    target.bookingName = null;
    target.userName = null;
    target.checkInCheckOut = null;
    target.amount = null;
    target.userImage = null;
    target.recentMsgRoot = null;
  }
}
