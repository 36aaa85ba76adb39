/*
 * Connects the title text and the answer Spinner of one spinner row to a SpinnerViewHolder. unbind
 * clears both. Binding fails if either id is missing or answerSpinner is not a Spinner.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ListingQuestionsAdapter$SpinnerViewHolder_ViewBinding implements Unbinder {
  private ListingQuestionsAdapter.SpinnerViewHolder target;

  @UiThread
  public ListingQuestionsAdapter$SpinnerViewHolder_ViewBinding(
      ListingQuestionsAdapter.SpinnerViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The third argument only names the field in the error message if the lookup fails.
    target.answerSpinner = Utils.findRequiredViewAsType(source, R.id.answerSpinner, "field 'answerSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingQuestionsAdapter.SpinnerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.answerSpinner = null;
  }
}
