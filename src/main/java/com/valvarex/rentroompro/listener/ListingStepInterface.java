/*
 * Callbacks that a step of the listing questionnaire raises to its host, for moving to a step,
 * completing it, cancelling it, or saving and leaving. Each passes the step and its position.
 */
package com.valvarex.rentroompro.listener;

import com.valvarex.rentroompro.model.ListingStep;

/**
 * Events of the listing questionnaire's steps
 */
public interface ListingStepInterface {

    void onTakeToStep(ListingStep listingStep, int position);

    void onStepCompleted(ListingStep listingStep, int position);

    void onStepCancelled(ListingStep listingStep, int position);

    void onStepSaveAndExit(ListingStep listingStep, int position);
}
