/*
 * Shows a list of Notification objects in a RecyclerView. onCreateViewHolder inflates one row
 * layout, the view holder binds its child views through ButterKnife, and onBindViewHolder fills
 * the image, text and unread marker from the notification at that position. The adapter stores the
 * caller's list reference rather than a copy, so changes made through that reference show up in
 * getItemCount. The same activity serves as the context for inflation and image loading and as the
 * callback that is asked for more notifications.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.Notification;
import com.valvarex.rentroompro.ui.activity.NotificationsActivity;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> {

    private ArrayList<Notification> notifications;
    private LayoutInflater layoutInflater;
    private NotificationsActivity notificationsActivity;
    /**
     * Holds the same object as notificationsActivity, typed to the callback interface; the
     * activity must implement NotificationInterface for the constructor's assignment to compile.
     */
    private NotificationInterface notificationInterface;

    public NotificationsAdapter(NotificationsActivity notificationsActivity,ArrayList<Notification> notifications){
        this.notifications = notifications;
        this.notificationInterface = notificationsActivity;
        this.notificationsActivity = notificationsActivity;
        this.layoutInflater = (LayoutInflater) notificationsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        Notification notification = notifications.get(position);

        // Glide ties the load to the activity's lifecycle and replaces any earlier request on a
        // recycled ImageView.
        Glide.with(notificationsActivity).load(notification.getPicture()).into(holder.notificationImage);

        holder.notificationText.setText(notification.getMessage());

        // A true status shows the marker. A false status hides it with INVISIBLE, so the row keeps
        // the marker's space and the text stays in place.
        holder.unreadNotification.setVisibility(notification.isNotificationStatus()? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        View view = layoutInflater.inflate(R.layout.item_profile_notification, viewGroup, false);
        return new NotificationViewHolder(view);
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.unreadNotification)
        TextView unreadNotification;
        @BindView(R.id.notificationImage)
        ImageView notificationImage;
        @BindView(R.id.notificationText)
        TextView notificationText;
        @BindView(R.id.notificationTime)
        TextView notificationTime;

        NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Asks the callback for more items, passing the current list size as the starting offset; with
     * 10 notifications loaded it reports 10. Does nothing when no callback is set.
     */
    public void showLoading(){
        if(notificationInterface!= null){
            notificationInterface.onLoadMoreNotifications(notifications.size());
        }
    }

    public void dismissLoading(){

    }

    /**
     * Implemented by NotificationsActivity, which receives the position from which loading should
     * continue.
     */
    public interface NotificationInterface{
        void onLoadMoreNotifications(int position);
    }

}
