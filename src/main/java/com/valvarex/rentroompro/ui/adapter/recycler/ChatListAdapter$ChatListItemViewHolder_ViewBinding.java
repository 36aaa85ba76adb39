/*
 * Connects the five view fields of a ChatListAdapter.ChatListItemViewHolder to the views of a chat
 * row and clears them on unbind. ButterKnife.bind in that holder's constructor reaches this
 * binding, so the lookups happen once per created holder, not on every bind.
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

public class ChatListAdapter$ChatListItemViewHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.ChatListItemViewHolder target;

  @UiThread
  public ChatListAdapter$ChatListItemViewHolder_ViewBinding(
      ChatListAdapter.ChatListItemViewHolder target, View source) {
    this.target = target;

    // The quoted text only names the field for the error raised when the id is absent or the view
    // has another type.
    target.personImage = Utils.findRequiredViewAsType(source, R.id.persionImage, "field 'personImage'", ImageView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'personName'", TextView.class);
    target.personRecentMsg = Utils.findRequiredViewAsType(source, R.id.personRecentMsg, "field 'personRecentMsg'", TextView.class);
    target.recentMsgTime = Utils.findRequiredViewAsType(source, R.id.recentMsgTime, "field 'recentMsgTime'", TextView.class);
    // Typed as the general ViewGroup, so any container used for recentMsgRoot in the layout passes
    // the type check.
    target.root = Utils.findRequiredViewAsType(source, R.id.recentMsgRoot, "field 'root'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.ChatListItemViewHolder target = this.target;
    // A repeat unbind throws here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personImage = null;
    target.personName = null;
    target.personRecentMsg = null;
    target.recentMsgTime = null;
    target.root = null;
  }
}
