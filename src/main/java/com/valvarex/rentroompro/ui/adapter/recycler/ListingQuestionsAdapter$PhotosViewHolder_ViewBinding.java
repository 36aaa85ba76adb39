/*
 * Connects the title, image list, add button and no-data view of one photos row to a
 * PhotosViewHolder, and clears them again in unbind. Each lookup fails right away if its id is
 * missing from the row.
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

public class ListingQuestionsAdapter$PhotosViewHolder_ViewBinding implements Unbinder {
  private ListingQuestionsAdapter.PhotosViewHolder target;

  @UiThread
  public ListingQuestionsAdapter$PhotosViewHolder_ViewBinding(
      ListingQuestionsAdapter.PhotosViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", RecyclerView.class);
    // addImage and noDataForQuestion are kept as plain View, so the holder can use only View
    // methods such as visibility or click handling on them.
    target.addImage = Utils.findRequiredView(source, R.id.addImage, "field 'addImage'");
    target.noDataForQuestion = Utils.findRequiredView(source, R.id.noDataForQuestion, "field 'noDataForQuestion'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingQuestionsAdapter.PhotosViewHolder target = this.target;
    // Clearing target first means a repeated unbind throws instead of quietly nulling fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.images = null;
    target.addImage = null;
    target.noDataForQuestion = null;
  }
}
