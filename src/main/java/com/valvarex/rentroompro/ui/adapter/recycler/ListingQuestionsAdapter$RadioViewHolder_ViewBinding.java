/*
 * Connects the title text and the nested RecyclerView of one radio row to a RadioViewHolder.
 * unbind releases both references and refuses a second call.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ListingQuestionsAdapter$RadioViewHolder_ViewBinding implements Unbinder {
  private ListingQuestionsAdapter.RadioViewHolder target;

  @UiThread
  public ListingQuestionsAdapter$RadioViewHolder_ViewBinding(
      ListingQuestionsAdapter.RadioViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.radioItems = Utils.findRequiredViewAsType(source, R.id.radioItems, "field 'radioItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingQuestionsAdapter.RadioViewHolder target = this.target;
    // Throws on a second unbind. The binding is single-use, so a new row view needs a new binding
    // object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.radioItems = null;
  }
}
