/*
 * Holds the profile of the provider who owns a listing, filled through setters: id, name, email,
 * picture, mobile, description and creation time. All of these are stored as given, with no
 * parsing or validation.
 */
package com.valvarex.rentroompro.model;

/**
 * The provider (host) who owns a listing
 */
public class ProviderDetails {

    /**
     * An int, like Booking's providerId, but TripItem keeps its provider id as a String.
     */
    private int providerId;
    private String providerName;
    /**
     * Email and mobile are plain strings; nothing here checks their format.
     */
    private String email;
    private String picture;
    private String mobile;
    private String description;
    /**
     * Kept as the supplied text; nothing here parses it into a date.
     */
    private String createdAt;

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
