/*
 * Binds ListingPreviewActivity to its layout. Eight views are found, type-checked and stored in
 * the activity's fields. The viewAmenities and viewPrices views, which have no activity fields,
 * get debouncing listeners that both call onViewClicked with the tapped view. unbind clears the
 * fields, detaches both listeners and refuses a second call.
 */
package com.valvarex.rentroompro.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ListingPreviewActivity_ViewBinding implements Unbinder {
  private ListingPreviewActivity target;

  private View viewAmenitiesView;

  private View viewPricesView;

  @UiThread
  public ListingPreviewActivity_ViewBinding(ListingPreviewActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListingPreviewActivity_ViewBinding(final ListingPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // loading is stored as a plain View, so no type check is made for it.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.hostName = Utils.findRequiredViewAsType(source, R.id.hostName, "field 'hostName'", TextView.class);
    target.hostLocation = Utils.findRequiredViewAsType(source, R.id.hostLocation, "field 'hostLocation'", TextView.class);
    target.hostPrice = Utils.findRequiredViewAsType(source, R.id.hostPrice, "field 'hostPrice'", TextView.class);
    target.hostDescription = Utils.findRequiredViewAsType(source, R.id.hostDescription, "field 'hostDescription'", TextView.class);
    target.highlightsRecycler = Utils.findRequiredViewAsType(source, R.id.highlightsRecycler, "field 'highlightsRecycler'", RecyclerView.class);
    target.houseRulesRecycler = Utils.findRequiredViewAsType(source, R.id.houseRulesRecycler, "field 'houseRulesRecycler'", RecyclerView.class);
    // Found for its click only; the reference stays here so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.viewAmenities, "method 'onViewClicked'");
    viewAmenitiesView = view;
    // The debouncing listener drops further taps until its posted re-enable runs, so a quick
    // double tap opens one bottom sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewPrices, "method 'onViewClicked'");
    viewPricesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingPreviewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loading = null;
    target.hostName = null;
    target.hostLocation = null;
    target.hostPrice = null;
    target.hostDescription = null;
    target.highlightsRecycler = null;
    target.houseRulesRecycler = null;

    // Removing the listeners breaks the link from these views back to the activity they capture.
    viewAmenitiesView.setOnClickListener(null);
    viewAmenitiesView = null;
    viewPricesView.setOnClickListener(null);
    viewPricesView = null;
  }
}
