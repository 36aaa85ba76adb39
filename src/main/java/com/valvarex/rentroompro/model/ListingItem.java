/*
 * Holds one listing row's values, set one by one by a caller. These are the host id, display name,
 * picture, type and location, plus status flags and a completion percentage. The flags are
 * independent fields; nothing here keeps them consistent with each other or with the percentage.
 */
package com.valvarex.rentroompro.model;

/**
 * One of the host's listings, as shown in the listings list
 */
public class ListingItem {

    /**
     * An int here, while ChatListItem holds a host id as a String, so matching ids across models
     * needs a conversion.
     */
    private int hostId;
    private String hostName;
    private String hostPicture;
    private String hostType;
    private String hostLocation;
    /**
     * Completed, published and admin-verified are separate booleans that default to false; setting
     * one never changes another.
     */
    private boolean isCompletedListing;
    private boolean isPublished;
    /**
     * Stored without range checks; the class neither clamps it to 0–100 nor sets
     * isCompletedListing when it reaches 100.
     */
    private int percentageCompleted;
    private boolean isAdminVerified;

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostPicture() {
        return hostPicture;
    }

    public void setHostPicture(String hostPicture) {
        this.hostPicture = hostPicture;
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

    public boolean isCompletedListing() {
        return isCompletedListing;
    }

    /**
     * The boolean setters drop the "is" prefix, the JavaBeans pairing of isX with setX, which
     * matters to code that binds by property name.
     */
    public void setCompletedListing(boolean completedListing) {
        isCompletedListing = completedListing;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public void setPublished(boolean published) {
        isPublished = published;
    }

    public int getPercentageCompleted() {
        return percentageCompleted;
    }

    public void setPercentageCompleted(int percentageCompleted) {
        this.percentageCompleted = percentageCompleted;
    }

    public boolean isAdminVerified() {
        return isAdminVerified;
    }

    public void setAdminVerified(boolean adminVerified) {
        isAdminVerified = adminVerified;
    }
}
