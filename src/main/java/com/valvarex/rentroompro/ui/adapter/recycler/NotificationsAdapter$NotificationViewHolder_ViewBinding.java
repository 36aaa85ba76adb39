/*
 * Connects a notification row's view holder to its child views. The constructor looks up four
 * views by id in the given row view and stores them in the holder's fields. unbind clears those
 * fields again. The binding keeps the holder in target between the two calls, so unbind can
 * succeed only once per binding.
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

public class NotificationsAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.NotificationViewHolder target;

  @UiThread
  public NotificationsAdapter$NotificationViewHolder_ViewBinding(
      NotificationsAdapter.NotificationViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the row has no view with this id or the view has another
    // type, and the quoted field name goes into that error message.
    target.unreadNotification = Utils.findRequiredViewAsType(source, R.id.unreadNotification, "field 'unreadNotification'", TextView.class);
    target.notificationImage = Utils.findRequiredViewAsType(source, R.id.notificationImage, "field 'notificationImage'", ImageView.class);
    target.notificationText = Utils.findRequiredViewAsType(source, R.id.notificationText, "field 'notificationText'", TextView.class);
    target.notificationTime = Utils.findRequiredViewAsType(source, R.id.notificationTime, "field 'notificationTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsAdapter.NotificationViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unreadNotification = null;
    target.notificationImage = null;
    target.notificationText = null;
    target.notificationTime = null;
  }
}
