/*
 * Finds a chat row's root layout, sender picture, message text and time in the row's view, stores
 * them in the holder's fields, and nulls them on unbind. The row view must be passed in, because a
 * holder has no window to search.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ChatMessagesAdapter$ChatMessageViewHolder_ViewBinding implements Unbinder {
  private ChatMessagesAdapter.ChatMessageViewHolder target;

  @UiThread
  public ChatMessagesAdapter$ChatMessageViewHolder_ViewBinding(
      ChatMessagesAdapter.ChatMessageViewHolder target, View source) {
    this.target = target;

    // The root is cast to LinearLayout because the adapter sets its gravity to place messages at
    // the start or the end.
    target.root = Utils.findRequiredViewAsType(source, R.id.chatMessageRoot, "field 'root'", LinearLayout.class);
    target.personImage = Utils.findRequiredViewAsType(source, R.id.personImage, "field 'personImage'", ImageView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
    target.messageTime = Utils.findRequiredViewAsType(source, R.id.messageTime, "field 'messageTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessagesAdapter.ChatMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above instead of clearing the
    // fields twice.
    this.target = null;

    // Releasing the four views lets the holder stop referencing a row that may be recycled.
    target.root = null;
    target.personImage = null;
    target.messageText = null;
    target.messageTime = null;
  }
}
