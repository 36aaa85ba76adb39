/*
 * Turns the server's nested amenities JSON into a list of titled categories, each holding
 * picture-and-title items. parseAmenityCategories walks the outer "data" array. It hands each
 * category's inner array to a Highlight, so amenity items are read by the same parsing as
 * highlights and arrangements, then keeps the list that Highlight built.
 */
package com.valvarex.rentroompro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The amenities of a listing, grouped in categories
 */
public class Amenity {

    /**
     * Starts empty, so getAmenityCategories returns an empty list, not null, until a parse or a
     * setter changes it.
     */
    private ArrayList<AmenityCategory> amenityCategories = new ArrayList<>();

    /**
     * @param amenitiesObject {"data": [{"title", "data": [{"title", "picture"}]}]}; may be null when the server sends none
     */
    public void parseAmenityCategories(JSONObject amenitiesObject) {

        // A null object, or a missing or non-array "data", returns early and leaves earlier
        // categories untouched, unlike a present array, which replaces them.
        if (amenitiesObject == null) {
            return;
        }

        JSONArray categoriesArray = amenitiesObject.optJSONArray("data");

        if (categoriesArray == null) {
            return;
        }

        // Clearing first makes a second parse replace the categories instead of appending to them;
        // an empty "data" array leaves the list empty.
        amenityCategories.clear();
        for (int i = 0; i < categoriesArray.length(); i++) {
            JSONObject categoryObject = categoriesArray.optJSONObject(i);

            // Array entries that are not objects are skipped, so the list can be shorter than the
            // array.
            if (categoryObject != null) {
                AmenityCategory amenityCategory = new AmenityCategory();
                // optString gives an empty string, not null, when "title" is missing.
                amenityCategory.setTitle(categoryObject.optString("title"));

                // Each item's title, picture and note are read with optString, so missing keys
                // become empty strings; a missing inner "data" leaves the category with an empty
                // list.
                Highlight categoryItems = new Highlight();
                categoryItems.parseArrangements(categoryObject.optJSONArray("data"));
                amenityCategory.setAmenities(categoryItems.getArrangements());

                amenityCategories.add(amenityCategory);
            }
        }
    }

    public ArrayList<AmenityCategory> getAmenityCategories() {
        return amenityCategories;
    }

    /**
     * Replaces the list reference; a later parse then clears and refills the list that was set
     * here.
     */
    public void setAmenityCategories(ArrayList<AmenityCategory> amenityCategories) {
        this.amenityCategories = amenityCategories;
    }

    /**
     * One category of amenities, e.g. "Basic"
     */
    public static class AmenityCategory {

        private String title;
        private ArrayList<ArrangementItem> amenities = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<ArrangementItem> getAmenities() {
            return amenities;
        }

        public void setAmenities(ArrayList<ArrangementItem> amenities) {
            this.amenities = amenities;
        }
    }
}
