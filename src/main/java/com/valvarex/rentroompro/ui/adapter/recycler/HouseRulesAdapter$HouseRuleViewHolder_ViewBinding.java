/*
 * Looks up the two text views of a house-rule row in its inflated layout and stores them on the
 * row holder, then clears them again on unbind.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class HouseRulesAdapter$HouseRuleViewHolder_ViewBinding implements Unbinder {
  private HouseRulesAdapter.HouseRuleViewHolder target;

  @UiThread
  public HouseRulesAdapter$HouseRuleViewHolder_ViewBinding(
      HouseRulesAdapter.HouseRuleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so the row layout must keep both ids.
    target.ruleDescription = Utils.findRequiredViewAsType(source, R.id.ruleDescription, "field 'ruleDescription'", TextView.class);
    target.ruleTitle = Utils.findRequiredViewAsType(source, R.id.ruleTitle, "field 'ruleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseRulesAdapter.HouseRuleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ruleDescription = null;
    target.ruleTitle = null;
  }
}
