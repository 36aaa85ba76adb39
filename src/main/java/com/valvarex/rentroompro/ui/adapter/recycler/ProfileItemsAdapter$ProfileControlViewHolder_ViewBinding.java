/*
 * Binds a profile control row's holder to its icon, name label and clickable root. The constructor
 * resolves each view by id inside the row view and stores it in the holder. unbind nulls those
 * fields and drops the holder reference. The holder field root maps to the id profileControlRoot,
 * and settingImage maps to settingIcon.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ProfileItemsAdapter$ProfileControlViewHolder_ViewBinding implements Unbinder {
  private ProfileItemsAdapter.ProfileControlViewHolder target;

  @UiThread
  public ProfileItemsAdapter$ProfileControlViewHolder_ViewBinding(
      ProfileItemsAdapter.ProfileControlViewHolder target, View source) {
    this.target = target;

    target.settingImage = Utils.findRequiredViewAsType(source, R.id.settingIcon, "field 'settingImage'", ImageView.class);
    target.settingName = Utils.findRequiredViewAsType(source, R.id.settingName, "field 'settingName'", TextView.class);
    // Typed as ViewGroup, so the layout element with this id must be a ViewGroup or the lookup
    // fails.
    target.root = Utils.findRequiredViewAsType(source, R.id.profileControlRoot, "field 'root'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileItemsAdapter.ProfileControlViewHolder target = this.target;
    // Once target is cleared, any further call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingImage = null;
    target.settingName = null;
    target.root = null;
  }
}
