/*
 * Connects an AmenitiesBottomSheet to its layout. The constructor stores the recycler in the
 * sheet's field and wires the back button to backClicked, and unbind reverses both steps. Unbind
 * nulls the target before clearing, so calling it twice throws.
 */
package com.valvarex.rentroompro.ui.fragment.bottomsheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class AmenitiesBottomSheet_ViewBinding implements Unbinder {
  private AmenitiesBottomSheet target;

  private View view2131230791;

  @UiThread
  public AmenitiesBottomSheet_ViewBinding(final AmenitiesBottomSheet target, View source) {
    this.target = target;

    View view;
    target.amenitiesRecycler = Utils.findRequiredViewAsType(source, R.id.amenitiesRecycler, "field 'amenitiesRecycler'", RecyclerView.class);
    // The description names the bound method, so a missing back_btn fails with that name in the
    // message.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'backClicked'");
    // Held so unbind can detach the listener.
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AmenitiesBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the sheet no longer references the recycler after unbinding.
    target.amenitiesRecycler = null;

    view2131230791.setOnClickListener(null);
    view2131230791 = null;
  }
}
