/*
 * Finds a counter row's title, value text and increment and decrement controls in the row's view,
 * stores them in the holder's fields, and nulls them on unbind. The row view must be supplied, and
 * a second unbind throws.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ListingQuestionsAdapter$IncrementViewHolder_ViewBinding implements Unbinder {
  private ListingQuestionsAdapter.IncrementViewHolder target;

  @UiThread
  public ListingQuestionsAdapter$IncrementViewHolder_ViewBinding(
      ListingQuestionsAdapter.IncrementViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Title and value are cast to TextView so their text can be set. The two buttons stay plain
    // Views, since they are only clicked.
    target.displayValue = Utils.findRequiredViewAsType(source, R.id.displayValue, "field 'displayValue'", TextView.class);
    target.incrementButton = Utils.findRequiredView(source, R.id.incrementButton, "field 'incrementButton'");
    target.decrementButton = Utils.findRequiredView(source, R.id.decrementButton, "field 'decrementButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingQuestionsAdapter.IncrementViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.title = null;
    target.displayValue = null;
    target.incrementButton = null;
    target.decrementButton = null;
  }
}
