/*
 * Puts an InboxFragment's loading container, empty-state view and chat list into its fields, and
 * clears them again on unbind. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.valvarex.rentroompro.ui.fragment.homescreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class InboxFragment_ViewBinding implements Unbinder {
  private InboxFragment target;

  @UiThread
  public InboxFragment_ViewBinding(InboxFragment target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ViewGroup.class);
    // The layout id empty_data_layout is spelled differently from the field it fills, and the
    // quoted string reports the field name.
    target.emptyDataLayout = Utils.findRequiredView(source, R.id.empty_data_layout, "field 'emptyDataLayout'");
    target.chatListRecycler = Utils.findRequiredViewAsType(source, R.id.chatListRecycler, "field 'chatListRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxFragment target = this.target;
    // Throws on a repeat call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.emptyDataLayout = null;
    target.chatListRecycler = null;
  }
}
