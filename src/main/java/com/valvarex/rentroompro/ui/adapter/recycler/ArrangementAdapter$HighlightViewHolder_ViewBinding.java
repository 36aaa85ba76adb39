/*
 * Binds the image, name and root views of an item_arrangement row to HighlightViewHolder. It
 * clears them on the one permitted unbind.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ArrangementAdapter$HighlightViewHolder_ViewBinding implements Unbinder {
  private ArrangementAdapter.HighlightViewHolder target;

  @UiThread
  public ArrangementAdapter$HighlightViewHolder_ViewBinding(ArrangementAdapter.HighlightViewHolder target,
      View source) {
    this.target = target;

    // Image and name are type-checked; a missing id or a wrong type throws with the field name in
    // the message.
    target.arrangementImage = Utils.findRequiredViewAsType(source, R.id.arrangementImage, "field 'arrangementImage'", ImageView.class);
    target.arrangementName = Utils.findRequiredViewAsType(source, R.id.arrangementName, "field 'arrangementName'", TextView.class);
    // root is looked up as a plain View, so no cast is checked and only its presence is required.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrangementAdapter.HighlightViewHolder target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrangementImage = null;
    target.arrangementName = null;
    target.root = null;
  }
}
