/*
 * Connects the title and the nested reviewData RecyclerView of one review row to a
 * ReviewDataViewHolder. unbind drops both references so the holder no longer keeps the row's views
 * alive.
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

public class ListingQuestionsAdapter$ReviewDataViewHolder_ViewBinding implements Unbinder {
  private ListingQuestionsAdapter.ReviewDataViewHolder target;

  @UiThread
  public ListingQuestionsAdapter$ReviewDataViewHolder_ViewBinding(
      ListingQuestionsAdapter.ReviewDataViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.reviewData = Utils.findRequiredViewAsType(source, R.id.reviewData, "field 'reviewData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingQuestionsAdapter.ReviewDataViewHolder target = this.target;
    // After the first unbind the target is null, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.reviewData = null;
  }
}
