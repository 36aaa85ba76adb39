/*
 * Holds one message of a booking's conversation, filled through setters. It keeps the booking and
 * user ids, the sender's picture, the text and its time, and a flag for whether this app's user
 * sent it, which the view can use to pick a side.
 */
package com.valvarex.rentroompro.model;

/**
 * One message of a booking's conversation
 */
public class ChatMessage {

    private int bookingId;
    private int userId;
    private String personImage;
    /**
     * Defaults to false until set, so a message whose flag is never set counts as not sent by this
     * app's user.
     */
    private boolean isMyText;
    private String messageText;
    /**
     * Kept as text exactly as supplied; nothing here parses or orders messages by time.
     */
    private String messageTime;

    public int getBookingId() {
        return bookingId;
    }

    public void setBookingId(int bookingId) {
        this.bookingId = bookingId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPersonImage() {
        return personImage;
    }

    public void setPersonImage(String personImage) {
        this.personImage = personImage;
    }

    /**
     * @return true when the host (this app's user) sent the message
     */
    public boolean isMyText() {
        return isMyText;
    }

    public void setMyText(boolean myText) {
        isMyText = myText;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }
}
