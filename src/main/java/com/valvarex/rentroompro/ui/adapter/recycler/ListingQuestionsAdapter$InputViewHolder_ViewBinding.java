/*
 * Finds a text-input row's title and input field in the row's view, stores them in the holder's
 * fields, and nulls them on unbind. The row view must be supplied, and a second unbind throws.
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

public class ListingQuestionsAdapter$InputViewHolder_ViewBinding implements Unbinder {
  private ListingQuestionsAdapter.InputViewHolder target;

  @UiThread
  public ListingQuestionsAdapter$InputViewHolder_ViewBinding(
      ListingQuestionsAdapter.InputViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The input is cast to EditText so its typed text can be read.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingQuestionsAdapter.InputViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind throw.
    this.target = null;

    target.title = null;
    target.input = null;
  }
}
