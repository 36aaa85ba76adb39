/*
 * Holds one bell notification as set field by field: the booking and host ids it refers to, its
 * message, a status flag, the receiver and a picture. Nothing is parsed or derived here.
 */
package com.valvarex.rentroompro.model;

/**
 * A bell notification of the host
 */
public class Notification {

    private int bookingId;
    private int hostId;
    private String message;
    /**
     * A plain flag that defaults to false; this class gives it no further meaning.
     */
    private boolean notificationStatus;
    /**
     * Kept as a string exactly as supplied; nothing here checks it against hostId.
     */
    private String receiver;
    private String picture;

    public int getBookingId() {
        return bookingId;
    }

    public void setBookingId(int bookingId) {
        this.bookingId = bookingId;
    }

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(boolean notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
