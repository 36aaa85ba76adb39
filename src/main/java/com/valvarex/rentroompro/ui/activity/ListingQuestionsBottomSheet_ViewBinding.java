/*
 * Connects a ListingQuestionsBottomSheet to the views under a given root and attaches click
 * handlers, and unbind later undoes all of it. The constructor looks up each required view with
 * Utils, which throws if a view is missing or has the wrong type, then assigns it to the target's
 * fields. The three clickable views are also kept in this object so unbind can detach their
 * listeners. unbind works only once, because it clears target first and a second call finds it
 * null and throws.
 */
package com.valvarex.rentroompro.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ListingQuestionsBottomSheet_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks that the bindings are already released.
   */
  private ListingQuestionsBottomSheet target;

  /**
   * Holds the next-step button so unbind can remove its listener after the target's own field has
   * been cleared.
   */
  private View view2131231083;

  private View view2131231212;

  private View view2131230790;

  @UiThread
  public ListingQuestionsBottomSheet_ViewBinding(ListingQuestionsBottomSheet target, View source) {
    this.target = target;

    View view;
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'progressIndicator'", ProgressBar.class);
    target.stepsContainer = Utils.findRequiredViewAsType(source, R.id.stepsContainer, "field 'stepsContainer'", FrameLayout.class);
    // The view is looked up once as a plain View and then cast to Button, so the field and the
    // listener share the same instance.
    view = Utils.findRequiredView(source, R.id.nextStepBtn, "field 'nextStepBtn' and method 'onNextButtonClick'");
    target.nextStepBtn = Utils.castView(view, R.id.nextStepBtn, "field 'nextStepBtn'", Button.class);
    view2131231083 = view;
    // The debouncing listener ignores repeat clicks that arrive before the next frame, so a double
    // tap does not advance two steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.nothingFound = Utils.findRequiredView(source, R.id.nothingFound, "field 'nothingFound'");
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    view = Utils.findRequiredView(source, R.id.saveAndExit, "field 'saveAndExit' and method 'onViewClicked'");
    target.saveAndExit = view;
    view2131231212 = view;
    // Save-and-exit and back-sub-step both call onViewClicked with the clicked view, so that
    // handler must tell them apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backSubStep, "field 'backSubStep' and method 'onViewClicked'");
    target.backSubStep = view;
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingQuestionsBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressIndicator = null;
    target.stepsContainer = null;
    target.nextStepBtn = null;
    target.loading = null;
    target.nothingFound = null;
    target.contentLayout = null;
    target.saveAndExit = null;
    target.backSubStep = null;

    // Detaching the listeners drops their references to the target, which lets the bottom sheet be
    // released.
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131231212.setOnClickListener(null);
    view2131231212 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
