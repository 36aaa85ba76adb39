/*
 * Looks up each view that SubscriptionViewHolder's fields need inside an inflated
 * item_subscription row and stores it on the holder. It then releases those references on unbind.
 * The constructor must run before the holder's fields are used. Unbind may be called only once per
 * binding, because it clears the target reference first.
 */
package com.valvarex.rentroompro.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class SubscriptionAdapter$SubscriptionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SubscriptionAdapter.SubscriptionViewHolder target;

  @UiThread
  public SubscriptionAdapter$SubscriptionViewHolder_ViewBinding(
      SubscriptionAdapter.SubscriptionViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view tree by id and casts to the given type; the quoted
    // field name appears only in the exception thrown when the id is missing or the view has
    // another type.
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.purchase = Utils.findRequiredViewAsType(source, R.id.purchase, "field 'purchase'", TextView.class);
    target.paidLayout = Utils.findRequiredViewAsType(source, R.id.paidLayout, "field 'paidLayout'", ViewGroup.class);
    target.paymentId = Utils.findRequiredViewAsType(source, R.id.paymentId, "field 'paymentId'", TextView.class);
    target.subscriptionStatus = Utils.findRequiredViewAsType(source, R.id.subscriptionStatus, "field 'subscriptionStatus'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", TextView.class);
    target.paidAmount = Utils.findRequiredViewAsType(source, R.id.paidAmount, "field 'paidAmount'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionAdapter.SubscriptionViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be collected even while the holder object
    // itself is still reachable.
    target.duration = null;
    target.title = null;
    target.description = null;
    target.purchase = null;
    target.paidLayout = null;
    target.paymentId = null;
    target.subscriptionStatus = null;
    target.totalAmount = null;
    target.paidAmount = null;
    target.amount = null;
  }
}
