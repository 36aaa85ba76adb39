/*
 * Links a BookingListFragment's view fields to views found by id in a source view, and clears them
 * again. The constructor fills the loading group, the transaction RecyclerView and the empty-data
 * layout; unbind nulls those same fields and drops the held target.
 */
package com.valvarex.rentroompro.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class BookingListFragment_ViewBinding implements Unbinder {
  private BookingListFragment target;

  @UiThread
  public BookingListFragment_ViewBinding(BookingListFragment target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name in its message if the view is absent.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ViewGroup.class);
    target.transactionRecycler = Utils.findRequiredViewAsType(source, R.id.transactionRecycler, "field 'transactionRecycler'", RecyclerView.class);
    target.emptyDataLayout = Utils.findRequiredView(source, R.id.empty_data_layout, "field 'emptyDataLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingListFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.transactionRecycler = null;
    target.emptyDataLayout = null;
  }
}
