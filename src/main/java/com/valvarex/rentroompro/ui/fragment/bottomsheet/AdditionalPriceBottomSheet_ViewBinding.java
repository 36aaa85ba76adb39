/*
 * Connects an AdditionalPriceBottomSheet to its layout. The constructor stores the recycler in the
 * sheet's field and wires the close button to closeSheet, and unbind undoes both. Unbind clears
 * the stored target first, so a second call throws.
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

public class AdditionalPriceBottomSheet_ViewBinding implements Unbinder {
  private AdditionalPriceBottomSheet target;

  private View view2131230867;

  @UiThread
  public AdditionalPriceBottomSheet_ViewBinding(final AdditionalPriceBottomSheet target,
      View source) {
    this.target = target;

    View view;
    // Fails if the id is absent or its view is not a RecyclerView.
    target.additionalPricesRecycler = Utils.findRequiredViewAsType(source, R.id.additionalPricesRecycler, "field 'additionalPricesRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'closeSheet'");
    // Kept so unbind can remove the click listener later.
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSheet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalPriceBottomSheet target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.additionalPricesRecycler = null;

    view2131230867.setOnClickListener(null);
    view2131230867 = null;
  }
}
