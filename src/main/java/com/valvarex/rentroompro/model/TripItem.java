/*
 * Holds one booked trip for the trips lists, filled field by field. It holds the trip's id, the
 * provider and user ids, the listing's name, image, type and location, the check-in and check-out,
 * the guest's name and a duration. All dates and the duration are text, and nothing here computes
 * one from another.
 */
package com.valvarex.rentroompro.model;

/**
 * A booked trip of the host: an upcoming booking (from the server) or a completed one
 */
public class TripItem {

    /**
     * The trip's own id, an int, while providerId and userId are strings.
     */
    private int id;
    /**
     * A String here although Booking and ProviderDetails hold provider ids as ints, so matching
     * needs a conversion.
     */
    private String providerId;
    private String name;
    private String image;
    private String hostType;
    private String hostLocation;
    /**
     * Check-in and check-out are stored as text; nothing here parses, orders or validates them.
     */
    private String checkIn;
    private String checkOut;
    private String guestName;
    /**
     * Text set by the caller, not computed from checkIn and checkOut.
     */
    private String duration;
    /**
     * A String, unlike the int userId in ChatListItem, ChatMessage and ReviewForHost.
     */
    private String userId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHostType() {
        return hostType;
    }

    public void setHostType(String hostType) {
        this.hostType = hostType;
    }

    public String getHostLocation() {
        return hostLocation;
    }

    public void setHostLocation(String hostLocation) {
        this.hostLocation = hostLocation;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
