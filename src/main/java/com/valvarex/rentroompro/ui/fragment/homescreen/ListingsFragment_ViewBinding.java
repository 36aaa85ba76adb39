/*
 * Connects the loading container, listings RecyclerView and empty-data layout of a
 * ListingsFragment, and attaches a debounced click on the addListing button that calls the
 * fragment's addListing method. unbind clears the fields and detaches the listener.
 */
package com.valvarex.rentroompro.ui.fragment.homescreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ListingsFragment_ViewBinding implements Unbinder {
  private ListingsFragment target;

  private View addListing;

  @UiThread
  public ListingsFragment_ViewBinding(final ListingsFragment target, View source) {
    this.target = target;

    View view;
    // loading is cast to ViewGroup, so the layout's loading id must be a container, not a single
    // widget.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ViewGroup.class);
    target.listingsRecycler = Utils.findRequiredViewAsType(source, R.id.listingsRecycler, "field 'listingsRecycler'", RecyclerView.class);
    target.emptyDataLayout = Utils.findRequiredView(source, R.id.empty_data_layout, "field 'emptyDataLayout'");
    view = Utils.findRequiredView(source, R.id.addListing, "method 'addListing'");
    // This field has the same name as the target method it triggers. It holds only the button
    // view, kept for unbind.
    addListing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addListing();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.listingsRecycler = null;
    target.emptyDataLayout = null;

    // Detaching the listener stops a late click from reaching a fragment whose views have been
    // released.
    addListing.setOnClickListener(null);
    addListing = null;
  }
}
