/*
 * Finds a card row's name text, default-status text and delete control in the row's view, stores
 * them in the holder's fields, and nulls them on unbind. A row view must be passed in, because a
 * holder has no window to search.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class CardsAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private CardsAdapter.CardViewHolder target;

  @UiThread
  public CardsAdapter$CardViewHolder_ViewBinding(CardsAdapter.CardViewHolder target, View source) {
    this.target = target;

    target.cardName = Utils.findRequiredViewAsType(source, R.id.cardName, "field 'cardName'", TextView.class);
    // cardDefault is cast to TextView because the adapter sets its text as well as its click
    // listener.
    target.cardDefault = Utils.findRequiredViewAsType(source, R.id.cardDefault, "field 'cardDefault'", TextView.class);
    target.deleteCard = Utils.findRequiredView(source, R.id.deleteCard, "field 'deleteCard'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardsAdapter.CardViewHolder target = this.target;
    // unbind() can succeed once per binding. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardName = null;
    target.cardDefault = null;
    target.deleteCard = null;
  }
}
