/*
 * Holds one booking as plain fields filled through setters, with no parsing or checks of its own.
 * It carries the booking's numeric and string ids, the provider id, the listing side's name,
 * picture, type and location, and the user's name and picture. It also holds the stay's dates and
 * what was paid. Every value stays exactly as set; nothing here derives one field from another.
 */
package com.valvarex.rentroompro.model;

/**
 * A guest's booking of one of the host's listings
 */
public class Booking {

    /**
     * The numeric id is kept beside the string bookingUniqueId; this class does not link or
     * convert between the two.
     */
    private int bookingId;
    private String bookingUniqueId;
    /**
     * An int, while other models such as TripItem hold the provider id as a String, so callers may
     * need to convert when matching them.
     */
    private int providerId;
    private String hostName;
    private String hostPicture;
    private String userName;
    private String userPicture;
    private String hostType;
    private String hostLocation;
    /**
     * fromDate, toDate and paidDate are stored as given strings; nothing here parses, orders or
     * validates them.
     */
    private String fromDate;
    private String toDate;
    private String paidDate;
    /**
     * A raw number, while totalAmountFormatted is ready-made text, so neither is computed from the
     * other here.
     */
    private double paidAmount;
    private String totalAmountFormatted;
    /**
     * Held apart from both amounts and never applied to them by this class.
     */
    private String currency;

    public int getBookingId() {
        return bookingId;
    }

    public void setBookingId(int bookingId) {
        this.bookingId = bookingId;
    }

    public String getBookingUniqueId() {
        return bookingUniqueId;
    }

    public void setBookingUniqueId(String bookingUniqueId) {
        this.bookingUniqueId = bookingUniqueId;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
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

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getTotalAmountFormatted() {
        return totalAmountFormatted;
    }

    public void setTotalAmountFormatted(String totalAmountFormatted) {
        this.totalAmountFormatted = totalAmountFormatted;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
