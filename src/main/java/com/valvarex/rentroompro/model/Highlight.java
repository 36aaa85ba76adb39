package com.valvarex.rentroompro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list of items with a picture and a title: the highlights or the arrangements of a listing
 */
public class Highlight {

    private ArrayList<ArrangementItem> arrangements = new ArrayList<>();

    /**
     * @param arrangementsArray items as {"title", "picture", "note"}; may be null when the server sends none
     */
    public void parseArrangements(JSONArray arrangementsArray) {

        if (arrangementsArray == null) {
            return;
        }

        arrangements.clear();
        for (int i = 0; i < arrangementsArray.length(); i++) {
            JSONObject itemObject = arrangementsArray.optJSONObject(i);

            if (itemObject != null) {
                arrangements.add(new ArrangementItem(itemObject.optString("title"),
                        itemObject.optString("picture"), itemObject.optString("note")));
            }
        }
    }

    public ArrayList<ArrangementItem> getArrangements() {
        return arrangements;
    }

    public void setArrangements(ArrayList<ArrangementItem> arrangements) {
        this.arrangements = arrangements;
    }
}
