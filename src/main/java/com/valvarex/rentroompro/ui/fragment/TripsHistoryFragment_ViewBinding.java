/*
 * Stores a TripsHistoryFragment's trips recycler and empty-state view in its fields and nulls them
 * again on unbind, which the fragment calls from onDestroyView.
 */
package com.valvarex.rentroompro.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class TripsHistoryFragment_ViewBinding implements Unbinder {
  private TripsHistoryFragment target;

  @UiThread
  public TripsHistoryFragment_ViewBinding(TripsHistoryFragment target, View source) {
    this.target = target;

    target.tripsRecycler = Utils.findRequiredViewAsType(source, R.id.tripsRecycler, "field 'tripsRecycler'", RecyclerView.class);
    // The empty-state view stays a plain View because the fragment only switches its visibility.
    target.emptyDataLayout = Utils.findRequiredView(source, R.id.empty_data_layout, "field 'emptyDataLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TripsHistoryFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tripsRecycler = null;
    target.emptyDataLayout = null;
  }
}
