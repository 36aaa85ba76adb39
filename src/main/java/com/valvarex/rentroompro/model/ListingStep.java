/*
 * A mutable bean for one questionnaire step. It holds the step's identifier, title and
 * description, its completed and loaded flags, a host id and its sub steps, all read and written
 * through plain accessors.
 */
package com.valvarex.rentroompro.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One step of the listing questionnaire; its sub steps (with the questions) are loaded when the step is opened
 */
public class ListingStep implements Serializable {

    private String stepIdentifier;
    private String title, description;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean isCompleted, isLoaded;
    private int hostId;
    /**
     * The list starts empty rather than null, so callers can iterate it before any sub steps are
     * set. Because the class is Serializable, every ListingSubStep in it must be Serializable too,
     * or serializing a step throws.
     */
    private ArrayList<ListingSubStep> listingSubSteps = new ArrayList<>();

    public String getStepIdentifier() {
        return stepIdentifier;
    }

    public void setStepIdentifier(String stepIdentifier) {
        this.stepIdentifier = stepIdentifier;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public ArrayList<ListingSubStep> getListingSubSteps() {
        return listingSubSteps;
    }

    /**
     * This replaces the list object itself, so passing null makes getListingSubSteps return null.
     */
    public void setListingSubSteps(ArrayList<ListingSubStep> listingSubSteps) {
        this.listingSubSteps = listingSubSteps;
    }
}
