/*
 * Connects the calendar and loading views of a DateViewBottomSheet, and attaches click listeners
 * to its close, clear and save buttons. unbind nulls the fields and removes the listeners. The
 * three buttons all call the same target method, passing the clicked view.
 */
package com.valvarex.rentroompro.ui.fragment.bottomsheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;
import pl.rafman.scrollcalendar.ScrollCalendar;

public class DateViewBottomSheet_ViewBinding implements Unbinder {
  private DateViewBottomSheet target;

  /**
   * The button views are stored here only so unbind can detach their listeners later.
   */
  private View closeBtnView;

  private View clearView;

  private View saveBtnView;

  @UiThread
  public DateViewBottomSheet_ViewBinding(final DateViewBottomSheet target, View source) {
    this.target = target;

    View view;
    target.calendar = Utils.findRequiredViewAsType(source, R.id.dateViewer, "field 'calendar'", ScrollCalendar.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'closeClicked'");
    closeBtnView = view;
    // A debouncing listener drops repeated taps that arrive before the first one has been handled,
    // so closeClicked runs once for a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClicked(p0);
      }
    });
    // clear and saveBtn also route to closeClicked. The target must tell the three apart by the id
    // of the view it receives.
    view = Utils.findRequiredView(source, R.id.clear, "method 'closeClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'closeClicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DateViewBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar = null;
    target.loading = null;

    // Removing the listeners breaks the link from the views back to the target through the
    // anonymous classes.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
