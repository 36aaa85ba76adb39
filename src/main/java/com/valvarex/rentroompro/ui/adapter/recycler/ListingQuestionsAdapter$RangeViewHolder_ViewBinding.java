/*
 * Connects the title and the two range EditTexts of one range row to a RangeViewHolder. unbind
 * nulls all three. The lookups fail right away if the row's layout lacks any of these ids.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ListingQuestionsAdapter$RangeViewHolder_ViewBinding implements Unbinder {
  private ListingQuestionsAdapter.RangeViewHolder target;

  @UiThread
  public ListingQuestionsAdapter$RangeViewHolder_ViewBinding(
      ListingQuestionsAdapter.RangeViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // fromRange and toRange are both EditText, so the holder reads both ends of the range as raw
    // text.
    target.fromRange = Utils.findRequiredViewAsType(source, R.id.fromRange, "field 'fromRange'", EditText.class);
    target.toRange = Utils.findRequiredViewAsType(source, R.id.toRange, "field 'toRange'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingQuestionsAdapter.RangeViewHolder target = this.target;
    // This null check makes double unbinding fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.fromRange = null;
    target.toRange = null;
  }
}
