/*
 * Plain holder for one inbox row, filled field by field. It holds the booking the conversation
 * belongs to, the ids on both sides, the other person's name and picture, and the latest message
 * with its date as text. No value is parsed or checked here.
 */
package com.valvarex.rentroompro.model;

/**
 * One conversation of the inbox: a booking's guest and the latest message
 */
public class ChatListItem {

    /**
     * Ties the row to a booking, the same kind of id ChatMessage carries for each message of that
     * conversation.
     */
    private int bookingId;
    private int userId;
    /**
     * A String while userId is an int, so code comparing or sending these ids must convert one way
     * or the other.
     */
    private String hostId;
    private String personName;
    private String personImage;
    private String personRecentMessage;
    /**
     * Stored as given text; nothing here parses or sorts by it.
     */
    private String recentMessageDate;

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

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonImage() {
        return personImage;
    }

    public void setPersonImage(String personImage) {
        this.personImage = personImage;
    }

    public String getPersonRecentMessage() {
        return personRecentMessage;
    }

    public void setPersonRecentMessage(String personRecentMessage) {
        this.personRecentMessage = personRecentMessage;
    }

    public String getRecentMessageDate() {
        return recentMessageDate;
    }

    public void setRecentMessageDate(String recentMessageDate) {
        this.recentMessageDate = recentMessageDate;
    }
}
