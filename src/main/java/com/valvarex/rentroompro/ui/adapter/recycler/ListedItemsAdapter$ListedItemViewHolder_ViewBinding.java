/*
 * Connects each view of a listed-item row (an image, several texts, a progress bar and three
 * untyped views) to its holder's fields. It nulls them all again on unbind, so the holder keeps no
 * views once its owner releases it.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ListedItemsAdapter$ListedItemViewHolder_ViewBinding implements Unbinder {
  private ListedItemsAdapter.ListedItemViewHolder target;

  @UiThread
  public ListedItemsAdapter$ListedItemViewHolder_ViewBinding(
      ListedItemsAdapter.ListedItemViewHolder target, View source) {
    this.target = target;

    target.listingImage = Utils.findRequiredViewAsType(source, R.id.listingImage, "field 'listingImage'", ImageView.class);
    target.listingName = Utils.findRequiredViewAsType(source, R.id.listingName, "field 'listingName'", TextView.class);
    target.percentProgressShower = Utils.findRequiredViewAsType(source, R.id.percentProgressShower, "field 'percentProgressShower'", TextView.class);
    target.listingStatus = Utils.findRequiredViewAsType(source, R.id.listingStatus, "field 'listingStatus'", TextView.class);
    target.progressListed = Utils.findRequiredViewAsType(source, R.id.progressListed, "field 'progressListed'", ProgressBar.class);
    // findRequiredView returns a plain View without a type check, so these three fields accept any
    // view class. The typed lookups above throw if the class does not match.
    target.completeListingLayout = Utils.findRequiredView(source, R.id.completeListingLayout, "field 'completeListingLayout'");
    target.listingMenu = Utils.findRequiredView(source, R.id.listingMenu, "field 'listingMenu'");
    // The field root maps to the listingItemRoot id, so the layout id and the field name differ
    // here.
    target.root = Utils.findRequiredView(source, R.id.listingItemRoot, "field 'root'");
    target.adminVerified = Utils.findRequiredViewAsType(source, R.id.adminVerified, "field 'adminVerified'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListedItemsAdapter.ListedItemViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listingImage = null;
    target.listingName = null;
    target.percentProgressShower = null;
    target.listingStatus = null;
    target.progressListed = null;
    target.completeListingLayout = null;
    target.listingMenu = null;
    target.root = null;
    target.adminVerified = null;
  }
}
