/*
 * Stores the eight summary views of a PaymentDialog in its fields and connects the Stripe pay
 * button to makeStripePayment through a debounced click listener. It keeps that button so that
 * unbind can remove the listener and then null every bound field. PaymentDialog calls unbind from
 * onDestroy.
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

public class PaymentDialog_ViewBinding implements Unbinder {
  private PaymentDialog target;

  private View stripePaymentView;

  @UiThread
  public PaymentDialog_ViewBinding(final PaymentDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.initialAmount = Utils.findRequiredViewAsType(source, R.id.initialAmount, "field 'initialAmount'", TextView.class);
    target.taxAmount = Utils.findRequiredViewAsType(source, R.id.taxAmount, "field 'taxAmount'", TextView.class);
    target.couponCode = Utils.findRequiredViewAsType(source, R.id.couponCode, "field 'couponCode'", TextView.class);
    target.couponDiscount = Utils.findRequiredViewAsType(source, R.id.couponDiscount, "field 'couponDiscount'", TextView.class);
    // couponLayout is looked up as a plain View with no cast, because the dialog only toggles its
    // visibility.
    target.couponLayout = Utils.findRequiredView(source, R.id.couponLayout, "field 'couponLayout'");
    target.finalAmount = Utils.findRequiredViewAsType(source, R.id.finalAmount, "field 'finalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stripePayment, "method 'makeStripePayment'");
    stripePaymentView = view;
    // A tap opens the confirmation alert rather than charging the card, so a debounced double tap
    // cannot stack two alerts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeStripePayment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDialog target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.initialAmount = null;
    target.taxAmount = null;
    target.couponCode = null;
    target.couponDiscount = null;
    target.couponLayout = null;
    target.finalAmount = null;

    // The listener captures target, so it is removed before the button reference is dropped.
    stripePaymentView.setOnClickListener(null);
    stripePaymentView = null;
  }
}
