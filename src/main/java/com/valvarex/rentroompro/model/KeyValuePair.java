package com.valvarex.rentroompro.model;

import java.io.Serializable;

/**
 * A titled text (a house rule, a review line of a listing) shown in an expandable item
 */
public class KeyValuePair implements Serializable {

    private String key;
    private String value;
    private boolean isExpanded;

    public KeyValuePair(String key, String value, boolean isExpanded) {
        this.key = key;
        this.value = value;
        this.isExpanded = isExpanded;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
