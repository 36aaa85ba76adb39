/*
 * Binds a settings row's holder to its name label and its root container, both looked up by id in
 * the row view. unbind clears them and can succeed only once per binding.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class SettingsAdapter$SettingViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.SettingViewHolder target;

  @UiThread
  public SettingsAdapter$SettingViewHolder_ViewBinding(SettingsAdapter.SettingViewHolder target,
      View source) {
    this.target = target;

    target.settingName = Utils.findRequiredViewAsType(source, R.id.settingName, "field 'settingName'", TextView.class);
    // Uses the same profileControlRoot id as the profile control row, because both holders are
    // bound against the item_profile_control layout.
    target.root = Utils.findRequiredViewAsType(source, R.id.profileControlRoot, "field 'root'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.SettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingName = null;
    target.root = null;
  }
}
