/*
 * Binds a PaymentSuccessSheet's name and payment-id texts and routes taps on the close view to
 * closeSheet through a debounced listener. unbind nulls the fields and detaches that listener.
 */
package com.valvarex.rentroompro.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class PaymentSuccessSheet_ViewBinding implements Unbinder {
  private PaymentSuccessSheet target;

  private View closeView;

  @UiThread
  public PaymentSuccessSheet_ViewBinding(final PaymentSuccessSheet target, View source) {
    this.target = target;

    View view;
    // The field names differ from the layout ids: tvName comes from R.id.name and tvPaymentId from
    // R.id.paymentId.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvPaymentId = Utils.findRequiredViewAsType(source, R.id.paymentId, "field 'tvPaymentId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'closeSheet'");
    closeView = view;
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
    PaymentSuccessSheet target = this.target;
    // A repeated unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPaymentId = null;

    // The close view is held only so its listener, which captures the sheet, can be removed here.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
