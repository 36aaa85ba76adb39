/*
 * Connects the title, rating bar and review text of a RateStayBottomSheet, and attaches a
 * debounced click listener on submitReview that calls submitClicked. unbind clears the fields and
 * detaches that listener.
 */
package com.valvarex.rentroompro.ui.fragment.bottomsheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class RateStayBottomSheet_ViewBinding implements Unbinder {
  private RateStayBottomSheet target;

  private View submitReviewView;

  @UiThread
  public RateStayBottomSheet_ViewBinding(final RateStayBottomSheet target, View source) {
    this.target = target;

    View view;
    target.stayTitle = Utils.findRequiredViewAsType(source, R.id.stayTitle, "field 'stayTitle'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.reviewText = Utils.findRequiredViewAsType(source, R.id.reviewText, "field 'reviewText'", EditText.class);
    // The error message names the method, because this view is looked up only to attach its click
    // handler, not to be stored on the target.
    view = Utils.findRequiredView(source, R.id.submitReview, "method 'submitClicked'");
    submitReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // submitClicked takes no arguments, so the clicked view is not passed on.
        target.submitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateStayBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stayTitle = null;
    target.ratingBar = null;
    target.reviewText = null;

    // The listener must be removed before the view reference is dropped, because it holds the
    // target.
    submitReviewView.setOnClickListener(null);
    submitReviewView = null;
  }
}
