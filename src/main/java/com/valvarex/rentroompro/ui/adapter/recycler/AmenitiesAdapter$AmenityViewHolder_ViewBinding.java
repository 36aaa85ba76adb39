/*
 * Attaches the category title TextView and the nested amenities RecyclerView of an item_amenity
 * row to AmenityViewHolder. It clears both on a single allowed unbind.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class AmenitiesAdapter$AmenityViewHolder_ViewBinding implements Unbinder {
  private AmenitiesAdapter.AmenityViewHolder target;

  @UiThread
  public AmenitiesAdapter$AmenityViewHolder_ViewBinding(AmenitiesAdapter.AmenityViewHolder target,
      View source) {
    this.target = target;

    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    // The field is amenityRecycler but the layout id is amenities, so renaming either side alone
    // breaks this lookup at runtime.
    target.amenityRecycler = Utils.findRequiredViewAsType(source, R.id.amenities, "field 'amenityRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmenitiesAdapter.AmenityViewHolder target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
    target.amenityRecycler = null;
  }
}
