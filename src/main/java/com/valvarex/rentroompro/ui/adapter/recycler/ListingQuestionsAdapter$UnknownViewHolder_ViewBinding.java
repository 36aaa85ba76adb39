/*
 * Connects only the root view of a row to an UnknownViewHolder, and clears it in unbind.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ListingQuestionsAdapter$UnknownViewHolder_ViewBinding implements Unbinder {
  private ListingQuestionsAdapter.UnknownViewHolder target;

  @UiThread
  public ListingQuestionsAdapter$UnknownViewHolder_ViewBinding(
      ListingQuestionsAdapter.UnknownViewHolder target, View source) {
    this.target = target;

    // root is kept as a plain View, so nothing about its concrete type is checked.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingQuestionsAdapter.UnknownViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
