/*
 * Wires a TransactionViewHolder's view fields to the child views of its row. The constructor looks
 * up each id under the source view and assigns the result to the holder, and unbind sets the same
 * fields back to null. ButterKnife.bind in the holder's constructor creates this object. unbind
 * works only once: the first call clears target, so a second call throws.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class TransactionListAdapter$TransactionViewHolder_ViewBinding implements Unbinder {
  private TransactionListAdapter.TransactionViewHolder target;

  @UiThread
  public TransactionListAdapter$TransactionViewHolder_ViewBinding(
      TransactionListAdapter.TransactionViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not a
    // TextView, so a broken layout fails when the holder is built.
    target.providerEarnings = Utils.findRequiredViewAsType(source, R.id.providerEarnings, "field 'providerEarnings'", TextView.class);
    target.transactionName = Utils.findRequiredViewAsType(source, R.id.transactionName, "field 'transactionName'", TextView.class);
    target.paymentMode = Utils.findRequiredViewAsType(source, R.id.paymentMode, "field 'paymentMode'", TextView.class);
    target.transactionPaidDate = Utils.findRequiredViewAsType(source, R.id.transactionPaidDate, "field 'transactionPaidDate'", TextView.class);
    // root is looked up without a type check because the holder declares it as a plain View.
    target.root = Utils.findRequiredView(source, R.id.recentMsgRoot, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionListAdapter.TransactionViewHolder target = this.target;
    // target is cleared before the fields, so a repeat call stops here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.providerEarnings = null;
    target.transactionName = null;
    target.paymentMode = null;
    target.transactionPaidDate = null;
    target.root = null;
  }
}
