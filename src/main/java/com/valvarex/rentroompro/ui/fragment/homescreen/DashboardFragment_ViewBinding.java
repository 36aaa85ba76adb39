/*
 * Puts a DashboardFragment's layout views into its fields and wires three clickable views to its
 * viewTransactionDetails handler. The constructor looks up each view in the given root view and
 * must run first. unbind reverses that work once: it nulls the fragment's fields and detaches the
 * listeners, after which this object holds no reference to the fragment.
 */
package com.valvarex.rentroompro.ui.fragment.homescreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private DashboardFragment target;

  /**
   * The three click targets are kept here only so that unbind can detach their listeners.
   */
  private View viewDetailTransactions;

  private View pastBookingsLayout;

  private View upcomingBookingsLayout;

  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view is not of the requested class. The string is used only for that message.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.currentMonthEarnings = Utils.findRequiredViewAsType(source, R.id.currentMonthEarnings, "field 'currentMonthEarnings'", TextView.class);
    target.currentMonthText = Utils.findRequiredViewAsType(source, R.id.currentMonthText, "field 'currentMonthText'", TextView.class);
    target.upcomingBookings = Utils.findRequiredViewAsType(source, R.id.upcomingBookings, "field 'upcomingBookings'", TextView.class);
    target.completedBookings = Utils.findRequiredViewAsType(source, R.id.completedBookings, "field 'completedBookings'", TextView.class);
    target.ratings = Utils.findRequiredViewAsType(source, R.id.ratings, "field 'ratings'", TextView.class);
    target.numRatings = Utils.findRequiredViewAsType(source, R.id.numRatings, "field 'numRatings'", TextView.class);
    target.totalReviews = Utils.findRequiredViewAsType(source, R.id.totalReviews, "field 'totalReviews'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ViewGroup.class);
    // nothingFound, highlightsLayout and dayEarningLayout are bound as plain View, so any view
    // type is accepted for those ids.
    target.nothingFound = Utils.findRequiredView(source, R.id.nothingFound, "field 'nothingFound'");
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ViewGroup.class);
    target.highlightsLayout = Utils.findRequiredView(source, R.id.highlightsLayout, "field 'highlightsLayout'");
    target.highlightBookingRecycler = Utils.findRequiredViewAsType(source, R.id.highlightBookingRecycler, "field 'highlightBookingRecycler'", RecyclerView.class);
    target.dayEarningLayout = Utils.findRequiredView(source, R.id.dayEarningLayout, "field 'dayEarningLayout'");
    target.dayEarningRecycler = Utils.findRequiredViewAsType(source, R.id.dayEarningRecycler, "field 'dayEarningRecycler'", RecyclerView.class);
    // The description names the method rather than a field, since this view is bound only to
    // receive clicks.
    view = Utils.findRequiredView(source, R.id.viewDetailTransactions, "method 'viewTransactionDetails'");
    viewDetailTransactions = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the one shared handler can tell which of the
        // three views was tapped.
        target.viewTransactionDetails(p0);
      }
    });
    // The past and upcoming booking panels reuse the same handler as the details link.
    view = Utils.findRequiredView(source, R.id.pastBookingsLayout, "method 'viewTransactionDetails'");
    pastBookingsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewTransactionDetails(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upcomingBookingsLayout, "method 'viewTransactionDetails'");
    upcomingBookingsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewTransactionDetails(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    // A second unbind fails here, because the first call cleared this.target before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.currentMonthEarnings = null;
    target.currentMonthText = null;
    target.upcomingBookings = null;
    target.completedBookings = null;
    target.ratings = null;
    target.numRatings = null;
    target.totalReviews = null;
    target.loading = null;
    target.nothingFound = null;
    target.contentLayout = null;
    target.highlightsLayout = null;
    target.highlightBookingRecycler = null;
    target.dayEarningLayout = null;
    target.dayEarningRecycler = null;

    // The anonymous listeners capture the fragment, so they are removed before the view references
    // are dropped. Views that outlive the fragment would otherwise keep it reachable.
    viewDetailTransactions.setOnClickListener(null);
    viewDetailTransactions = null;
    pastBookingsLayout.setOnClickListener(null);
    pastBookingsLayout = null;
    upcomingBookingsLayout.setOnClickListener(null);
    upcomingBookingsLayout = null;
  }
}
