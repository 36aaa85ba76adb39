/*
 * Represents one selectable option: a display name, an identifier, an optional description and a
 * checked flag that callers toggle. Because it is Serializable, a list of options can be written
 * out and restored with its checked states.
 */
package com.valvarex.rentroompro.model;

import java.io.Serializable;

/**
 * One option of a listing question (radio, checkbox, spinner, category) that can be checked
 */
public class CheckableOptionItem implements Serializable {

    private String name;
    /**
     * The identifier is kept apart from the display name, so the shown text can change without
     * changing the value it stands for.
     */
    private String identifier;
    private String description;
    private boolean isChecked;

    /**
     * Leaves description null, which isDescriptionNullOrEmpty reports as empty.
     */
    public CheckableOptionItem(String name, String identifier, boolean isChecked) {
        this.name = name;
        this.identifier = identifier;
        this.isChecked = isChecked;
    }

    public CheckableOptionItem(String name, String identifier, String description, boolean isChecked) {
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.isChecked = isChecked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Treats null, empty and whitespace-only text alike; for example "  " trims to "" and returns
     * true, so callers can hide the description line.
     */
    public boolean isDescriptionNullOrEmpty() {
        return description == null || description.trim().isEmpty();
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
