/*
 * Connects the single SwitchCompat of one switch row to a SwitchViewHolder, and clears it in
 * unbind.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ListingQuestionsAdapter$SwitchViewHolder_ViewBinding implements Unbinder {
  private ListingQuestionsAdapter.SwitchViewHolder target;

  @UiThread
  public ListingQuestionsAdapter$SwitchViewHolder_ViewBinding(
      ListingQuestionsAdapter.SwitchViewHolder target, View source) {
    this.target = target;

    // The field called title holds the SwitchCompat itself, so the switch's own text acts as the
    // row's label.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingQuestionsAdapter.SwitchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
