/*
 * Looks up the single checkbox of a CheckBoxItemAdapter row by the checkableItem id and stores it
 * in the holder; unbind clears it again and can run only once.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class CheckBoxItemAdapter$CheckboxItemViewHolder_ViewBinding implements Unbinder {
  private CheckBoxItemAdapter.CheckboxItemViewHolder target;

  @UiThread
  public CheckBoxItemAdapter$CheckboxItemViewHolder_ViewBinding(
      CheckBoxItemAdapter.CheckboxItemViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkableItem, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBoxItemAdapter.CheckboxItemViewHolder target = this.target;
    // A repeat unbind throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
