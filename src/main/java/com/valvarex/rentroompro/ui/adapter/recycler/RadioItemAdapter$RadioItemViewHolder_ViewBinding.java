/*
 * Binds a radio item row's holder to four views found by id in the row view: an ImageView used as
 * the radio mark, a root view, a title and a description. unbind reverses this by clearing the
 * four fields and the stored holder.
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

public class RadioItemAdapter$RadioItemViewHolder_ViewBinding implements Unbinder {
  private RadioItemAdapter.RadioItemViewHolder target;

  @UiThread
  public RadioItemAdapter$RadioItemViewHolder_ViewBinding(RadioItemAdapter.RadioItemViewHolder target,
      View source) {
    this.target = target;

    // The holder field radioButton is an ImageView under the id radioItem; if the layout uses
    // another widget type for this id, the lookup fails.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioItem, "field 'radioButton'", ImageView.class);
    target.root = Utils.findRequiredView(source, R.id.radioRoot, "field 'root'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioItemAdapter.RadioItemViewHolder target = this.target;
    // After the first unbind target is null, so a repeat call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
    target.root = null;
    target.title = null;
    target.description = null;
  }
}
