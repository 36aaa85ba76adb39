/*
 * Read-only record of one profile notification: read state, image, text and time, set once in the
 * constructor and exposed through getters.
 */
package com.valvarex.rentroompro.model;

import android.support.annotation.NonNull;

public class ProfileNotificationItem {
    private boolean isUnread;

    /**
     * Kept as strings exactly as passed in; nothing here parses the image reference or the time.
     */
    private String notifImage, notifText, notifTime;



    /**
     * Lists every field for debugging; a null string shows up as null inside the quotes.
     */
    @Override
    @NonNull
    public String toString() {
        return "ProfileNotificationItem{" +
                "isUnread=" + isUnread +
                ", notifImage='" + notifImage + '\'' +
                ", notifText='" + notifText + '\'' +
                ", notifTime='" + notifTime + '\'' +
                '}';
    }

    public boolean isUnread() {
        return isUnread;
    }

    public String getNotifImage() {
        return notifImage;
    }

    public String getNotifText() {
        return notifText;
    }

    public String getNotifTime() {
        return notifTime;
    }

    public ProfileNotificationItem(boolean isUnread, String notifImage, String notifText, String notifTime) {
        this.isUnread = isUnread;
        this.notifImage = notifImage;
        this.notifText = notifText;
        this.notifTime = notifTime;
    }
}
