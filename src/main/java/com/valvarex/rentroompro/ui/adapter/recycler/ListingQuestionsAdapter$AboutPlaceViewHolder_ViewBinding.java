/*
 * Finds a listing question row's category and subcategory spinners and the description text in the
 * row's view, stores them in the holder's fields, and nulls them on unbind. The row view must be
 * supplied, and a second unbind throws.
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

public class ListingQuestionsAdapter$AboutPlaceViewHolder_ViewBinding implements Unbinder {
  private ListingQuestionsAdapter.AboutPlaceViewHolder target;

  @UiThread
  public ListingQuestionsAdapter$AboutPlaceViewHolder_ViewBinding(
      ListingQuestionsAdapter.AboutPlaceViewHolder target, View source) {
    this.target = target;

    // Both spinners are cast to Spinner, so a layout using another widget type for these ids fails
    // at bind time.
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.categorySpinner, "field 'categorySpinner'", Spinner.class);
    target.subCategorySpinner = Utils.findRequiredViewAsType(source, R.id.subCategorySpinner, "field 'subCategorySpinner'", Spinner.class);
    // The description is cast to TextView so the holder can set its text directly.
    target.chosenItemDescription = Utils.findRequiredViewAsType(source, R.id.chosenItemDescription, "field 'chosenItemDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingQuestionsAdapter.AboutPlaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which makes a repeated unbind fail at the check above.
    this.target = null;

    target.categorySpinner = null;
    target.subCategorySpinner = null;
    target.chosenItemDescription = null;
  }
}
