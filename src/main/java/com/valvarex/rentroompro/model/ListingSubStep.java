/*
 * Holds one sub step of a listing step: its title, description, a static-step flag, a progress
 * percentage, and the questions whose completion decides whether the sub step counts as done.
 */
package com.valvarex.rentroompro.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * each step can contain one or more sub steps, this model holds one of it data
 */
public class ListingSubStep implements Serializable {

    private String title, description;
    private boolean isCompleted, isStaticStep;
    private int percentCompleteWhenHere;
    /**
     * Starts empty so isCompleted() can loop before any questions are set; passing null to
     * setListingQuestions would make that loop throw.
     */
    private ArrayList<ListingQuestion> listingQuestions = new ArrayList<>();

    public boolean isStaticStep() {
        return isStaticStep;
    }

    public void setStaticStep(boolean staticStep) {
        isStaticStep = staticStep;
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

    /**
     * Returns false at the first question that is not completed, and true otherwise, so a sub step
     * with no questions counts as completed.
     */
    public boolean isCompleted() {

        for (int i = 0; i < listingQuestions.size(); i++) {

            if (listingQuestions.get(i).isCompleted())
                continue;

            return false;
        }

        return true;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public int getPercentCompleteWhenHere() {
        return percentCompleteWhenHere;
    }

    public void setPercentCompleteWhenHere(int percentCompleteWhenHere) {
        this.percentCompleteWhenHere = percentCompleteWhenHere;
    }

    /**
     * Returns the same list object, so changes the caller makes show up in this sub step.
     */
    public ArrayList<ListingQuestion> getListingQuestions() {
        return listingQuestions;
    }

    public void setListingQuestions(ArrayList<ListingQuestion> listingQuestions) {
        this.listingQuestions = listingQuestions;
    }
}
