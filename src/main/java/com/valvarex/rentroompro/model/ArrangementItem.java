package com.valvarex.rentroompro.model;

/**
 * An item with a picture and a title (and a note, for sleeping arrangements):
 * a highlight, an arrangement or an amenity of a listing
 */
public class ArrangementItem {

    private String title;
    private String picture;
    private String note;

    public ArrangementItem(String title, String picture, String note) {
        this.title = title;
        this.picture = picture;
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
