/*
 * Pairs a listing picture with its caption; both strings are stored as given and can be replaced
 * through setters.
 */
package com.valvarex.rentroompro.model;

/**
 * A picture of a listing's gallery with its caption
 */
public class GalleryItem {

    private String caption;
    private String picture;

    public GalleryItem(String caption, String picture) {
        this.caption = caption;
        this.picture = picture;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
