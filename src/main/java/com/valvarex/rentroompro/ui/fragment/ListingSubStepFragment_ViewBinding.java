/*
 * Looks up the header text, the description text and the questions list in an inflated source view
 * and stores them in a ListingSubStepFragment's fields, then nulls those fields again on unbind.
 * The constructor runs on the UI thread once the layout exists.
 */
package com.valvarex.rentroompro.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ListingSubStepFragment_ViewBinding implements Unbinder {
  private ListingSubStepFragment target;

  @UiThread
  public ListingSubStepFragment_ViewBinding(ListingSubStepFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.questionsRecycler = Utils.findRequiredViewAsType(source, R.id.questionsRecycler, "field 'questionsRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingSubStepFragment target = this.target;
    // Unbind empties target, so calling it a second time throws here instead of failing silently.
    // Each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.description = null;
    target.questionsRecycler = null;
  }
}
